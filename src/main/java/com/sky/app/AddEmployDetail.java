/*
 * Collects a new employ entry in a form and submits it through EmployPresenter. Picture cells in
 * the grid are edited through a confirm dialog that opens PictureSelector with request code 188.
 * onActivityResult then replaces or appends a cropped path in selectpiclist, according to the
 * changepicpoi value the click handler set just before. The craft type comes from a presenter
 * query whose callback, querycraftdetail, shows a single-choice dialog and keeps the chosen
 * Craftsdatabean. On submit the fields are checked in order and insertprod is called; pushsuccess
 * then toasts, sends an Addcraftssuccess event and closes the screen.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.ScenicMainAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.EmployPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.view.EmployView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.EmployData;
import com.sky.information.entity.EmployDetailData;
import com.sky.information.entity.MyEmployData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;
import com.sky.jpush.evendata.Addcraftssuccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements EmployView so the presenter can call back into it. Of those callbacks, only
 * showProgress, onCompleted, onError, pushsuccess and querycraftdetail do any work here.
 */
public class AddEmployDetail extends BaseMvpFragment<EmployView, EmployPresenter> implements EmployView{
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.sel_time)
    TextView selTime;
    @BindView(R.id.employ_type)
    TextView employ_type;
    @BindView(R.id.sel_address)
    EditText selAddress;
    @BindView(R.id.e_context)
    EditText eContext;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;
    /**
     * Index of the picture being replaced, or -1 when the trailing add cell was tapped. It is set
     * in the grid click handler and read in onActivityResult once the picker returns.
     */
    int changepicpoi;
    /**
     * Local paths of the cropped pictures in grid order. The list is created in initUI and handed
     * to the grid adapter, and every edit to it is followed by notifyDataSetChanged.
     */
    List<String>  selectpiclist;
    ScenicMainAdapter mAttrAdapter;
    /**
     * Craft chosen in the type dialog; it stays null until the user picks one, and submission is
     * refused while it is null.
     */
    Craftsdatabean mCraftsdatabeanselected;
    /**
     * Names shown in the type dialog, cleared and rebuilt from each query result.
     */
    List<String> craftsnamelist=new ArrayList<>();

    /**
     * Returns a fragment with an empty argument bundle, since the form reads no arguments.
     */
    public static AddEmployDetail newInstance() {
        Bundle args = new Bundle();
        AddEmployDetail fragment = new AddEmployDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_addnewxuqiu;
    }

    @Override
    public void initUI() {
        selectpiclist = new ArrayList<>();
        Display localDisplay = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        localDisplay.getMetrics(metrics);
        float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // The spacing is (widthPixels / densityDpi) in integer division, times 68, times density,
        // halved. For 1080 px at 480 dpi and density 3, 1080/480 = 2, so 2*68*3/2 = 204, and each
        // cell is (1080-204)/4 = 219 px.
        int horizontalSpacing = (int) ((metrics.widthPixels / metrics.densityDpi)
                * 68.0 * scale / 2.0);
        int iWidth2 = (metrics.widthPixels - horizontalSpacing) / 4;
        // The cell size is stored in Constant as a square, with width and height equal.
        Constant.addshowimgwidth = iWidth2;
        Constant.addshowimgHeight = iWidth2;

        mAttrAdapter = new ScenicMainAdapter(getContext(),selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);
        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("clickoi","position:"+position);
                String mdatga=getString(R.string.editpic);
                // A position equal to the list size is the trailing add cell, so the dialog offers
                // a new picture and changepicpoi becomes -1. Any other position marks that picture
                // for replacement.
                if(position==selectpiclist.size()){
                    mdatga=getString(R.string.editnewpic);
                    changepicpoi=-1;
                }else{
                    changepicpoi=position;
                }
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_title)
                        .content(mdatga)
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.sure))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        // Opens the gallery for a single image, cropped to 16:9
                                        // and compressed. The result comes back to
                                        // onActivityResult under request code 188.
                                        PictureSelector.create(AddEmployDetail.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .theme(R.style.picture_white_style)//主题样式设置 具体参考 values/styles
                                                .maxSelectNum(1)// 最大图片选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片
                                                .isCamera(true)// 是否显示拍照按钮
                                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                                .setOutputCameraPath(Constant.getimgpath())// 自定义拍照保存路径
                                                .enableCrop(true)// 是否裁剪
                                                .compress(true)// 是否压缩
                                                .compressMode(1)// 压缩模式
                                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                                .circleDimmedLayer(false)// 是否圆形裁剪
                                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                                .openClickSound(false)// 是否开启点击声音
                                                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                                .forResult(188);//结果回调onActivityResult code
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();

            }
        });
        idGeidview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {



                // A long press asks for confirmation before the picture at that position is
                // removed.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suredel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.delete))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        // the trailing "add picture" cell has no entry in the list
                                        if (position < selectpiclist.size()) {
                                            selectpiclist.remove(position);
                                        }
                                        mAttrAdapter.notifyDataSetChanged();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();


                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well.
                return true;
            }
        });
    }

    @Override
    public void initData() {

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
        // Shows the error message and closes the loading dialog that showProgress opened.
        ToastUtils.showToast(getContext(),e.getMessage());
        dismissLoadingDialog();
    }

    @Override
    public EmployPresenter createPresenter() {
        return new EmployPresenter(getApp());
    }

    /**
     * The list, delete and detail callbacks of EmployView play no part in this form and are left
     * empty.
     */
    @Override
    public void queryemploy(List<EmployData> list) {

    }

    @Override
    public void queryemploymore(List<EmployData> list) {

    }

    @Override
    public void querymyemploy(List<MyEmployData> list) {

    }

    @Override
    public void querymyemploymore(List<MyEmployData> list) {

    }

    @Override
    public void delbase(boolean succ) {

    }

    /**
     * Called when the submission succeeds. Addcraftssuccess is the event type AddNewEmploy
     * subscribes to in order to reload its list, and finish then closes this form.
     */
    @Override
    public void pushsuccess() {
        ToastUtils.showToast(getContext(),getString(R.string.employ_sub_success));
        Addcraftssuccess mAddcraftssuccess=new Addcraftssuccess();
        sendEvent(mAddcraftssuccess);
        finish();

    }

    @Override
    public void querycraftdetail(final List<Craftsdatabean> citylist) {
        // The names are built in the same order as citylist, so the index which the dialog reports
        // maps back to the matching Craftsdatabean. The dialog opens with index 0 preselected.
        craftsnamelist.clear();
        for(int i=0;i<citylist.size();i++){
            craftsnamelist.add(citylist.get(i).getName());
        }
        new MaterialDialog.Builder(getActivity()).title(R.string.employ_type)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist).itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
               // The whole bean is kept because submit sends its profession id, while the label
               // only shows the name.
               mCraftsdatabeanselected =citylist.get(which);
                employ_type.setText(text);
                // Returning true lets the chosen row stay selected in the dialog.
                return true;
            }
        })
                .positiveText(R.string.choose).show();
    }

    @Override
    public void queryemploydetail(EmployDetailData mEmployDetailData) {

    }

    /**
     * One handler serves the back, date, type and submit views.
     */
    @OnClick({R.id.btn_back, R.id.sel_time,R.id.bt_submit,R.id.employ_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.sel_time:
                // The keyboard is hidden first so it does not cover the date picker.
                hideKeyboard(getActivity());
                initCustomTimePicker(selTime);
                break;
            case R.id.employ_type:
                // This only starts the query; the dialog opens later, in querycraftdetail, when
                // the result arrives.
                getPresenter().querycraftdetail("1");
                break;

            case R.id.bt_submit:
                // Fields are checked in the order of the form, and only the first empty one is
                // reported, as its label followed by the not-null text. The type is checked
                // through mCraftsdatabeanselected rather than the label text.
                if(edTitle.getText().length()==0){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_title)+getString(R.string.notnull));
                }else if(edPhone.getText().length()==0){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_phone)+getString(R.string.notnull));
                }else if(selTime.getText().length()==0){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_time)+getString(R.string.notnull));
                }else if(selAddress.getText().length()==0){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_address)+getString(R.string.notnull));
                }else if(mCraftsdatabeanselected==null){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_type)+getString(R.string.notnull));
                }else if(eContext.getText().length()==0){
                    ToastUtils.showToast(getContext(),getString(R.string.employ_descript)+getString(R.string.notnull));
                }else{
                    // Each picture path is converted with FileUtil.getImgStr, keeping the grid
                    // order; with no pictures an empty list is sent.
                    List<String>  pic=new ArrayList<>();
                    for(int i=0;i<selectpiclist.size();i++){
                        pic.add(FileUtil.getImgStr(selectpiclist.get(i)));
                    }
                    // The author's id and nickname come from the stored user info, not from the
                    // form.
                    UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                    getPresenter().insertprod(mUserInfo.getUserId(),mUserInfo.getNickName(),edTitle.getText().toString(),edPhone.getText().toString(),selTime.getText().toString()
                            ,selAddress.getText().toString(),mCraftsdatabeanselected.getProfessionId(),eContext.getText().toString(),pic);

                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the picture list stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectPaths = null;
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectPaths = PictureSelector.obtainMultipleResult(data);

                    if (selectPaths.size() > 0) {
                        // With the bounds check, a changepicpoi of -1, or an index past a
                        // shortened list, appends instead of replacing. For example, with three
                        // pictures and changepicpoi 1, the second path is overwritten.
                        if (changepicpoi >= 0 && changepicpoi < selectpiclist.size()) {
                            // The cropped path is stored because cropping is switched on in the
                            // picker request.
                            selectpiclist.set(changepicpoi, selectPaths.get(0).getCutPath());
                        } else {
                            selectpiclist.add(selectPaths.get(0).getCutPath());
                        }
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    break;
            }
        }
    }
    /**
     * The picker is rebuilt on each date tap. The buttons of its custom layout read this field, so
     * it must be assigned before show is called.
     */
    private TimePickerView pvCustomTime;
    /**
     * mview is the view that receives the formatted date; the only caller passes selTime.
     */
    private void initCustomTimePicker(View mview) {
        /**
         * @description
         *
         * 注意事项：
         * 自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         * 具体可参考demo 里面的两个自定义layout布局。
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 12, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView)mview).setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_submit and tv_cancel, or these lookups
                        // return null and setting the listeners fails.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel value to the
                                // OnTimeSelectListener, which writes it into mview before the
                                // picker is dismissed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.colorPrimary))
                .build();
        pvCustomTime.show();
    }
    private String getTime(Date date) {
        // A new formatter is created on each call and uses the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    public static void hideKeyboard(Activity context) {
        // Uses the decor view's window token, so the keyboard closes whichever field in the
        // activity has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }
}
