/*
 * Loads a company's stored profile through the presenter, shows it in edit fields and two images,
 * lets the user pick new banner, logo and extra pictures with a gallery/crop picker, then submits
 * the edited profile. initUI reads the user and store ids from the user-info singleton and wires
 * the picture grid, and initData depends on those ids being set. The presenter answers the query
 * through querycompany, which fills the views. Picker results return through onActivityResult,
 * routed by request code into storeBestImage, storeLogo or selectpiclist. The submit branch
 * converts those local paths with FileUtil.getImgStr and passes them to editcompany.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.ScenicMainAdapter;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.ManageCompanyPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.ManageCompanyView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.ComapnyData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ManageCompanyFragment extends BaseMvpFragment<ManageCompanyView, ManageCompanyPresenter> implements ManageCompanyView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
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
    @BindView(R.id.domainList)
    EditText domainList;
    @BindView(R.id.companyInfo)
    EditText companyInfo;
    @BindView(R.id.storeadddetail)
    EditText storeadddetail;
    @BindView(R.id.companyconName)
    EditText companyconName;
    @BindView(R.id.companymobile)
    EditText companymobile;
    @BindView(R.id.storezyyw)
    EditText storezyyw;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;

    /**
     * Built over the same selectpiclist instance, so code here changes that list and then calls
     * notifyDataSetChanged. The grid treats the cell one past the last picture as the add button.
     */
    ScenicMainAdapter mAttrAdapter;
    /**
     * Request code for grid pictures; it differs from 1001 and 188 so onActivityResult can tell
     * the three picker results apart.
     */
    public static final int Introduce_REQUESTLOGO = 1002;

    /**
     * Local paths of cropped extra pictures in grid order; it starts empty, because querycompany
     * never fills it.
     */
    List<String> selectpiclist;

    /**
     * Null until the user picks a new banner; while null, submit sends null for it rather than the
     * image loaded from the server.
     */
    String storeBestImage = null;
    /**
     * Same rule as storeBestImage, for the logo.
     */
    String storeLogo = null;
    /**
     * Set in initUI and used as arguments to both querycompany and editcompany.
     */
    String userid;
    String companyid;

    /**
     * Creates the fragment with an empty argument bundle, so nothing is passed in through
     * arguments.
     */
    public static ManageCompanyFragment newInstance() {
        Bundle args = new Bundle();

        ManageCompanyFragment fragment = new ManageCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_managecompany;
    }


    @Override
    public void initUI() {
        // Dereferenced at once, so a user must already be stored in the singleton before this
        // screen opens.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        companyid = mUserInfo.getStoreId();

        selectpiclist = new ArrayList<>();

        Display localDisplay = getActivity().getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        localDisplay.getMetrics(metrics);
        float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division, giving whole inches only; e.g. 1080 px at
        // 480 dpi with density 3.0 gives 1080/480 = 2, then 2 * 60.0 * 3.0 / 2 = 180.
        int ss = (int) (metrics.widthPixels / metrics.densityDpi * 60.0 * scale / 2);
        // Continuing the example, (1080 - 180) / 2 = 450 pixels.
        int xx = (metrics.widthPixels - ss) / 2;

        // Width and height both take xx, so each picture cell is square.
        Constant.addshowimgwidth = xx;
        Constant.addshowimgHeight = xx;

        mAttrAdapter = new ScenicMainAdapter(getContext(), selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);

        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Only the trailing add cell opens the picker; tapping an existing picture does
                // nothing.
                if (position == selectpiclist.size()) {
                    // Single-image pick with a fixed 1:1 crop and compression, returned under
                    // Introduce_REQUESTLOGO.
                    PictureSelector.create(ManageCompanyFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .maxSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(1)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath(Constant.getimgpath()) // 自定义拍照保存路径
                            .enableCrop(true)
                            .compress(true)
                            .compressMode(1)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .previewEggs(true)
                            .cropCompressQuality(90)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .forResult(Introduce_REQUESTLOGO);
                }
            }
        });

        idGeidview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // the cell after the last picture is the add button, nothing to delete there
                if (position >= selectpiclist.size()) {
                    return false;
                }

                // Deletion waits for confirmation; negative or neutral buttons fall through the
                // switch and change nothing.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_title).content(getString(R.string.suredel))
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
                                        // Uses the position captured at the long press; later
                                        // pictures shift down by one.
                                        selectpiclist.remove(position);
                                        mAttrAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        })
                        .show();
                // Consuming the long press keeps a normal click from also firing on that cell.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The reply arrives through querycompany(ComapnyData), and the loading dialog through
        // showProgress and onCompleted.
        getPresenter().querycompany(companyid, userid);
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
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.showToast(getActivity(), e.getMessage() + "");
    }


    @Override
    public ManageCompanyPresenter createPresenter() {
        return new ManageCompanyPresenter(getApp());
    }


    @Override
    public void querycompany(ComapnyData mdata) {
        // A null result leaves every field as it was; server images are displayed only, not stored
        // in storeBestImage or storeLogo.
        if (mdata != null) {

            ImageLoaderUtils.displaycornor(getContext(), editHead, mdata.getStoreLogo(), 4);

            ImageLoaderUtils.display(getContext(), imgTop, mdata.getStoreBestImage());

            storenames.setText(mdata.getName());
            designIdea.setText(mdata.getDesignIdea());
            domainList.setText(mdata.getDomainList());
            companyInfo.setText(mdata.getCompanyInfo());

            storeadddetail.setText(mdata.getAddress());
            companyconName.setText(mdata.getContactName());
            companymobile.setText(mdata.getContactMobile());
            storezyyw.setText(mdata.getMainBusiness());
        }
    }

    @Override
    public void updatecompanyinfo() {
        // Only confirms; the edited values stay on screen and no reload is requested.
        ToastUtils.showToast(getContext(), getString(R.string.edit_success));
    }

    /**
     * Wired through ManageCompanyFragment_ViewBinding, which forwards the four clicks here.
     */
    @OnClick({R.id.btn_back, R.id.btn_submit, R.id.add_toppic, R.id.edit_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_toppic:
                // Banner picker: opens the crop at 16:9 but allows free-style cropping; the result
                // returns under request code 188.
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
                        .setOutputCameraPath(Constant.getimgpath()) // 自定义拍照保存路径
                        .enableCrop(true)
                        .compress(true)
                        .compressMode(1)
                        .glideOverride(160, 160)
                        .withAspectRatio(16, 9)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(188);
                break;
            case R.id.edit_head:
                // Logo picker: fixed 1:1 crop under a circular dimmed layer, with crop frame and
                // grid hidden; returns under CHOOSE_REQUESTLOGO.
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
                        .setOutputCameraPath(Constant.getimgpath()) // 自定义拍照保存路径
                        .enableCrop(true)
                        .compress(true)
                        .compressMode(1)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(CHOOSE_REQUESTLOGO);
                break;
            case R.id.btn_submit:

                // Checks fields in order and toasts only for the first empty one; domainList is
                // the one text field that may be empty.
                if (storenames.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storenames) + getString(R.string.notnull));
                } else if (designIdea.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.designIdea) + getString(R.string.notnull));

                } else if (companyInfo.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.companyInfo) + getString(R.string.notnull));

                } else if (storeadddetail.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storeadddetail) + getString(R.string.notnull));

                } else if (companyconName.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.companyconName) + getString(R.string.notnull));

                } else if (companymobile.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.companymobile) + getString(R.string.notnull));



                } else if (storezyyw.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storezyyw) + getString(R.string.notnull));
                } else {

                    // Converts every grid path in order, so the server receives pictures in grid
                    // order; an empty grid sends an empty list.
                    List<String> pic = new ArrayList<>();
                    for (int i = 0; i < selectpiclist.size(); i++) {
                        pic.add(FileUtil.getImgStr(selectpiclist.get(i)));
                    }

                    // Unchanged banner or logo and an empty domainList are sent as null; the
                    // argument order must match the presenter's editcompany signature.
                    getPresenter().editcompany(
                            storeBestImage != null ? FileUtil.getImgStr(storeBestImage) : null,
                            storeLogo != null ? FileUtil.getImgStr(storeLogo) : null,
                            storenames.getText().toString(),
                            designIdea.getText().toString(),
                            domainList.getText().length() > 0 ? domainList.getText().toString() : null,
                            companyInfo.getText().toString(),
                            storeadddetail.getText().toString(),
                            companyconName.getText().toString(),
                            companymobile.getText().toString(),
                            storezyyw.getText().toString(), pic, companyid);
                }

                break;
        }
    }


    /**
     * Request code for the logo picker, routed in onActivityResult.
     */
    public static final int CHOOSE_REQUESTLOGO = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {

                        // Crop is enabled in the picker, so the cropped file's path is kept rather
                        // than the original's.
                        storeBestImage = selectList.get(0).getCutPath();
                        ImageLoaderUtils.displayonfill(getContext(), imgTop, storeBestImage);
                    }
                    break;
                case CHOOSE_REQUESTLOGO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {

                        storeLogo = selectList.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), editHead, storeLogo, 4);
                    }
                    break;

                case Introduce_REQUESTLOGO:
                    List<LocalMedia> selectPatshow = PictureSelector.obtainMultipleResult(data);

                    if (selectPatshow.size() > 0) {

                        // Appended at the end, so the new picture sits just before the add cell.
                        selectpiclist.add(selectPatshow.get(0).getCutPath());
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
