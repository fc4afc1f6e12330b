/*
 * Runs a pay screen for one store. It loads the amount and an advert through PayInfoPresenter,
 * lets the user choose WeChat or Alipay, then asks the presenter for an order number and for the
 * payment data of the chosen channel. Alipay is paid on a worker thread whose result comes back
 * through mHandler, while the WeChat result arrives as a PayNotcie event. For that reason the
 * activity subscribes to events in initUI and unsubscribes in onDestroy. Both success paths report
 * the order, set the stored user state to 1 and show a dialog that closes the screen after a
 * countdown; failures set state 0, post MessageNotice and finish.
 */
package com.sky.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.base.UrlConfig;
import com.sky.app.presenter.PayInfoPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.StringHelper;
import com.sky.app.util.Tools;
import com.sky.app.view.PayInfoView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.PayInfoData;
import com.sky.information.entity.PayNotcie;
import com.sky.information.entity.PayResult;
import com.sky.information.entity.UserInfoSeriable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPayActivity extends BaseMvpActivity<PayInfoView, PayInfoPresenter> implements PayInfoView {

    @BindView(R.id.picshow)
    ImageView picshow;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.zfb_check)
    CheckBox zfbCheck;
    @BindView(R.id.btn_pay)
    LinearLayout btnPay;
    @BindView(R.id.nike_name)
    ImageView nikeName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.redtext)
    CheckBox redtext;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    /**
     * WeChat API handle, created and registered in initData; weixin sends the payment request
     * through it.
     */
    private IWXAPI api;
    String storeId;
    /**
     * Filled by queryneedpayInfo. Until then a pay click does nothing, because onViewClicked
     * checks this for null.
     */
    PayInfoData mxPayInfoData;
    /**
     * Order number from queryneedpayType, passed to paystatiu later when either channel reports
     * success.
     */
    private String takeorder;
    /**
     * 1 for Alipay and 2 for WeChat, set on the pay click and read when the order number comes
     * back to pick the channel.
     */
    int paytype;
    AlertDialog payenddialog;
    LinearLayout descript_success;
    TextView tv_number;
    ImageView img_boolean_success;
    /**
     * what-code of the Message that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    Timer timer;
    TimerTask task;


    @Override
    public int getRootViewId() {
        return R.layout.layout_payview;
    }

    @Override
    public void initUI() {
        // Registering here is needed for onEvent to receive the WeChat result; the registration
        // lasts until onDestroy.
        registerEvent(this);
        Bundle mbundle = getIntent().getExtras();
        // Without extras no storeId is read and no amount is requested, so mxPayInfoData stays
        // null.
        if (mbundle != null) {
            storeId = mbundle.getString("storeId");
            getPresenter().querypayInfo(storeId);
        }
        xieyi.setText(Html.fromHtml("<font color='#666666'>" + getString(R.string.read_txt1) + "</font>" +
                "<font color='#0088cc'>" + getString(R.string.read_txt2) + "</font>"));
        // Checking one channel unchecks the other, while unchecking changes nothing, so at most
        // one channel is checked at a time.
        wxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfbCheck.setChecked(!isChecked);
                }
            }
        });

        zfbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wxCheck.setChecked(!isChecked);
                }
            }
        });
        // The agreement checkbox enables or disables the pay button through booleanclick.
        redtext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    booleanclick(true);
                } else {
                    booleanclick(false);
                }
            }
        });
        getPresenter().querypayAdv();
    }

    /**
     * Selected state, enabled state and colour change together; for example, use false gives a
     * gray, disabled button.
     */
    private void booleanclick(boolean use) {
        btnPay.setSelected(use);
        btnPay.setEnabled(use);
        if (use) {
            btnPay.setBackgroundColor(getResources().getColor(R.color.paycolor));
        } else {
            btnPay.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }


    @Subscribe
    public void onEvent(PayNotcie msg) {
        // An errCode of 0 is treated as success, the same as the Alipay branch in mHandler. Any
        // other code sets state 0, posts MessageNotice and closes the screen.
        if (msg.getErrCode() == 0) {
            getPresenter().paystatiu(takeorder);
            UserInfoSeriable.getInstance().getmUserInfo().setState(1);
            UserInfoSeriable.SaveShareUSERObject();
            showpaycardend();
        } else {
            UserInfoSeriable.getInstance().getmUserInfo().setState(0);
            UserInfoSeriable.SaveShareUSERObject();
            MessageNotice mMessageNotice = new MessageNotice();
            sendEvent(mMessageNotice);
            finish();
        }
    }

    @Override
    public void initData() {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WX_APP_ID);
    }

    @Override
    public void queryneedpayInfo(PayInfoData mPayInfoData) {
        mxPayInfoData = mPayInfoData;
        // The same fee string is shown twice, once with the yuan sign; for example, 99.00 shows as
        // ¥99.00 and as 99.00.
        tvPrice.setText("¥" + mPayInfoData.getTotalFee());
        tvPayTips.setText(mPayInfoData.getStoreName());
        tv_prices.setText(mPayInfoData.getTotalFee());
    }

    @Override
    public void queryneedpayType(String mOrderNo) {
        // An empty order number stops the flow here with no feedback. Otherwise paytype picks
        // which payment data to request.
        if (!StringHelper.empty(mOrderNo)) {
            takeorder = mOrderNo;
            if (paytype == 1) {
                getPresenter().querypayzfb(mOrderNo);
            } else if (paytype == 2) {
                getPresenter().querypaywx(mOrderNo);
            }
        }
    }

    @Override
    public void zhifubao(final String mOrderInfo) {
        Tools.transStringToMap(mOrderInfo, "&", "=");
        // payV2 blocks until Alipay finishes, so it runs on a new thread. The raw result map is
        // handed to mHandler to be read on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RegisterPayActivity.this);
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Log.i("msp", result.toString());
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                payResult.getResultStatus();
                Log.e("paytest", "===" + JSON.toJSONString(payResult));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void payadv(String madv) {
        ImageLoaderUtils.display(this, picshow, madv);
    }


    @Override
    public void weixin(String mOrderInfo) {
        // The WeChat payment data comes as XML. It is turned into JSON, and the content under the
        // xml key is parsed again with fastjson to read the fields.
        XmlToJson xmlToJson = new XmlToJson.Builder(mOrderInfo).build();
        JSONObject jsonObject = xmlToJson.toJson();
        xmlToJson.toString();
        com.alibaba.fastjson.JSONObject mWeiXinPayData = null;
        try {
            mWeiXinPayData = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("xml"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayReq req = new PayReq();
        // If the parse above failed, mWeiXinPayData is null and the first getString throws. The
        // catch only logs it, so no request is sent.
        try {
            req.appId = mWeiXinPayData.getString("appid");
            req.partnerId = mWeiXinPayData.getString("partnerid");
            req.prepayId = mWeiXinPayData.getString("prepayid");
            req.nonceStr = mWeiXinPayData.getString("noncestr");
            req.timeStamp = mWeiXinPayData.getString("timestamp");
            req.packageValue = mWeiXinPayData.getString("package");
            req.sign = mWeiXinPayData.getString("sign");
            req.extData = "app data";
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @NonNull
    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.btn_pay, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;
            case R.id.btn_pay:
                // With neither channel checked, a toast asks for one; with a channel checked but
                // no pay info loaded, the click is ignored.
                if (!wxCheck.isChecked() && !zfbCheck.isChecked()) {
                    ToastUtils.showToast(this, getString(R.string.paytypenotnull));
                } else if (mxPayInfoData != null) {
                    if (wxCheck.isChecked()) {
                        paytype = 2;
                        // The channel is sent as the string "2" for WeChat and "1" for Alipay,
                        // matching paytype.
                        getPresenter().querypayType(storeId, mxPayInfoData.getTotalFee(), "2");
                    } else if (zfbCheck.isChecked()) {
                        paytype = 1;
                        getPresenter().querypayType(storeId, mxPayInfoData.getTotalFee(), "1");
                    }
                }

                break;

            case R.id.xieyi:
                startWeb(UrlConfig.xieyi_path);
                break;
        }
    }


    /**
     * A Handler built without a Looper binds to the thread that creates it, here the main thread
     * during construction, so handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // This mirrors onEvent: report the order, save state 1, then show the
                        // countdown dialog.
                        getPresenter().paystatiu(takeorder);
                        ToastUtils.showToast(RegisterPayActivity.this, "支付成功");
                        UserInfoSeriable.getInstance().getmUserInfo().setState(1);
                        UserInfoSeriable.SaveShareUSERObject();
                        showpaycardend();
                    } else {
                        // Every status other than the success code takes this branch.
                        ToastUtils.showToast(RegisterPayActivity.this, "支付失败，请检查是否安装支付宝！");
                        UserInfoSeriable.getInstance().getmUserInfo().setState(0);
                        UserInfoSeriable.SaveShareUSERObject();
                        MessageNotice mMessageNotice = new MessageNotice();
                        sendEvent(mMessageNotice);
                        finish();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 显示支付成功对话框，倒计时结束后关闭页面
     */
    private void showpaycardend() {
        // A dialog left from an earlier call is cancelled before a new one replaces it.
        if (payenddialog != null) {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(this, R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_register_success, null);
        // 获取Window对象
        Window localWindow = payenddialog.getWindow();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕高度（像素）
        int height = wm.getDefaultDisplay().getHeight();
        // 获取屏幕宽度（像素）
        int weight = wm.getDefaultDisplay().getWidth();
        // The content takes four fifths of the screen width and three fifths of its height; for
        // example, a 1080 by 1920 display gives 864 by 1152 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 4 / 5, height * 3 / 5);
        // 添加布局
        localWindow.setContentView(view, params);
        // Clearing this flag lets the soft keyboard be shown for the dialog's window.
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        img_boolean_success = view.findViewById(R.id.boolean_success);
        descript_success = view.findViewById(R.id.descript_success);
        tv_number = view.findViewById(R.id.tv_number);
        Button btn_success = view.findViewById(R.id.btn_success);
        // Both buttons end the screen the same way the countdown does: stop the timer, close the
        // dialog, post MessageNotice and finish.
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                payenddialog.cancel();
                MessageNotice mMessageNotice = new MessageNotice();
                sendEvent(mMessageNotice);
                finish();

            }
        });
        ImageView btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }

                payenddialog.cancel();
                MessageNotice mMessageNotice = new MessageNotice();
                sendEvent(mMessageNotice);
                finish();
            }
        });
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so the view update and finish are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recLen--;
                        tv_number.setText(recLen + "");
                        if (recLen < 1) {
                            payenddialog.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }
                            MessageNotice mMessageNotice = new MessageNotice();
                            sendEvent(mMessageNotice);
                            finish();
                        }
                    }
                });
            }
        };
        descript_success.setVisibility(View.VISIBLE);
        // With delay 0, a period of 1000 ms and recLen starting at 3, the ticks show 2, 1 and 0,
        // closing the screen about two seconds after the dialog appears.
        timer.schedule(task, 0, 1000); // 1s
    }

    /**
     * Countdown seconds, decremented by each tick and shown in tv_number.
     */
    private int recLen = 3;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would touch the destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        unregisterEvent(this);
    }
}
