/*
 * Lets a store owner view and edit the store's base profile: logo, name, description, main
 * business, province, city and area, decoration type, address and phone. initUI reads the store
 * and user ids from the shared user info, then initData asks the presenter for both the region
 * tree and the store's saved info. The two replies can arrive in either order through querycity
 * and queryShopInfoBase, and both call intree to link the saved region to the tree. The region
 * pickers cascade: a city needs a province and an area needs a city, and a new pick clears the
 * levels below it and the decoration. Decoration types are fetched for the chosen area, and the
 * save link sends every field, with null for empty text, missing selections and an unchanged logo.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.ManageStorePresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.ManageStoreView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.CityDataThree;
import com.sky.information.entity.CityDataTwo;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.StoreBaseInfoData;
import com.sky.information.entity.StoreInfosData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class ManageStoreInfo extends BaseMvpFragment<ManageStoreView, ManageStorePresenter> implements ManageStoreView {
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.store_name)
    EditText storeName;
    @BindView(R.id.store_descript)
    EditText storeDescript;
    @BindView(R.id.storezyyw)
    EditText storezyyw;
    @BindView(R.id.storesf)
    TextView storesf;
    @BindView(R.id.storecs)
    TextView storecs;
    @BindView(R.id.storeqx)
    TextView storeqx;
    @BindView(R.id.storezsc)
    TextView storezsc;
    @BindView(R.id.storeadddetail)
    EditText storeadddetail;
    @BindView(R.id.storephone)
    EditText storephone;
    @BindView(R.id.tv_addnewaddress)
    TextView tvAddnewaddress;

    /**
     * Starts as the logo address from the server and becomes the local cropped file path once a
     * new picture is picked; the save step converts it with FileUtil.getImgStr only when changepic
     * is set.
     */
    String storelogo = null;
    /**
     * Read from the shared user info in initUI and sent with both the base info query and the
     * update request.
     */
    private String storeId;
    private String userid;

    /**
     * Province tree from querycity, where each province carries its cities and each city its
     * areas; while it is empty every region picker shows the wait toast instead of a dialog.
     */
    List<CityDataOne> mcitylistone;
    /**
     * Working copies of the chosen province's cities and the chosen city's areas, refilled each
     * time their picker opens so a dialog index maps straight to an entry.
     */
    List<CityDataTwo> mcitylistTwo;
    List<CityDataThree> mcitylistThree;
    /**
     * Decoration types from the last querdecorat reply, kept in the same order as the dialog items
     * built from it.
     */
    List<DecoratData> decoratlist;

    /**
     * Current picks, where null means nothing is chosen; restartdata nulls the lower levels when a
     * higher level changes, and the save step sends null for any that are unset.
     */
    CityDataOne oneselected = null;
    CityDataTwo twoselected = null;
    CityDataThree threeselected = null;
    DecoratData DecoratDataselected = null;
    /**
     * Set once the image picker returns with RESULT_OK; until then the save step sends null for
     * the logo.
     */
    boolean changepic;


    /**
     * Display names for the province, city and area dialogs, rebuilt on each open in the same
     * order as their source lists.
     */
    List<String> one = new ArrayList<>();
    List<String> two = new ArrayList<>();
    List<String> three = new ArrayList<>();

    /**
     * Attaches an empty argument bundle; the store and user ids come from the shared user info in
     * initUI instead.
     */
    public static ManageStoreInfo newInstance() {
        Bundle args = new Bundle();
        ManageStoreInfo fragment = new ManageStoreInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_manage_storeinfo;
    }

    @Override
    public void initUI() {
        // Resets the picture flag and creates the lists the replies fill; the shared user info
        // must already hold a user, or the getters below are called on null.
        changepic = false;
        mcitylistone = new ArrayList<>();
        mcitylistTwo = new ArrayList<>();
        mcitylistThree = new ArrayList<>();
        decoratlist = new ArrayList<>();
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        userid = mUserInfo.getUserId();
    }

    @Override
    public void initData() {
        // Both requests go out together, and since their replies can come back in either order,
        // each reply handler calls intree.
        getPresenter().getcity();
        getPresenter().querybasestoreInfo(storeId);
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
        // Any failure closes the loading dialog and shows the exception message as a toast.
        dismissLoadingDialog();
        ToastUtils.showToast(getActivity(), e.getMessage());
    }

    @Override
    public ManageStorePresenter createPresenter() {
        return new ManageStorePresenter(getApp());
    }


    @Override
    public void queryShopInfo(StoreInfosData mdatalist) {

    }

    @Override
    public void queryShopInfoBase(StoreBaseInfoData mStoreBaseInfoData) {
        // A null reply leaves the form and all selections as they were.
        if (mStoreBaseInfoData != null) {
            storelogo = mStoreBaseInfoData.getStoreLogo();
            // Draws the saved logo into the head image with rounded corners of radius 4.
            ImageLoaderUtils.displaycornor(getContext(), editHead, storelogo, 4);
            storeName.setText(mStoreBaseInfoData.getStoreName());
            storeDescript.setText(mStoreBaseInfoData.getRemark());
            storezyyw.setText(mStoreBaseInfoData.getMainSale());
            // Selections are rebuilt as standalone objects holding only id and name. Saving
            // without touching a picker then resends the loaded ids. These objects are never
            // identical to entries in the city lists, so the first pick in any region dialog
            // always counts as a change. intree gives them the cities and areas the pickers list.
            oneselected = new CityDataOne();
            oneselected.setProvinceId(mStoreBaseInfoData.getProvinceId());
            oneselected.setProvinceName(mStoreBaseInfoData.getProvinceName());
            twoselected = new CityDataTwo();
            twoselected.setCityId(mStoreBaseInfoData.getCityId());
            twoselected.setCityName(mStoreBaseInfoData.getCityName());
            threeselected = new CityDataThree();
            threeselected.setAreaId(mStoreBaseInfoData.getAreaId());
            threeselected.setAreaName(mStoreBaseInfoData.getAreaName());
            storesf.setText(mStoreBaseInfoData.getProvinceName());
            storecs.setText(mStoreBaseInfoData.getCityName());
            storeqx.setText(mStoreBaseInfoData.getAreaName());
            DecoratDataselected = new DecoratData();
            DecoratDataselected.setDecorateId(mStoreBaseInfoData.getDecorateId());
            DecoratDataselected.setDecorateName(mStoreBaseInfoData.getDecorateName());
            storezsc.setText(mStoreBaseInfoData.getDecorateName());
            storeadddetail.setText(mStoreBaseInfoData.getAddress());
            storephone.setText(mStoreBaseInfoData.getStoreTel());
            intree();
        }

    }

    @Override
    public void updatedatesuccess() {
        ToastUtils.showToast(getActivity(), getString(R.string.updatestoresuccess));
    }

    @Override
    public void querycity(List<CityDataOne> citylist) {
        // Clearing and refilling keeps the same list object the pickers read; intree then links
        // the saved province and city in case the store info arrived first.
        mcitylistone.clear();
        mcitylistone.addAll(citylist);
        intree();
    }

    /**
     * Gives the selected province and city the cities and areas of the city tree's entries with
     * the same ids, whichever of the two replies comes last.
     */
    private void intree() {
        // Example: saved province id 11 and city id 1101; the tree province with id 11 hands its
        // city list to oneselected, and inside it the city with id 1101 hands its areas to
        // twoselected. Tree ids are compared with equals, so each tree province and city needs a
        // non-null id.
        for (CityDataOne province : mcitylistone) {
            if (oneselected != null && province.getProvinceId().equals(oneselected.getProvinceId())) {
                oneselected.setCitys(province.getCitys());
                for (CityDataTwo city : province.getCitys()) {
                    if (twoselected != null && city.getCityId().equals(twoselected.getCityId())) {
                        twoselected.setAreas(city.getAreas());
                    }
                }
            }
        }
    }

    @Override
    public void querdecorat(List<DecoratData> mdatalist) {
        // A null or empty reply shows the no-decoration toast; otherwise a single-choice dialog
        // opens with the first item preselected.
        if (mdatalist != null) {
            if (mdatalist.size() > 0) {
                decoratlist.clear();
                decoratlist.addAll(mdatalist);
                List<String> decoratname = new ArrayList<>();
                for (int i = 0; i < decoratlist.size(); i++) {
                    decoratname.add(decoratlist.get(i).getDecorateName());
                }
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.storezsc)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(decoratname)
                        .itemsCallbackSingleChoice(
                                0,
                                new MaterialDialog.ListCallbackSingleChoice(){

                                    @Override
                                    public boolean onSelection(
                                            MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        // which indexes decoratname, which was built in
                                        // decoratlist order, so the same index gives the matching
                                        // entry.
                                        DecoratDataselected = decoratlist.get(which);
                                        storezsc.setText(text);
                                        return true; // allow selection
                                    }
                                })
                        .positiveText(R.string.choose)
                        .show();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.nozsc));
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.nozsc));
        }

    }


    @OnClick({R.id.edit_head, R.id.storesf, R.id.storecs, R.id.storeqx, R.id.storezsc, R.id.tv_addnewaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_head:
                // Opens the gallery for one image cropped to a 1:1 ratio; the result comes back
                // through onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)//主题样式设置 具体参考 values/styles
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// spanCount
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .setOutputCameraPath(Constant.getimgpath())// 自定义拍照保存路径
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(1)// 压缩模式
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否开启圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .cropCompressQuality(90)// 裁剪压缩质量
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.tv_addnewaddress:
                // Empty text fields go as null rather than empty strings, and region and
                // decoration ids go as null when nothing is chosen.
                getPresenter().updatestoreinfo(storeId,
                        storeName.getText().length() > 0 ? storeName.getText().toString() : null,
                        null,
                        null,
                        DecoratDataselected != null ? DecoratDataselected.getDecorateId() : null,
                        null,
                        (changepic ? FileUtil.getImgStr(storelogo) : null),
                        oneselected != null ? oneselected.getProvinceId() : null,
                        twoselected != null ? twoselected.getCityId() : null,
                        threeselected != null ? threeselected.getAreaId() : null,
                        storeadddetail.getText().length() > 0 ? storeadddetail.getText().toString() : null,
                        storezyyw.getText().length() > 0 ? storezyyw.getText().toString() : null,
                        storeDescript.getText().length() > 0 ? storeDescript.getText().toString() : null,
                        storephone.getText().length() > 0 ? storephone.getText().toString() : null

                );
                break;
            case R.id.storesf:
                // An empty tree means querycity has not filled it yet, so the user is asked to
                // wait.
                if (mcitylistone.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else {
                    one.clear();
                    for (int i = 0; i < mcitylistone.size(); i++) {
                        one.add(mcitylistone.get(i).getProvinceName());
                    }
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.storesf)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(one)
                            .itemsCallbackSingleChoice(
                                    0,
                                    new MaterialDialog.ListCallbackSingleChoice(){

                                        @Override
                                        public boolean onSelection(
                                                MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            if (oneselected != null) {
                                                // Picking the same tree entry again keeps city, area
                                                // and decoration; any other entry clears them
                                                // through restartdata(0).
                                                if (oneselected != mcitylistone.get(which)) {
                                                    restartdata(0);
                                                }
                                            }
                                            // The tree entry replaces the loaded one and brings
                                            // its full city list, which the city picker reads.
                                            oneselected = mcitylistone.get(which);
                                            storesf.setText(text);
                                            return true; // allow selection
                                        }
                                    })
                            .positiveText(R.string.choose)
                            .show();
                }
                break;
            case R.id.storecs:
                if (mcitylistone.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.wait));
                } else
                if (oneselected == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.chooseone));
                } else {
                    mcitylistTwo.clear();
                    // Copied so that the dialog's which index maps straight into mcitylistTwo.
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
                            .itemsCallbackSingleChoice(
                                    0,
                                    new MaterialDialog.ListCallbackSingleChoice(){

                                        @Override
                                        public boolean onSelection(
                                                MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            if (twoselected != null) {
                                                // A different city clears the area and decoration
                                                // through restartdata(1).
                                                if (twoselected != mcitylistTwo.get(which)) {
                                                    restartdata(1);
                                                }
                                            }
                                            // The tree entry brings its own area list, which the
                                            // area picker reads next.
                                            twoselected = mcitylistTwo.get(which);
                                            storecs.setText(text);
                                            return true; // allow selection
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
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.storeqx)
                            .positiveColor(getResources().getColor(R.color.yellow))
                            .widgetColor(getResources().getColor(R.color.yellow))
                            .items(three)
                            .itemsCallbackSingleChoice(
                                    0,
                                    new MaterialDialog.ListCallbackSingleChoice(){

                                        @Override
                                        public boolean onSelection(
                                                MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            if (threeselected != null) {
                                                if (threeselected != mcitylistThree.get(which)) {
                                                    // Tag 2 matches neither branch in restartdata, so a
                                                    // new area clears only the decoration, which is
                                                    // looked up per area.
                                                    restartdata(2);
                                                }
                                            }
                                            if (mcitylistThree.size() + 1 >= which) {
                                                threeselected = mcitylistThree.get(which);
                                                storeqx.setText(text);
                                            }
                                            return true; // allow selection
                                        }
                                    })
                            .positiveText(R.string.choose)
                            .show();
                }
                break;
            case R.id.storezsc:
                // Decoration types are fetched by area id, so an area must be chosen first; the
                // reply arrives in querdecorat, which opens the choice dialog.
                if (threeselected==null){
                    ToastUtils.showToast(getActivity(), getString(R.string.pleasews));
                }else{
                    getPresenter().queryDecorat(0.0, 0.0, threeselected.getAreaId());
                }


                break;
        }
    }

    /**
     * Clears selections below the changed level: 0 (province) clears city and area, 1 (city)
     * clears area, and any tag also clears the decoration. The labels are blanked together with
     * the fields, so the screen shows the same choices the save step would send.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled; a cancelled picker leaves the logo and
        // flag as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    changepic = true;
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // Takes the cropped file path, as cropping is enabled in the picker; the
                        // same path is shown here and read again when saving.
                        storelogo = selectPaths.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(), editHead, storelogo, 4);
                    }
                    break;

            }
        }
    }
}
