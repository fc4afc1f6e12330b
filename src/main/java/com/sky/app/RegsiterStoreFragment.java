/*
 * Collects the details for registering a store, checks them and passes them to
 * RegsiterStorePresenter, which answers through the RegsiterStoreView callbacks implemented here.
 * Province, city and district are picked in cascade from the city tree loaded at start-up.
 * Changing a higher level clears the levels below it and the decoration choice, which depends on
 * the district. Industry, industry sub-type and decoration options are fetched on demand by the
 * presenter and then shown as single-choice dialogs, and each choice is kept in a matching
 * selected field. Two image pickers return cropped file paths through onActivityResult, and the
 * next-step button submits once every required field is set. When registration succeeds, update
 * records the new store id and offers to pay now or later.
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
import com.sky.app.presenter.RegsiterStorePresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.RegsiterStoreView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.CityDataThree;
import com.sky.information.entity.CityDataTwo;
import com.sky.information.entity.DecoratData;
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

public class RegsiterStoreFragment extends BaseMvpFragment<RegsiterStoreView, RegsiterStorePresenter> implements RegsiterStoreView {
    /**
     * Request code for the logo picker; onActivityResult matches it to fill headpic, while the
     * license picker uses request code 188.
     */
    public static final int CHOOSE_REQUESTLOGO = 1001;//pic
    @BindView(R.id.behangye)
    TextView behangye;
    @BindView(R.id.bt_nextstep)
    TextView bt_nextstep;
    @BindView(R.id.storephone)
    EditText storephone;
    @BindView(R.id.storeqx)
    TextView storeqx;
    @BindView(R.id.storecs)
    TextView storecs;
    @BindView(R.id.storezsc)
    TextView storezsc;
    @BindView(R.id.addstorelicense)
    ImageView addstorelicense;
    @BindView(R.id.storezyyw)
    EditText storezyyw;
    @BindView(R.id.storeadddetail)
    EditText storeadddetail;
    @BindView(R.id.storesf)
    TextView storesf;
    @BindView(R.id.storetype)
    TextView storetype;
    @BindView(R.id.storenames)
    EditText storenames;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.edit_head)
    ImageView edit_head;
    @BindView(R.id.hangyetype)
    TextView hangyetype;
    /**
     * Dialog, views and countdown Timer used by showpaycardend; onDestroy cancels the timer so no
     * further ticks are scheduled after the fragment goes away.
     */
    AlertDialog payenddialog;
    ImageView img_boolean_success;
    TextView tv_number;
    LinearLayout descript_success;
    Timer timer;
    TimerTask task;
    /**
     * Set in initUI from the saved user and sent as the first argument of registerhost.
     */
    private String userid;
    /**
     * Full province tree filled by querycity; a size of zero is how the region click handlers tell
     * that the city data has not arrived yet.
     */
    List<CityDataOne> mcitylistone;
    /**
     * Cities of oneselected, refilled from it each time the city dialog opens; mcitylistThree does
     * the same for the districts of twoselected.
     */
    List<CityDataTwo> mcitylistTwo;
    List<CityDataThree> mcitylistThree;
    /**
     * Current province, city and district; each stays null until chosen and is reset to null by
     * restartdata when a higher level changes.
     */
    CityDataOne oneselected = null;
    CityDataTwo twoselected = null;
    CityDataThree threeselected = null;
    /**
     * Optional decoration choice; it is sent as null when unset and is cleared by every
     * restartdata call.
     */
    DecoratData DecoratDataselected = null;
    /**
     * Display names built in the same order as the matching data list, so the dialog index which
     * picks the same entry from mcitylistone, mcitylistTwo or mcitylistThree.
     */
    List<String> one = new ArrayList<>();
    List<String> two = new ArrayList<>();
    List<String> three = new ArrayList<>();
    List<DecoratData> decoratlist;
    /**
     * Industry names, in the same order as the list passed to querProfession; Professchildstr does
     * the same for the sub-types.
     */
    List<String> Professstr = new ArrayList<>();
    List<String> Professchildstr = new ArrayList<>();
    /**
     * Chosen industry and sub-type; the sub-type is cleared whenever a different industry is
     * picked, because it was loaded for the old one.
     */
    ProfessionData Professionselected = null;
    ProChildData Profchildselected = null;
    /**
     * Cropped file paths from the two pickers; both must be non-null before bt_nextstep submits.
     */
    String storelicensepic = null;
    String headpic = null;
    TextView tv_paytype;
    /**
     * Seconds shown by the success countdown; each tick subtracts one before it is displayed.
     */
    private int recLen = 3;

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back in this
     * class.
     */
    public static RegsiterStoreFragment newInstance() {

        Bundle args = new Bundle();
        RegsiterStoreFragment fragment = new RegsiterStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_registerstore;
    }

    @Override
    public void initUI() {
        // Reads the user id from the shared user singleton. The four lists are created here so
        // that querycity, querdecorat and the region dialogs can clear and refill them later.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid = mUserInfo.getUserId();
        mcitylistone = new ArrayList<>();
        mcitylistTwo = new ArrayList<>();
        mcitylistThree = new ArrayList<>();
        decoratlist = new ArrayList<>();

    }

    @Override
    public void initData() {
        // Starts loading the province tree; the result arrives in querycity, and until then the
        // region pickers only show the wait toast.
        getPresenter().getcity();
    }

    @Override
    public RegsiterStorePresenter createPresenter() {
        return new RegsiterStorePresenter(getApp());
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
        // An error also ends the loading dialog so the spinner is not left showing, and the
        // exception message is shown as a toast.
        dismissLoadingDialog();
        ToastUtils.showToast(getActivity(), e.getMessage());

    }

    @Override
    public void querycity(List<CityDataOne> citylist) {
        // Replaces rather than appends, so a repeated load leaves one copy of each province.
        mcitylistone.clear();
        mcitylistone.addAll(citylist);
    }

    @Override
    public void update(final String storeid) {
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
                        switch (which) {
                            // Pay now: opens RegisterPayActivity with the saved store id as the
                            // storeId extra, then closes this screen.
                            case POSITIVE:
                                dialog.dismiss();
                                Intent mIntents = new Intent(getActivity(), RegisterPayActivity.class);
                                Bundle mbundle = new Bundle();
                                mbundle.putString("storeId", UserInfoSeriable.getInstance().getmUserInfo().getStoreId());
                                mIntents.putExtras(mbundle);
                                startActivity(mIntents);
                                finish();
                                break;
                            // Pay later: sets the user state to 0, persists it, posts an empty
                            // MessageNotice event and closes this screen.
                            case NEGATIVE:
                                UserInfoSeriable.getInstance().getmUserInfo().setState(0);
                                UserInfoSeriable.SaveShareUSERObject();
                                MessageNotice mMessageNotice = new MessageNotice();
                                sendEvent(mMessageNotice);
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void querdecorat(List<DecoratData> mdatalist) {
        if (mdatalist != null) {
            if (mdatalist.size() > 0) {
                decoratlist.clear();
                decoratlist.addAll(mdatalist);
                // Names are built in decoratlist order so that which in the callback indexes the
                // same entry.
                List<String> decoratname = new ArrayList<>();
                for (int i = 0; i < decoratlist.size(); i++) {
                    decoratname.add(decoratlist.get(i).getDecorateName());
                }
                new MaterialDialog.Builder(getActivity()).title(R.string.storezsc)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(decoratname)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                DecoratDataselected = decoratlist.get(which);
                                storezsc.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
            }else{
                ToastUtils.showToast(getActivity(), getString(R.string.nozsc));
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.nozsc));
        }
    }

    @Override
    public void querProfession(final List<ProfessionData> mproflist) {
        Professstr.clear();
        for (int i = 0; i < mproflist.size(); i++) {
            Professstr.add(mproflist.get(i).getProfessionName());
        }
        new MaterialDialog.Builder(getActivity()).title(R.string.behangye)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(Professstr)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // A first pick, or picking the same entry again, keeps the sub-type. A
                        // different entry, compared by object identity, clears the sub-type and
                        // its label, because sub-types are loaded by industry id.
                        if (Professionselected != null) {
                            if (Professionselected != mproflist.get(which)) {
                                Profchildselected = null;
                                hangyetype.setText("");
                            }
                        }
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
        Professchildstr.clear();
        for (int i = 0; i < mprochildflist.size(); i++) {
            Professchildstr.add(mprochildflist.get(i).getStoreTypeName());
        }
        new MaterialDialog.Builder(getActivity()).title(R.string.hangyetype)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(Professchildstr)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Profchildselected = mprochildflist.get(which);
                        hangyetype.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();

    }


    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.btn_back, R.id.edit_head, R.id.storetype, R.id.storesf, R.id.storecs, R.id.storeqx, R.id.behangye, R.id.hangyetype, R.id.addstorelicense, R.id.bt_nextstep, R.id.storezsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_head:
                // Logo picker: one image, camera allowed, cropped to a square with a circular
                // dimmed layer; the result comes back under CHOOSE_REQUESTLOGO.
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
            case R.id.storesf:
                // An empty province list means querycity has not run yet, so the user is asked to
                // wait instead of being shown an empty dialog.
                if (mcitylistone.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else {
                    one.clear();
                    for (int i = 0; i < mcitylistone.size(); i++) {
                        one.add(mcitylistone.get(i).getProvinceName());
                    }
                    new MaterialDialog.Builder(getActivity()).title(R.string.storesf)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(one)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // Only a change away from an existing province resets the
                                    // lower levels. For example, if a province and city are set
                                    // and another province is picked, restartdata(0) clears the
                                    // city, the district and the decoration.
                                    if (oneselected != null) {
                                        if (oneselected != mcitylistone.get(which)) {
                                            restartdata(0);
                                        }
                                    }
                                    oneselected = mcitylistone.get(which);
                                    storesf.setText(text);
                                    return true;
                                }
                            })
                            .positiveText(R.string.choose)
                            .show();
                }
                break;
            case R.id.storecs:
                if (mcitylistone.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else if (oneselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.chooseone));
                } else {

                    mcitylistTwo.clear();
                    mcitylistTwo.addAll(oneselected.getCitys());
                    two.clear();
                    for (int i = 0; i < mcitylistTwo.size(); i++) {
                        two.add(mcitylistTwo.get(i).getCityName());
                    }
                    new MaterialDialog.Builder(getActivity()).title(R.string.storecs)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(two)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                    if (twoselected != null) {
                                        if (twoselected != mcitylistTwo.get(which)) {
                                            // Changing the city keeps the province and clears only
                                            // the district and the decoration.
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
                }
                break;
            case R.id.storeqx:
                if (mcitylistone.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else if (twoselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.chooseone));
                } else {
                    mcitylistThree.clear();
                    mcitylistThree.addAll(twoselected.getAreas());
                    three.clear();
                    for (int i = 0; i < mcitylistThree.size(); i++) {
                        three.add(mcitylistThree.get(i).getAreaName());
                    }
                    new MaterialDialog.Builder(getActivity()).title(R.string.storeqx)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(three)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    if (threeselected != null) {
                                        if (threeselected != mcitylistThree.get(which)) {
                                            // Changing the district keeps province and city and
                                            // clears only the decoration, which was loaded for the
                                            // old area id.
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
                }
                break;


            case R.id.behangye:
                // The industry list is requested on every click and shown by querProfession when
                // it arrives.
                getPresenter().queryhangyetype();
                break;
            case R.id.hangyetype:
                // Sub-types need an industry first, since the request is keyed by its profession
                // id.
                if (Professionselected != null) {
                    getPresenter().querychildtype(Professionselected.getProfessionId());
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.pleasetypefirst));
                }
                break;
            case R.id.addstorelicense:
                // License picker: one image cropped at 9:16 with crop frame and grid shown; the
                // result returns under request code 188.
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
                        .enableCrop(true)
                        .compress(true)
                        .compressMode(1)
                        .glideOverride(160, 160)
                        .withAspectRatio(9, 16)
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
            case R.id.bt_nextstep:
                // Checks run in order and only the first failing one is reported. With a name and
                // store type filled but no industry, the toast shows the industry label followed
                // by the notnull text.
                if (storenames.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storenames) + getString(R.string.notnull));
                } else if (storetype.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storetypes) + getString(R.string.notnull));
                } else if (Professionselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.behangye) + getString(R.string.notnull));
                } else if (oneselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storesf) + getString(R.string.notnull));
                } else if (twoselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storecs) + getString(R.string.notnull));
                } else if (threeselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storeqx) + getString(R.string.notnull));
                } else if (storephone.getText().length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storephone) + getString(R.string.notnull));
                } else if (storelicensepic == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.storelicensenotnull));
                } else if (headpic == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.logopicnotnull));
                } else {


                    // Decoration, sub-type, address detail and business scope are optional and
                    // sent as null when empty. The literal "1" is passed as given. Both images go
                    // through FileUtil.getImgStr from their file paths, and the coordinates come
                    // from LocationSeriable.
                    getPresenter().registerhost(userid, storenames.getText().toString(), DecoratDataselected != null ? DecoratDataselected.getDecorateId() : null, "1", Profchildselected != null ? Profchildselected.getStoreType() : null, oneselected.getProvinceId(), twoselected.getCityId(),
                            threeselected.getAreaId(), storeadddetail.getText().length() > 0 ? storeadddetail.getText().toString() : null, storezyyw.getText().length() > 0 ? storezyyw.getText().toString() : null, storephone.getText().toString(), Professionselected.getProfessionId(),
                            FileUtil.getImgStr(storelicensepic), FileUtil.getImgStr(headpic), LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
                }
                break;

            case R.id.storezsc:
                // Decoration options are filtered by the district's area id, so a district must be
                // chosen first.
                if (threeselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pleasews));
                } else {
                    getPresenter().queryDecorat(0,0, threeselected.getAreaId());
                }
                break;

            case R.id.storetype:
                // Store type offers one fixed entry; choosing it fills storetype, which
                // bt_nextstep requires to be non-empty.
                new MaterialDialog.Builder(getActivity()).title(R.string.storetypes)
                        .items("个人商家")
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                storetype.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
        }
    }

    /**
     * Clears the choices below the level that changed: 0 (province) clears city and district, 1
     * (city) clears the district, and any other value, such as 2 (district), clears neither. Every
     * call also clears the decoration choice, since it belongs to the old district.
     */
    public void restartdata(int changetag) {

        if (changetag == 0) {
            twoselected = null;
            storecs.setText("");
            threeselected = null;
            storeqx.setText("");
        } else if (changetag == 1) {
            threeselected = null;
            storeqx.setText("");
        }
        DecoratDataselected = null;
        storezsc.setText("");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves the earlier image path untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUESTLOGO:
                    List<LocalMedia> selecthead = PictureSelector.obtainMultipleResult(data);
                    if (selecthead.size() > 0) {
                        // The cut path is used because both pickers crop. The path is kept for
                        // upload and shown in the tapped view; the license case below does the
                        // same without the extra argument.
                        headpic = selecthead.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), edit_head, headpic, 4);
                    }
                    break;
                case 188:
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        storelicensepic = selectPaths.get(0).getCutPath();
                        ImageLoaderUtils.display(getContext(), addstorelicense, storelicensepic);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a success dialog sized from the screen, which closes the screen after a short
     * countdown or when either button is pressed. Any earlier dialog is cancelled first so that
     * only one is showing.
     */
    private void showpaycardend() {
        if (payenddialog != null) {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(getActivity(), R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_success, null);
        Window localWindow = payenddialog.getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The content is 4/5 of the screen width by 3/5 of its height; a 1080 by 1920 display
        // gives 864 by 1152 pixels, with integer division dropping any remainder.
        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 4 / 5,
                height * 3 / 5);
        localWindow.setContentView(view, params);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method.
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        img_boolean_success = (ImageView) view.findViewById(R.id.boolean_success);
        descript_success = (LinearLayout) view.findViewById(R.id.descript_success);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        Button btn_success = (Button) view.findViewById(R.id.btn_success);
        // Both buttons do the same thing: stop the countdown, close the dialog, post a
        // MessageNotice and finish.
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
        // The task runs at once and then every second. The Timer thread posts each tick to the UI
        // thread because views may only be changed there.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With recLen starting at 3, the ticks at 0, 1 and 2 seconds show 2, 1 and
                        // 0. The tick that reaches 0 closes the dialog, stops the timer, posts the
                        // event and finishes the screen.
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
        // Scheduled only after the views and listeners are set up, so the first immediate tick can
        // update tv_number.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further countdown ticks once the fragment is destroyed, and
        // the fragment unregisters itself from event delivery.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        unregisterEvent(this);
    }


}
