/*
 * Collects a craftsman registration form, checks it on submit and hands it to the presenter, which
 * answers through querycraftdetail and registersucc. Skill, profile, work type, work detail, busy
 * status and the front and back ID photos are collected here. The form's state is shared across
 * clicks: selecttypepoi and mCraftsdatabeanselected are set by choice dialogs, and frontpic and
 * backpic by onActivityResult. The detail list can only be fetched once a work type is chosen, and
 * picking a different type clears the detail. On success the cached user is updated and saved,
 * then a dialog counts down, posts a MessageNotice event and closes the screen.
 */
package com.sky.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.RegsiterCraftPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.RegsiterCraftView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegsiterCraftFragment extends BaseMvpFragment<RegsiterCraftView, RegsiterCraftPresenter> implements RegsiterCraftView {
    /**
     * Request codes passed to PictureSelector.forResult and matched in onActivityResult, so a
     * returned pick lands in the right ID side.
     */
    public static final int CHOOSE_FRONT = 1001;
    public static final int CHOOSE_BACK = 1002;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.ed_skill)
    EditText edSkill;
    @BindView(R.id.ed_profile)
    EditText edProfile;
    @BindView(R.id.sel_worktype)
    TextView selWorktype;
    @BindView(R.id.sel_workdetail)
    TextView selWorkdetail;
    @BindView(R.id.addidcard_fornt)
    ImageView addidcardFornt;
    @BindView(R.id.addidcard_back)
    ImageView addidcardBack;
    @BindView(R.id.btn_selectstatiu)
    TextView btnSelectstatiu;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    List<String> craftsnamelist = new ArrayList<>();
    private String userid;
    /**
     * Work type code sent to the server: -1 until chosen, then 1, 2 or 3, which is the dialog
     * index plus one; the detail query also sends it.
     */
    private int selecttypepoi = -1;
    /**
     * Seconds shown in the success dialog's counter; each timer tick lowers it by one and the
     * dialog closes once it drops below 1.
     */
    private int recLen = 3;
    /**
     * Crop output paths of the chosen ID photos; they stay null until a pick returns, and submit
     * refuses while either is null.
     */
    String frontpic;
    String backpic;
    /**
     * Entry picked from the list delivered to querycraftdetail; it is reset to null when the work
     * type changes to a different one.
     */
    Craftsdatabean mCraftsdatabeanselected;
    Timer timer;
    TimerTask task;
    TextView tv_number;
    LinearLayout descript_success;
    AlertDialog payenddialog;
    ImageView img_boolean_success;
    TextView tv_paytype;
    
    public static RegsiterCraftFragment newInstance() {

        Bundle args = new Bundle();

        RegsiterCraftFragment fragment = new RegsiterCraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_register_craft;
    }

    @Override
    public void initUI() {
        // The user id is read once when the UI is built and sent with the registration.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
    }

    @Override
    public void initData() {

    }

    @Override
    public RegsiterCraftPresenter createPresenter() {
        return new RegsiterCraftPresenter(getApp());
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

    /**
     * One handler for every clickable view in the form, dispatched on the view id.
     */
    @OnClick({R.id.btn_back, R.id.bt_submit, R.id.btn_selectstatiu, R.id.sel_worktype, R.id.sel_workdetail, R.id.addidcard_fornt, R.id.addidcard_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.bt_submit:
                // Checks run in form order and stop at the first missing value, toasting that
                // field's label joined with the not-null message.
                if (edSkill.getText().length() == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.storezyyw) + getString(R.string.notnull));
                    return;
                }
                if (edProfile.getText().length() == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.craftprofile) + getString(R.string.notnull));
                    return;
                }
                if (selecttypepoi == -1) {
                    ToastUtils.showToast(getContext(), getString(R.string.craftworktype) + getString(R.string.notnull));
                    return;
                }
                if (mCraftsdatabeanselected == null) {
                    ToastUtils.showToast(getContext(), getString(R.string.craftworkdetail) + getString(R.string.notnull));
                    return;
                }
                if (frontpic == null || backpic == null) {
                    ToastUtils.showToast(getContext(), getString(R.string.idcardfb) + getString(R.string.notnull));
                    return;
                }
                // Status is "1" only when the button text equals the busy string; any other text,
                // including whatever the layout shows before a choice, is sent as "0". Both photo
                // paths are converted by FileUtil.getImgStr before sending.
                getPresenter().registercraft(edSkill.getText().toString(), edProfile.getText().toString(),
                        selecttypepoi + "", mCraftsdatabeanselected.getProfessionId(),
                        btnSelectstatiu.getText().equals(getString(R.string.busy)) ? "1" : "0", FileUtil.getImgStr(frontpic), FileUtil.getImgStr(backpic), userid);
                break;

            case R.id.btn_selectstatiu:
                // Two options with index 0 (busy) preselected; the chosen text is written back to
                // the button, and submit compares that text.
                String[] busystatiu = new String[]{getString(R.string.busy), getString(R.string.free)};
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.isbusy)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(busystatiu)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which == 0) {
                                    // Busy and free get different text colours so the current
                                    // status is visible at a glance.
                                    btnSelectstatiu.setTextColor(getResources().getColor(R.color.addcart));
                                } else {
                                    btnSelectstatiu.setTextColor(getResources().getColor(R.color.free));
                                }
                                btnSelectstatiu.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.sel_worktype:
                // Labels are listed in index order, because the chosen index plus one becomes
                // selecttypepoi.
                String[] selitem = new String[]{"装修工匠", "设计师", "保洁"};
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.craftworktype)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(selitem)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                // selecttypepoi - 1 maps the stored code back to a dialog index.
                                // Example: stored 2 (index 1), user picks index 0; 1 != 0, so the
                                // detail is cleared and submit cannot send a detail from the other
                                // type. Re-picking the same type keeps the detail.
                                if (selecttypepoi != -1) {
                                    if (selecttypepoi - 1 != which) {
                                        mCraftsdatabeanselected = null;
                                        selWorkdetail.setText("");
                                    }
                                }

                                if (which == 0) {
                                    selecttypepoi = 1;
                                } else if (which == 1) {
                                    selecttypepoi = 2;
                                } else if (which == 2) {
                                    selecttypepoi = 3;
                                }
                                selWorktype.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.sel_workdetail:
                // The detail list depends on the work type, so the query is blocked until one is
                // chosen; the answer arrives in querycraftdetail.
                if (selecttypepoi == -1) {
                    ToastUtils.showToast(getContext(), getString(R.string.chooseworktype));
                    return;
                }
                getPresenter().querycraftdetail(selecttypepoi + "");
                break;
            case R.id.addidcard_fornt:
                // Opens the gallery (camera allowed) for a single image, cropped with a 9:16
                // starting ratio and compressed; the crop output path is read back in
                // onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(1)
                        .glideOverride(160, 160)// int glideOverride()	越小图片加载次数越少，速度最快
                        .withAspectRatio(9, 16)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(CHOOSE_FRONT);
                break;
            case R.id.addidcard_back:
                // Same picker setup as the front side; only the request code differs, so the
                // result is stored in backpic.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(1)
                        .glideOverride(160, 160)// int glideOverride()	越小图片加载次数越少，速度最快
                        .withAspectRatio(9, 16)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(CHOOSE_BACK);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails this check and leaves the earlier photo path and preview
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_FRONT:
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // Crop is enabled, so the cut path is the file kept; it is previewed with
                        // a corner radius of 4.
                        frontpic = selectPaths.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), addidcardFornt, frontpic, 4);
                    }
                    break;
                case CHOOSE_BACK:
                    List<LocalMedia> selecthead = PictureSelector.obtainMultipleResult(data);
                    if (selecthead.size() > 0) {
                        backpic = selecthead.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), addidcardBack, backpic, 4);
                    }
                    break;
            }
        }
    }

    /**
     * Names are copied in the same order as citylist, so the dialog index which indexes citylist
     * directly. craftsnamelist is cleared first, so repeated queries don't pile up entries.
     */
    @Override
    public void querycraftdetail(final List<Craftsdatabean> citylist) {
        craftsnamelist.clear();
        for (int i = 0; i < citylist.size(); i++) {
            craftsnamelist.add(citylist.get(i).getName());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.craftworkdetail)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        mCraftsdatabeanselected = citylist.get(which);
                        selWorkdetail.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @Override
    public void registersucc() {
        // The cached user is updated and persisted with SaveShareUSERObject before the dialog
        // shows, so the new store flag and state survive the screen closing.
        UserInfoSeriable.getInstance().getmUserInfo().setIsStore(2);
        // A craftsman pays nothing: the server holds him in audit (state 1), not waiting to pay.
        UserInfoSeriable.getInstance().getmUserInfo().setState(1);
        UserInfoSeriable.SaveShareUSERObject();
        showpaycardend();
    }

    /**
     * Cancels any earlier success dialog and builds a new one that ignores outside taps. It is
     * sized to 4/5 of the display width and 3/5 of its height; for example, 1080x1920 gives
     * 864x1152.
     */
    private void showpaycardend() {
        if (payenddialog != null) {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(getActivity(), R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_success, null);
        Window window = payenddialog.getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(weight * 4 / 5, height * 3 / 5);
        window.setContentView(view, params); // 设置布局
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this dialog window interact with the soft
        // keyboard.
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        img_boolean_success = (ImageView) view.findViewById(R.id.boolean_success);
        descript_success = (LinearLayout) view.findViewById(R.id.descript_success);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        Button btn_success = (Button) view.findViewById(R.id.btn_success);
        // The confirm and back buttons end the same way: they stop the timer, close the dialog,
        // post a MessageNotice through sendEvent and finish.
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
        ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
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
        // Timer ticks run on a background thread, so each tick posts its work to the UI thread
        // before touching views.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With delay 0 and period 1000 ms the counter shows 2 at once, 1 after one
                        // second and 0 after two; at 0 the dialog closes, so it stays up about two
                        // seconds.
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
        timer.schedule(task, 0, 1000);
    }

    /**
     * Cancelling the timer stops countdown ticks after the fragment is gone; unregisterEvent then
     * detaches this fragment from event delivery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        unregisterEvent(this);
    }
}
