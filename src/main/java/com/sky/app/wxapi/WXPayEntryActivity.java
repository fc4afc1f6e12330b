/*
 * onCreate makes an IWXAPI for Constant.WX_APP_ID and passes the launching intent to handleIntent,
 * with this activity as the callback. It then finishes at once. The answer arrives in onResp, and
 * only pay responses are posted on the default EventBus; requests are ignored.
 */
package com.sky.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sky.app.util.Constant;
import com.sky.information.entity.PayNotcie;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a payment request by starting this activity (the open SDK's convention: the
 * class wxapi.WXPayEntryActivity in the app's package). The SDK's handleIntent reads the answer
 * from the intent; a pay answer is posted as a PayNotcie with its errCode (0 paid), which
 * OrderPayActivity and RegisterPayActivity wait for. The screen shows nothing and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new IWXAPI is made on every launch and used only for this one intent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
        // finish runs whatever handleIntent returns, so an intent it cannot read still closes the
        // blank screen.
        finish();
    }

    /**
     * Nothing sent from WeChat as a request is acted on here; only responses lead to an event.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, such as share or login answers, post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Subscribers receive only errCode; the rest of resp is not passed on.
            EventBus.getDefault().post(new PayNotcie(resp.errCode));
        }
    }
}
