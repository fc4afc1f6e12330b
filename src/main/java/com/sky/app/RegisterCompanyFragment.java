/*
 * Collects a company store registration form and submits it through RegisterCompanyPresenter,
 * whose results come back through the RegisterCompanyView callbacks implemented here. Clicks on
 * picker fields either open local single-choice dialogs or ask the presenter for option lists, and
 * each callback stores the chosen entity in a field and shows its name. Province, city and
 * district choices form a cascade, as do the company type with its detail and the profession with
 * its child type, so changing a parent clears its dependents. Three picked images are kept as
 * cropped file paths until the next-step button validates every field in order and sends one
 * registercompany request. On success the user record is updated and saved, and a dialog either
 * opens payment or posts a MessageNotice and closes.
 */
package com.sky.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.RegisterCompanyPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.RegisterCompanyView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.CityDataThree;
import com.sky.information.entity.CityDataTwo;
import com.sky.information.entity.Companyextend;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.ProChildData;
import com.sky.information.entity.ProfessionData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterCompanyFragment extends BaseMvpFragment<RegisterCompanyView, RegisterCompanyPresenter> implements RegisterCompanyView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.add_toppic)
    ImageView addToppic;
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.storenames)
    EditText storenames;
    @BindView(R.id.designIdea)
    EditText designIdea;
    @BindView(R.id.compytype)
    TextView compytype;
    @BindView(R.id.compytypedetail)
    TextView compytypedetail;
    @BindView(R.id.domainList)
    EditText domainList;
    @BindView(R.id.companyInfo)
    EditText companyInfo;

    /**
     * Address pickers: the three TextViews show the chosen province, city and district names,
     * while the EditText holds the free-text street detail sent with them.
     */
    @BindView(R.id.storesf)
    TextView storesf;
    @BindView(R.id.storecs)
    TextView storecs;
    @BindView(R.id.storeqx)
    TextView storeqx;
    @BindView(R.id.storeadddetail)
    EditText storeadddetail;
    @BindView(R.id.companyconName)
    EditText companyconName;
    @BindView(R.id.companymobile)
    EditText companymobile;

    @BindView(R.id.storezyyw)
    EditText storezyyw;
    @BindView(R.id.hangyetype)
    TextView hangyetype;
    @BindView(R.id.addstorelicense)
    ImageView addstorelicense;
    @BindView(R.id.behangye)
    TextView behangye;
    @BindView(R.id.bt_nextstep)
    TextView btNextstep;
    /**
     * Request codes passed to PictureSelector.forResult and matched again in onActivityResult; the
     * store photo uses the literal 188 instead, so these must stay distinct from it.
     */
    public static final int CHOOSE_REQUESTLOGO=1001;
    public static final int LINCE_REQUESTLOGO=1002;


    int typeId=-1;//0: 装修公司,1: 广告公司 ,2: 搬家公司,3: 保洁公司
    String storeBestImage,storeLogo;//门店最好美照,门店 logo
    /**
     * Read once in initUI from the saved user and sent as the owner id in registercompany.
     */
    private String userid;
    /**
     * Currently chosen province, city and district; null means not chosen yet, and the submit
     * checks require all three.
     */
    CityDataOne oneselected=null;
    CityDataTwo twoselected=null;
    CityDataThree threeselected=null;
    /**
     * Backing lists for the cascade: the first is filled by querycity, the other two are rebuilt
     * from the parent selection each time their dialog opens.
     */
    List<CityDataOne> mcitylistone;
    List<CityDataTwo> mcitylistTwo;
    List<CityDataThree> mcitylistThree;
    /**
     * Display names fed to the MaterialDialog item lists; a dialog index maps back to the entity
     * at the same position of the matching entity list.
     */
    List<String> one=new ArrayList<>(),two=new ArrayList<>(),three=new ArrayList<>(),Professstr=new ArrayList<>(),Professchildstr=new ArrayList<>();

    /**
     * Countdown timer and its task, created in showpaycardend and cancelled by the dialog buttons,
     * by the countdown itself or in onDestroy.
     */
    Timer timer;
    TimerTask task;
    /**
     * Chosen profession and child profession type; the child is cleared whenever a different
     * profession is picked.
     */
    ProfessionData Professionselected=null;
    ProChildData Profchildselected=null;
    private int recLen=3;//跳过倒计时提示3秒

    /**
     * Returns a fragment with an empty arguments bundle; no arguments are read back anywhere in
     * this class.
     */
    public static RegisterCompanyFragment newInstance(){
        Bundle args=new Bundle();
        RegisterCompanyFragment fragment=new RegisterCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Names shown in the company detail dialog, rebuilt on every compyextend call.
     */
    List<String> craftsnamelist=new ArrayList<>();
    /**
     * Detail entry chosen for the current typeId; it is reset to null when typeId changes so a
     * detail of another type cannot be submitted.
     */
    Companyextend mCompanyextendselected=null;

    @Override
    public int getRootViewId() {
        return R.layout.companyregister;
    }

    @Override
    public void initUI() {
        // The user record is read from the UserInfoSeriable singleton, which registersucc later
        // updates and saves.
        UserInfo mUserInfo=UserInfoSeriable.getInstance().getmUserInfo();
        userid=mUserInfo.getUserId();
        // Created empty here so the size checks in the address clicks see zero until querycity
        // fills the province list.
        mcitylistone=new ArrayList<>();
        mcitylistTwo=new ArrayList<>();
        mcitylistThree=new ArrayList<>();
    }

    @Override
    public void initData() {
        // Starts the province list request; the answer arrives in querycity, and until then the
        // address pickers only show the wait toast.
        getPresenter().getcity();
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
        // Failures from any presenter call close the loading dialog and show the exception message
        // as a toast.
        dismissLoadingDialog();
        ToastUtils.showToast(getActivity(), e.getMessage());
    }

    @Override
    public RegisterCompanyPresenter createPresenter() {
        // The presenter is built with the application object from the base class.
        return new RegisterCompanyPresenter(getApp());
    }

    @Override
    public void registersucc(String storeid) {
        // Saves the new store id and store flag into the shared user record and persists it before
        // asking about payment, so both choices below start from a saved record.
        UserInfoSeriable.getInstance().getmUserInfo().setStoreId(storeid);
        UserInfoSeriable.getInstance().getmUserInfo().setIsStore(2);
        UserInfoSeriable.SaveShareUSERObject();

        new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_title)
                .content(getString(R.string.paymoney))
                .negativeColorRes(R.color.menu_text_normal)
                .positiveColorRes(R.color.colorPrimary)
                .positiveText(getString(R.string.paylimit))
                .negativeText(getString(R.string.paylater))
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Positive opens RegisterPayActivity with the saved store id and closes
                        // this screen; negative sets the user state to 0, saves it, posts a
                        // MessageNotice event and closes too.
                        switch (which) {
                            case POSITIVE: {
                                dialog.dismiss();
                                Intent mIntents = new Intent(getActivity(), RegisterPayActivity.class);
                                Bundle mbundle = new Bundle();
                                mbundle.putString("storeId", UserInfoSeriable.getInstance().getmUserInfo().getStoreId());
                                mIntents.putExtras(mbundle);
                                startActivity(mIntents);
                                finish();
                                break;
                            }
                            case NEGATIVE: {
                                UserInfoSeriable.getInstance().getmUserInfo().setState(0);
                                UserInfoSeriable.SaveShareUSERObject();
                                MessageNotice mMessageNotice = new MessageNotice();
                                sendEvent(mMessageNotice);
                                finish();
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void compyextend(final List<Companyextend> data) {
        // Called with the presenter's detail list for the current typeId; names are copied in the
        // same order so the dialog index selects the matching Companyextend.
        craftsnamelist.clear();
        for (int i = 0; i < data.size(); i++) {
            craftsnamelist.add(data.get(i).getExtendName());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.compytypedetail)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Keeps the entity, whose getTypeExtendId is sent on submit, while the
                        // label only shows the picked text.
                        mCompanyextendselected = data.get(which);
                        compytypedetail.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @Override
    public void querycity(List<CityDataOne> citylist) {
        // Replaces the province list; once it is non-empty the three address pickers stop showing
        // the wait toast.
        mcitylistone.clear();
        mcitylistone.addAll(citylist);
    }

    @Override
    public void querProfession(final List<ProfessionData> mproflist) {
        // Called after the behangye click asks the presenter for professions; names are listed in
        // the same order as mproflist.
        Professstr.clear();
        for (int i = 0; i < mproflist.size(); i++) {
            Professstr.add(mproflist.get(i).getProfessionName());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.behangye)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(Professstr)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The comparison is by reference: picking another profession clears the
                        // child type and its label, while picking the same one again keeps them.
                        // On the first pick the selection is still null, so nothing is cleared.
                        if (Professionselected != null) {
                            if (Professionselected != mproflist.get(which)) {
                                Profchildselected = null;
                                hangyetype.setText("");
                            }
                        }
                        //重新选中了一级但是没有重新选择二级
                        Professionselected = mproflist.get(which);
                        behangye.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @Override
    public void querychildprof(final List<ProChildData> mprochildflist) {
        // Called after hangyetype asks for the children of Professionselected, so the list always
        // belongs to the profession chosen at that moment.
        Professchildstr.clear();
        for (int i = 0; i < mprochildflist.size(); i++) {
            Professchildstr.add(mprochildflist.get(i).getStoreTypeName());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hangyetype)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(Professchildstr)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Stores the entity whose getStoreType value is sent on submit.
                        Profchildselected = mprochildflist.get(which);
                        hangyetype.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @OnClick({R.id.btn_back, R.id.add_toppic, R.id.bt_nextstep, R.id.edit_head, R.id.compytype, R.id.storesf, R.id.storecs,R.id.storeqx, R.id.behangye,R.id.hangyetype, R.id.addstorelicense,R.id.compytypedetail})
    public void onViewClicked(View view) {
        // One handler for all bound clicks; the picker cases either open a dialog or request data
        // whose callback opens it, and bt_nextstep validates and submits.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_toppic:
                // Store photo picker: one image, cropped at 16:9, result handled under request
                // code 188 in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(16, 9)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)
                        .forResult(188);
                break;
            case R.id.edit_head:
                // Logo picker: one image cropped square with a circular dimmed layer and no frame
                // or grid, result handled under CHOOSE_REQUESTLOGO.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)
                        .forResult(CHOOSE_REQUESTLOGO);
                break;
            case R.id.compytype:
                // The dialog index becomes typeId, so the order of these four labels must match
                // the 0 to 3 meaning given at the typeId field.
                String[] selitem = new String[]{"装修公司", "广告公司", "搬家公司", "保洁公司"};
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.compytype)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(selitem)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Changing the type clears the chosen detail, since details are
                                // queried per type. Example: typeId is 0 with a detail chosen, the
                                // user picks index 2, so the detail and its label are cleared and
                                // typeId becomes 2.
                                if (typeId != which) {
                                    mCompanyextendselected = null;
                                    compytypedetail.setText("");
                                }
                                typeId = which;
                                compytype.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.compytypedetail:
                // Details can only be queried once a type is chosen; the type id is sent as a
                // string and the list returns through compyextend.
                if (typeId==-1){
                    ToastUtils.showToast(getContext(),getString(R.string.compytype)+getString(R.string.notnull));
                    return;
                }
                getPresenter().querycompanyextend(""+typeId);
                break;
            case R.id.storesf:
                // An empty province list means querycity has not delivered yet, so the user is
                // asked to wait.
                if (mcitylistone.size()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.wait));
                    return;
                }
                one.clear();
                for (int i = 0; i < mcitylistone.size(); i++) {
                    one.add(mcitylistone.get(i).getProvinceName());
                }
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.storesf)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(one)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Picking a different province than before clears the city and
                                // district through restartdata(0); the first pick or the same
                                // province again clears nothing.
                                if (oneselected != null) {
                                    if (oneselected != mcitylistone.get(which)) {
                                        restartdata(0);
                                    }
                                }
                                //重新选中了一级但是没有重新选择二级
                                oneselected = mcitylistone.get(which);
                                storesf.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.storecs:
                if (mcitylistone.size()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.wait));
                    return;
                }
                // A city list exists only for a chosen province, so the picker refuses to open
                // without one.
                if (oneselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.chooseone));
                    return;
                }
                mcitylistTwo.clear();
                // The city list is rebuilt from the current province on every open, so it always
                // matches the latest province.
                mcitylistTwo.addAll(oneselected.getCitys());
                two.clear();
                for (int i = 0; i < mcitylistTwo.size(); i++) {
                    two.add(mcitylistTwo.get(i).getCityName());
                }
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.storecs)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(two)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // A different city clears only the district through
                                // restartdata(1).
                                if (twoselected != null) {
                                    if (twoselected != mcitylistTwo.get(which)){
                                        restartdata(1);
                                    }
                                }
                                twoselected = mcitylistTwo.get(which);
                                storecs.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.storeqx:
                if (mcitylistone.size()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.wait));
                    return;
                }
                // The district list needs a chosen city; the city is only set once a province was
                // chosen, so this also enforces the province.
                if (twoselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.chooseone));
                    return;
                }

                mcitylistThree.clear();
                mcitylistThree.addAll(twoselected.getAreas());
                three.clear();
                for (int i = 0; i < mcitylistThree.size(); i++) {
                    three.add(mcitylistThree.get(i).getAreaName());
                }
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.storeqx)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(three)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // restartdata(2) changes nothing, since the district has no
                                    // dependent fields; the new district simply replaces the old
                                    // one.
                                    if (threeselected != null) {
                                        if (threeselected != mcitylistThree.get(which)){
                                            restartdata(2);
                                        }
                                    }
                                    threeselected = mcitylistThree.get(which);
                                    storeqx.setText(text);
                                    return true;
                                }
                            })
                            .positiveText(R.string.choose)
                            .show();
                break;
            case R.id.behangye:
                //查询行业部门
                getPresenter().queryhangyetype();
                break;
            case R.id.hangyetype:
                //查询行业部门的二级
                if (Professionselected!=null)
                getPresenter().querychildtype(Professionselected.getProfessionId());
                else
                    ToastUtils.showToast(getActivity(),getString(R.string.pleasetypefirst));
                break;
            case R.id.addstorelicense:
                // Licence picker: one image cropped at 9:16, result handled under
                // LINCE_REQUESTLOGO.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath(Constant.getimgpath())
                        .enableCrop(true)
                        .compress(true)// 是否压缩
                        .compressMode(1)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(9, 16)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)
                        .forResult(LINCE_REQUESTLOGO);
                break;
            case R.id.bt_nextstep:
                // Checks run in form order and each returns after its toast, so only the first
                // missing field is reported per click; text fields count as filled when they have
                // any character, including spaces.
                if (storenames.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.storenames)+getString(R.string.notnull));
                    return;
                }
                if (designIdea.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.designIdea)+getString(R.string.notnull));
                    return;
                }
                if (typeId==-1){
                    ToastUtils.showToast(getActivity(),getString(R.string.compytype)+getString(R.string.notnull));
                    return;
                }
                if (mCompanyextendselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.compytypedetail)+getString(R.string.notnull));
                    return;
                }
                if (domainList.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.domainList)+getString(R.string.notnull));
                    return;
                }
                if (companyInfo.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.companyInfo)+getString(R.string.notnull));
                    return;
                }
                if (oneselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.storesf)+getString(R.string.notnull));
                    return;
                }
                if (twoselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.storecs)+getString(R.string.notnull));
                    return;
                }
                if (threeselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.storeqx)+getString(R.string.notnull));
                    return;
                }
                if (storeadddetail.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.storeadddetail)+getString(R.string.notnull));
                    return;
                }
                if (companyconName.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.companyconName)+getString(R.string.notnull));
                    return;
                }
                if (companymobile.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.companymobile)+getString(R.string.notnull));
                    return;
                }
                if (storezyyw.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.storezyyw)+getString(R.string.notnull));
                    return;
                }
                if (Professionselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.behangye)+getString(R.string.notnull));
                    return;
                }
                if (Profchildselected==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.hangyetype)+getString(R.string.notnull));
                    return;
                }
                // The three image paths are only set in onActivityResult after a successful pick,
                // so null means the picture was never chosen.
                if (storeBestImage==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.toppicnotnull)+getString(R.string.notnull));
                    return;
                }
                if (storeLogo==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.logopicnotnull));
                    return;
                }
                if (lincepic==null){
                    ToastUtils.showToast(getActivity(),getString(R.string.storelicensenotnull));
                    return;
                }
                // Sends every field as text or id: typeId as a string, the location from
                // LocationSeriable, and each of the three image paths converted by
                // FileUtil.getImgStr. The result comes back through registersucc or onError.
                getPresenter().registercompany(storenames.getText().toString(), designIdea.getText().toString(), ""+typeId, mCompanyextendselected.getTypeExtendId(),domainList.getText().toString(), companyInfo.getText().toString(),
                        companyconName.getText().toString(), companymobile.getText().toString(), userid, LocationSeriable.getInstance().getLng(), LocationSeriable.getInstance().getLat(), FileUtil.getImgStr(storeLogo),"4",Professionselected.getProfessionId(),
                        Profchildselected!=null? Profchildselected.getStoreType():null, oneselected.getProvinceId(), twoselected.getCityId(), threeselected.getAreaId(),
                        storeadddetail.getText().toString(), storezyyw.getText().toString(), FileUtil.getImgStr(lincepic),FileUtil.getImgStr(storeBestImage));
                break;
        }
    }

    /**
     * Clears the selections below a changed address level: 0 (province) clears city and district,
     * 1 (city) clears the district, any other value changes nothing.
     */
    public void restartdata(int changetag){
        if (changetag==0){
            twoselected=null;
            storecs.setText("");
            threeselected=null;
            storeqx.setText("");
        }else if (changetag==1){
            threeselected=null;
            storeqx.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the previous image and path untouched.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                // Because cropping is enabled in all three pickers, the cut path of the first
                // chosen item is kept; an empty selection list leaves the field as it was.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size()>0){
                        storeBestImage=selectPaths.get(0).getCutPath();
                        ImageLoaderUtils.displayonfill(getContext(),imgTop,storeBestImage);
                    }
                    break;
                case CHOOSE_REQUESTLOGO:
                    List<LocalMedia> selecthead = PictureSelector.obtainMultipleResult(data);
                    if (selecthead.size()>0){
                        // The logo and licence previews use the rounded-corner loader with a value
                        // of 4, while the store photo fills its view.
                        storeLogo=selecthead.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), editHead,storeLogo,4);
                    }
                    break;
                case LINCE_REQUESTLOGO:
                    List<LocalMedia> selecthlincepic = PictureSelector.obtainMultipleResult(data);
                    if (selecthlincepic.size()>0){
                        lincepic=selecthlincepic.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), addstorelicense,lincepic,4);
                    }
                    break;
            }
        }
    }

    AlertDialog payenddialog;
    LinearLayout descript_success;
    ImageView img_boolean_success;
    TextView tv_number;
    TextView tv_paytype;
    /**
     * Path of the cropped licence image, set by LINCE_REQUESTLOGO and required on submit.
     */
    String lincepic;

    private void showpaycardend() {
        // Any earlier dialog is cancelled first so only one success dialog is shown.
        if (payenddialog != null)
            payenddialog.cancel();
        payenddialog = new AlertDialog.Builder(getActivity(), R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        // The dialog is shown before its content is set, then the inflated view is placed into its
        // window.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_success, null);
        Window localWindow = payenddialog.getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();//手机高度
        int weight = wm.getDefaultDisplay().getWidth();//手机宽度
        // The content takes four fifths of the screen width and three fifths of its height; for
        // example, a 1080 by 1920 screen gives 864 by 1152 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 4 / 5, height * 3 / 5);
        localWindow.setContentView(view, params);
        // Clearing this flag lets the dialog window take focus for the soft keyboard.
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        img_boolean_success = (ImageView) view.findViewById(R.id.boolean_success);
        descript_success = (LinearLayout) view.findViewById(R.id.descript_success);
        tv_number = (TextView) view.findViewById(R.id.tv_number);

        Button btn_success = (Button) view.findViewById(R.id.btn_success);
        // Both buttons stop the countdown first so it cannot fire after the dialog is gone, then
        // post a MessageNotice and close the screen.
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
        // The Timer runs its task on a background thread, so every tick posts its view work to the
        // UI thread.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is decreased before it is shown. With recLen at 3, the tick at
                        // 0 ms shows 2, at 1000 ms shows 1, and at 2000 ms reaches 0, which closes
                        // the dialog, stops the timer, posts the event and finishes.
                        recLen--;
                        tv_number.setText("" + recLen);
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
        // The first tick runs without delay and then once every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running so it cannot post work to this fragment
        // after it is destroyed.
        if (timer != null)
            timer.cancel();
        // Removes this fragment from the event handling of the base class.
        unregisterEvent(this);
    }

}
