/*
 * Runs the payment screen for one order. initUI reads the order number and price from the intent
 * extras and shows them, and it wires the checkboxes so that at most one payment method is ticked
 * and the pay button is enabled only while the agreement box is ticked. A pay click records
 * paytype and asks the presenter for signed order data, which comes back through zhifubao (Alipay)
 * or weixin (WeChat). The Alipay result returns through mHandler and the WeChat result returns as
 * a PayNotcie event; on success both report paystatiu, post a MessageNotice and finish. Event
 * registration in initUI is paired with unregistration in onDestroy.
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
import com.sky.app.presenter.OrderPayPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.StringHelper;
import com.sky.app.util.Tools;
import com.sky.app.view.OrderPayView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.PayInfoData;
import com.sky.information.entity.PayNotcie;
import com.sky.information.entity.PayResult;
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

public class OrderPayActivity extends BaseMvpActivity<OrderPayView, OrderPayPresenter> implements OrderPayView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;

    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.zfb_check)
    CheckBox zfbCheck;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.redtext)
    CheckBox redtext;
    @BindView(R.id.btn_pay)
    LinearLayout btnPay;
    /**
     * Created and registered in initData; weixin sends its PayReq through it, so initData must
     * have run before a WeChat payment.
     */
    private IWXAPI api;
    /**
     * Read from the extras in initUI and passed to the presenter on the pay click and again in
     * paystatiu after either payment succeeds.
     */
    String orderNo;
    String allprice;
    PayInfoData mxPayInfoData;
    /**
     * The what code that marks an Alipay result posted from the worker thread, so that
     * handleMessage can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    AlertDialog payenddialog;
    ImageView img_boolean_success;
    TextView tv_paytype;
    LinearLayout descript_success;
    @BindView(R.id.nike_name)
    ImageView nikeName;
    @BindView(R.id.picshow)
    ImageView picshow;
    /**
     * Set in onViewClicked just before the presenter request; queryneedpayType reads it to repeat
     * the matching query, and the default 0 matches no branch there.
     */
    int paytype;// 1: 支付宝, 2: 微信
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The status is reported to the server through the presenter before the
                        // screen closes.
                        getPresenter().paystatiu(orderNo);
                        ToastUtils.showToast(OrderPayActivity.this, "支付成功");
                        showpaycardend2();
                    } else {
                        // Any status other than the success code, including a user cancel, lands
                        // here and closes the screen.
                        ToastUtils.showToast(OrderPayActivity.this, "支付失败，请检查是否安装支付宝！");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    TextView tv_number;
    /**
     * Used by the result dialog in showpaycardend: each timer tick subtracts one and shows the new
     * value, so 5 shows 4, 3, 2, 1, 0 and the dialog closes on the tick that reaches 0.
     */
    private int recLen = 5;// 跳转倒计时（秒）
    Timer timer;
    TimerTask task;

    @Override
    public int getRootViewId() {
        return R.layout.layout_payview;
    }

    @Override
    public void initUI() {
        // Needed so that onEvent receives the PayNotcie for the WeChat result.
        registerEvent(this);
        Bundle mbundle = getIntent().getExtras();
        // Without extras, orderNo and allprice both stay null and are shown as they are.
        if (mbundle != null) {
            orderNo = mbundle.getString("orderNo");
            allprice = mbundle.getString("orderprice");
        }
        tvPrice.setText("¥" + allprice);
        tvPayTips.setText("商品支付");
        tv_prices.setText(allprice);
        xieyi.setText(Html.fromHtml("<font color='#666666'>" + getString(R.string.read_txt1) + "</font><font color='#0088cc'>" + getString(R.string.read_txt2) + "</font>"));
        // These two listeners make the payment boxes mutually exclusive: checking one unchecks the
        // other. Unchecking does nothing, so both boxes can end up clear, and onViewClicked
        // handles that case.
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
        // The agreement box gates the pay button through booleanclick.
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
        // This runs after the listener is attached, so if the box starts unchecked the change
        // calls booleanclick(true) and enables the pay button.
        redtext.setChecked(true);
    }

    /**
     * Sets selected, enabled and the background colour together so the button's look always
     * matches whether it can be pressed.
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

    /**
     * Carries the WeChat payment result posted on the event bus; errCode 0 counts as success and
     * every other code counts as failure.
     */
    @Subscribe
    public void onEvent(PayNotcie msg) {
        if (msg.getErrCode() == 0) {
            Log.e("payend", "orderNo:" + orderNo);
            getPresenter().paystatiu(orderNo);
            ToastUtils.showToast(OrderPayActivity.this, "支付成功");
            showpaycardend2();
        } else {
            ToastUtils.showToast(OrderPayActivity.this, "支付失败！");
            finish();
        }
    }

    @Override
    public void initData() {
        // The API object is created with a null app id and then registered with
        // Constant.WX_APP_ID.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WX_APP_ID);
    }

    @Override
    public void queryneedpayInfo(PayInfoData mPayInfoData) {
        mxPayInfoData = mPayInfoData;
        tvPrice.setText("¥" + mPayInfoData.getTotalFee());
        tvPayTips.setText(mPayInfoData.getStoreName());
        tv_prices.setText(mPayInfoData.getTotalFee());
        ImageLoaderUtils.displayRound(this, picshow, mPayInfoData.getStorePic());
    }

    @Override
    public void queryneedpayType(String mOrderNo) {
        if (!StringHelper.empty(mOrderNo)) {
            if (paytype == 1) {
                getPresenter().querypayzfb(mOrderNo);
            } else if (paytype == 2) {
                getPresenter().querypaywx(mOrderNo);
            }
        }
    }

    @Override
    public void zhifubao(String mOrderInfo) {
        Tools.transStringToMap(mOrderInfo, "&", "=");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Log.i("msp", result.toString());
                PayResult payResult = new PayResult(result);
                String memo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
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
        XmlToJson xmlToJson = new XmlToJson.Builder(mOrderInfo).build();
        JSONObject jsonObject = xmlToJson.toJson();
        String s = xmlToJson.toString();
        com.alibaba.fastjson.JSONObject mWeiXinPayData = null;
        try {
            mWeiXinPayData = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("xml"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayReq req = new PayReq();
        try {
            req.appId = mWeiXinPayData.getString("appid");
            req.partnerId = mWeiXinPayData.getString("partnerid");
            req.prepayId = mWeiXinPayData.getString("prepayid");
            req.nonceStr = mWeiXinPayData.getString("noncestr");
            req.timeStamp = mWeiXinPayData.getString("timestamp");
            req.packageValue = mWeiXinPayData.getString("package");
            req.sign = mWeiXinPayData.getString("sign");
            req.extData = "app data"; // optional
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
    public OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.btn_pay, R.id.xieyi})
    public void onViewClicked(View view) {
        // Both the pay button and the agreement link are wired here; the back button only
        // finishes.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay:
                if (wxCheck.isChecked() || zfbCheck.isChecked()) {
                    // WeChat is checked first, so it would win if both boxes were ticked.
                    if (wxCheck.isChecked()) {
                        paytype = 2;
                        getPresenter().querypaywx(orderNo);
                    } else if (zfbCheck.isChecked()) {
                        paytype = 1;
                        getPresenter().querypayzfb(orderNo);
                    }
                } else {
                    // Neither payment box is ticked, so no request is made.
                    ToastUtils.showToast(this, getString(R.string.paytypenotnull));
                }
                break;
            case R.id.xieyi:
                // Opens the agreement page in a web view.
                startWeb(UrlConfig.xieyi_path);
                break;
            default:
                break;
        }
    }

    /**
     * Both success paths end here: a MessageNotice is posted on the event bus and the screen
     * closes at once.
     */
    private void showpaycardend2() {
        MessageNotice mMessageNotice = new MessageNotice();
        sendEvent(mMessageNotice);
        finish();
    }

    /**
     * Builds a result dialog sized to 4/5 of the display width and 3/5 of its height; for example,
     * a 1080x1920 display gives 864x1152. Any earlier dialog is cancelled first. The close button,
     * the back icon and the countdown all stop the timer, post a MessageNotice and finish.
     */
    private void showpaycardend() {
        if (payenddialog != null) {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(this, R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        Window localWindow = payenddialog.getWindow();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 4 / 5, height * 3 / 5);
        // The content is set after show(), so the inflated layout replaces the dialog's default
        // content at the computed size.
        localWindow.setContentView(view, params);
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        img_boolean_success = (ImageView) view.findViewById(R.id.boolean_success);
        descript_success = (LinearLayout) view.findViewById(R.id.descript_success);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        Button btn_success = (Button) view.findViewById(R.id.btn_success);
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                payenddialog.cancel();
                MessageNotice mMessageNotice = new MessageNotice();
                BaseMvpActivity.sendEvent(mMessageNotice);
                finish();
            }
        });
        ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                payenddialog.cancel();
                MessageNotice mMessageNotice = new MessageNotice();
                BaseMvpActivity.sendEvent(mMessageNotice);
                finish();
            }
        });
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view update and the finish()
                // are moved to the UI thread.
                runOnUiThread(new Runnable() {// UI thread
                    @Override
                    public void run() {
                        recLen--;
                        tv_number.setText("" + recLen);
                        if (recLen < 1) {
                            payenddialog.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }
                            MessageNotice mMessageNotice = new MessageNotice();
                            BaseMvpActivity.sendEvent(mMessageNotice);
                            finish();
                        }
                    }
                });
            }
        };
        descript_success.setVisibility(View.VISIBLE);
        // The delay of 0 makes the first tick run at once, and later ticks follow every 1000 ms.
        timer.schedule(task, 0, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches the dialog after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        unregisterEvent(this);
    }
}
