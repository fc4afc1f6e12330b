/*
 * Lets a craftsman view and edit their own profile. initData asks the presenter for the current
 * user's record, and querymypersioncraft fills the form and the case-picture grid. The user edits
 * fields through dialogs and the PictureSelector gallery, and picked pictures come back in
 * onActivityResult: request 188 for grid items, CHOOSE_RICHPIC for the head image. On submit,
 * pictures that are still local paths are encoded and uploaded first through updatepics, and
 * updateimg then sends the whole profile with updatecraft; with no local pictures, updatecraft is
 * called directly. selectpiclist, changepicpoi and worktimesize are shared between the click
 * handlers and these callbacks.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.sky.app.presenter.MyPersoncraftPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.MyPersoncraftView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AddressData;
import com.sky.information.entity.CraftBaseData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyPersoncraftView so the presenter can report loading state, errors, and the results
 * of the query, the picture upload and the update back to this screen.
 */
public class MyPersoncraftFragment extends BaseMvpFragment<MyPersoncraftView,MyPersoncraftPresenter> implements MyPersoncraftView{
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.craftname)
    EditText craftname;
    @BindView(R.id.craftcont)
    EditText craftcont;
    @BindView(R.id.btn_selectstatiu)
    TextView btnSelectstatiu;
    @BindView(R.id.goodat)
    EditText goodat;
    @BindView(R.id.detailaddress)
    EditText detailaddress;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.worktime)
    TextView worktime;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Taken from the logged-in user in initUI and sent with both the profile query and the update.
     */
    private String userid;
    /**
     * Request code for the head-picture gallery; grid pictures use the literal 188 instead, and
     * onActivityResult tells the two apart by this code.
     */
    public static  final  int CHOOSE_RICHPIC=9529;
    /**
     * Cut path of a newly picked head picture; it stays null unless one is picked, and while null,
     * updatecraft receives no head image.
     */
    private String craftshead=null;
    ScenicMainAdapter mAttrAdapter;
    /**
     * selectpiclist backs the grid and mixes server URLs (containing http) with local cut paths;
     * uploadlist collects the URLs that will be sent with updatecraft.
     */
    List<String> selectpiclist,uploadlist;
    /**
     * Last cut path picked for the grid; updatecraftpic places it at changepicpoi.
     */
    String changedpic;
    /**
     * Grid index being replaced, or -1 when the tap was on the position past the last picture and
     * a new picture is to be appended.
     */
    int changepicpoi;
    /**
     * Index of the chosen work time; -1 means none chosen and blocks submit.
     */
    int worktimesize=-1;

    public static MyPersoncraftFragment newInstance() {
        Bundle args = new Bundle();
        MyPersoncraftFragment fragment = new MyPersoncraftFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_mycrafts;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getString(R.string.bt_geren));
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        userid=mUserInfo.getUserId();
        selectpiclist = new ArrayList<>();
        uploadlist= new ArrayList<>();
        Display localDisplay = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        localDisplay.getMetrics(metrics);
        float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division. On a 1080-pixel, 480-dpi screen with
        // density 3.0 it gives 2 * 60 * 3.0 / 2 = 180, and each of the two columns gets (1080 -
        // 180) / 2 = 450 pixels.
        int horizontalSpacing = (int) (metrics.widthPixels / metrics.densityDpi * 60.0 * scale / 2.0);
        int iWidth2=(metrics.widthPixels-horizontalSpacing)/2;
        // The square cell size is stored in static fields on Constant rather than passed to the
        // adapter.
        Constant.addshowimgwidth=iWidth2;
        Constant.addshowimgHeight=iWidth2;
        // Every later change to selectpiclist in this class is followed by notifyDataSetChanged to
        // refresh the grid.
        mAttrAdapter= new ScenicMainAdapter(getContext(),selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);
        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String mdatga=getString(R.string.editpic);
                // A position equal to the list size lies past the last picture, so the dialog
                // offers adding a new picture and changepicpoi becomes -1; any other position
                // marks that picture for replacement. With three pictures, tapping position 3
                // appends and tapping position 1 replaces the second.
                if(position==selectpiclist.size()){
                    mdatga=getString(R.string.editnewpic);
                    changepicpoi=-1;
                }else {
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
                                // Only the positive button opens the gallery; any other button
                                // does nothing in this callback.
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        // Picks a single image, cropped to a fixed 1:1 ratio and
                                        // compressed. The result returns to onActivityResult under
                                        // request code 188, and changepicpoi still holds the index
                                        // set by the tap above.
                                        PictureSelector.create(MyPersoncraftFragment.this)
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
                                                .freeStyleCropEnabled(false)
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
                                }
                            }
                        })
                        .show();
            }
        });
        idGeidview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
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
                                        // This guard stops a long press on the position past the
                                        // last picture from removing anything.
                                        if(position<selectpiclist.size()){
                                            selectpiclist.remove(position);
                                        }
                                        mAttrAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Loads the stored profile for the logged-in user; the result comes back through
        // querymypersioncraft.
        getPresenter().querypersioncraft(userid);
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
        ToastUtils.showToast(getActivity(),""+e.getMessage());
    }

    /**
     * Fills the form only when a record exists. With a null record the form stays empty and
     * worktimesize stays -1, so submit is blocked until a work time is picked.
     */
    @Override
    public void querymypersioncraft(CraftBaseData mdatalist) {
        if(mdatalist!=null){
            ImageLoaderUtils.displaycornor(getContext(),editHead,mdatalist.getPic(),4);
            craftname.setText(""+mdatalist.getName());
            craftcont.setText(""+mdatalist.getIntroduction());
            // isBusy 1 shows the busy label in the addcart colour, and any other value shows free.
            // Submit later turns the label text back into "1" or "0".
            if(mdatalist.getIsBusy()==1){
                btnSelectstatiu.setText(getString(R.string.busy));
                btnSelectstatiu.setTextColor(getResources().getColor(R.color.addcart));
            }else {
                btnSelectstatiu.setText(getString(R.string.free));
                btnSelectstatiu.setTextColor(getResources().getColor(R.color.free));
            }
            goodat.setText(""+mdatalist.getSkill());
            detailaddress.setText(""+mdatalist.getAddress());
            phone.setText(""+mdatalist.getMobile());
            worktime.setText(""+mdatalist.getSeniority());
            // The seniority is parsed as the work-time index, the same kind of value the work-time
            // dialog stores in worktimesize.
            worktimesize=Integer.valueOf(mdatalist.getSeniority());
            // Server picture URLs are appended after whatever the list already holds.
            selectpiclist.addAll(mdatalist.getCaseShow());
            mAttrAdapter.notifyDataSetChanged();
            Log.e("xxxxx",selectpiclist.size()+"=="+mAttrAdapter.getCount());
        }
    }

    @Override
    public void updatepersioncraft() {
        ToastUtils.showToast(getContext(),getString(R.string.edit_success));
    }

    /**
     * Puts changedpic in place of the picture at changepicpoi when that index is still inside the
     * list, and otherwise appends it. With four pictures, changepicpoi 2 replaces index 2, while
     * -1 or 4 appends.
     */
    @Override
    public void updatecraftpic() {
        if((selectpiclist.size()-1)>=changepicpoi && changepicpoi!=-1){
            selectpiclist.remove(changepicpoi);
            selectpiclist.add(changepicpoi,changedpic);
        }else {
            selectpiclist.add(changedpic);
        }
        mAttrAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateimg(List<String> urllist) {
        uploadlist.addAll(urllist);
        //提交到后台
        getPresenter().updatecraft(craftshead!=null?FileUtil.getImgStr(craftshead):null, craftname.getText().toString(),
                craftcont.getText().length()==0?null:craftcont.getText().toString(), btnSelectstatiu.getText().equals(getString(R.string.busy))?"1":"0",
                goodat.getText().length()==0?null:goodat.getText().toString(), detailaddress.getText().length()==0?null:detailaddress.getText().toString(),
                phone.getText().toString(), ""+worktimesize,uploadlist.size()>0?uploadlist:null,userid);
    }

    @Override
    public MyPersoncraftPresenter createPresenter() {
        return new MyPersoncraftPresenter(getApp());
    }

    @OnClick({R.id.btn_back, R.id.edit_head, R.id.btn_selectstatiu, R.id.worktime, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_head:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(2)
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
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(CHOOSE_RICHPIC);
                break;
            case R.id.btn_submit:
                // Checks run in this order and stop at the first failure: name, busy status,
                // phone, work time. Content, skill and address may be empty.
                if(craftname.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.craftname)+getString(R.string.notnull));
                }else if(btnSelectstatiu.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.isbusy)+getString(R.string.notnull));
                }else if(phone.getText().length()==0){
                    ToastUtils.showToast(getActivity(),getString(R.string.contact)+getString(R.string.notnull));
                }else if(worktimesize==-1){
                    ToastUtils.showToast(getActivity(),getString(R.string.worktime)+getString(R.string.notnull));
                }else {
                    // uploadlist is cleared so that a repeated submit does not send the same URLs
                    // twice.
                    uploadlist.clear();
                    List<String > pic=new ArrayList<>();
                    // Splits the grid pictures. Entries containing http are already on the server
                    // and go straight to uploadlist; other non-empty entries are local paths,
                    // encoded with FileUtil.getImgStr for upload; empty entries are skipped.
                    for(int i=0;i<selectpiclist.size();i++){
                        String musrl=selectpiclist.get(i);
                        if(musrl.length()>0){
                            if(musrl.contains("http")){
                                uploadlist.add(musrl);
                            }else {
                                pic.add(FileUtil.getImgStr(musrl));
                            }
                        }
                    }
                    // When at least one local picture exists, updatecraft waits for the upload
                    // result in updateimg. Otherwise it is sent at once with the same arguments:
                    // uploadlist becomes null when empty, and the head image is null unless one
                    // was picked.
                    if(pic.size()>0){
                        //先上传图片列表 返回后提交到后台
                        getPresenter().updatepics("2",pic);
                    }else {
                        //提交到后台
                        getPresenter().updatecraft(craftshead!=null?FileUtil.getImgStr(craftshead):null, craftname.getText().toString(),
                                craftcont.getText().length()==0?null:craftcont.getText().toString(), btnSelectstatiu.getText().equals(getString(R.string.busy))?"1":"0",
                                goodat.getText().length()==0?null:goodat.getText().toString(), detailaddress.getText().length()==0?null:detailaddress.getText().toString(),
                                phone.getText().toString(), ""+worktimesize,uploadlist.size()>0?uploadlist:null,userid);
                    }
                }
                break;
            case R.id.btn_selectstatiu:
                // Index 0 is busy and 1 is free. The dialog opens on the choice matching the
                // current label, and the label colour follows the chosen index.
                String selitem[] =new String[]{getString(R.string.busy),getString(R.string.free)};
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.isbusy)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(selitem)
                        .itemsCallbackSingleChoice(btnSelectstatiu.getText().equals(getString(R.string.busy))?0:1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if(which==0){
                                    btnSelectstatiu.setTextColor(getResources().getColor(R.color.addcart));
                                }else {
                                    btnSelectstatiu.setTextColor(getResources().getColor(R.color.free));
                                }
                                btnSelectstatiu.setText(text);
                                // Returning true accepts the selection.
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
            case R.id.worktime:
                // worktimesize keeps the chosen index into the worktime array, not the text, so
                // index 0 is valid and only -1 means unset. The dialog always opens on index 0.
                String selites[] = getResources().getStringArray(R.array.worktime);    //返回的是String数组
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.worktime)
                        .positiveColor(getResources().getColor(R.color.yellow))
                        .widgetColor(getResources().getColor(R.color.yellow))
                        .items(selites)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                worktimesize=which;
                                worktime.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;
        }
    }
    /**
     * Only RESULT_OK results are handled; a cancelled gallery leaves the grid and the head image
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // getCutPath is used because both gallery calls enable cropping.
                        changedpic = selectPaths.get(0).getCutPath();
                        // changepicpoi, set when the grid item was tapped, decides between
                        // replacing that picture and appending a new one.
                        if(changepicpoi!=-1){
                            selectpiclist.set(changepicpoi,changedpic);
                        }else {
                            selectpiclist.add(changedpic);
                        }
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    break;
                case CHOOSE_RICHPIC:
                    List<LocalMedia> selectPath = PictureSelector.obtainMultipleResult(data);
                    if (selectPath.size() > 0) {
                        List<String> pic=new ArrayList<>();
                        // Only the path is stored and shown here; it is encoded and sent at the
                        // next submit.
                        craftshead = selectPath.get(0).getCutPath();
                        ImageLoaderUtils.displaycornor(getContext(),editHead,craftshead,4);
                    }
                    break;
                // Address picks return under ADDADDRESS. The chosen AddressData is kept in
                // defAddress, and its address fills the address field.
                case ADDADDRESS:
                     if(1006==resultCode){
                         Bundle bundle = data.getExtras();
                         if (bundle != null) {
                             AddressData mAddressData = (AddressData)bundle.getSerializable("selectdata");
                             defAddress=mAddressData;
                             detailaddress.setText(defAddress.getAddress());
                         }
                     }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Request code matched in onActivityResult for an address pick.
     */
    public final static  int ADDADDRESS=1005;
    AddressData defAddress=null;
}
