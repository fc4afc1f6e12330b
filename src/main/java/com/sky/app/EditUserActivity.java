/*
 * Lets the logged-in user change their nickname and avatar. The form starts from the shared
 * UserInfoSeriable profile, and the profile is written back only after the presenter reports
 * success. Picking a photo stores the cropped local path and sets changehead. Submit then either
 * uploads the image first, where updateimg receives the returned URL and chains into
 * updateuserinfo, or calls updateuserinfo directly. edituserinfo is the final success callback: it
 * copies the form into the profile, saves it, returns result code 1011 and closes the screen.
 */
package com.sky.app;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.UserInfoEditPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.view.UserInfoEditView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class EditUserActivity extends BaseMvpActivity<UserInfoEditView, UserInfoEditPresenter> implements UserInfoEditView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.nike_name)
    EditText nikeName;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Read once in initUI; its user id is sent with every update request.
     */
    UserInfo mUserInfo;
    /**
     * Holds the stored picture value, then the local crop path after a pick, then the uploaded URL
     * once updateimg runs.
     */
    String userhead;
    /**
     * True only between a successful pick and a returned upload URL; it decides whether submit
     * uploads first.
     */
    boolean changehead = false;


    @Override
    public int getRootViewId() {
        return R.layout.layout_edituserinfo;
    }

    @Override
    public void initUI() {
        mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // Starting from the stored picture means a submit without a new pick resends the picture
        // unchanged.
        userhead = mUserInfo.getUserPic();
        ImageLoaderUtils.displayRound(this, editHead, mUserInfo.getUserPic());
        nikeName.setText(mUserInfo.getNickName());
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
        // The dialog is dismissed before the toast so a failed request never leaves the loading
        // dialog up.
        dismissLoadingDialog();
        ToastUtils.showToast(this, e.getMessage());
    }

    @NonNull
    @Override
    public UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter(getApp());
    }

    @Override
    public void edituserinfo() {
        ToastUtils.showToast(this, "" + getString(R.string.edit_success));
        // The shared profile changes only here, after the server confirms, so backing out earlier
        // leaves the saved profile untouched.
        UserInfoSeriable.getInstance().getmUserInfo().setNickName(nikeName.getText().toString());
        UserInfoSeriable.getInstance().getmUserInfo().setUserPic(userhead);
        UserInfoSeriable.SaveShareUSERObject();
        Intent data = new Intent();
        // The Intent carries no extras; the caller can only tell from code 1011 that an edit
        // succeeded.
        setResult(1011, data);
        finish();

    }

    @Override
    public void updateimg(String imgurl) {

        // A null URL stops the chain and leaves changehead true, so the next submit tries the
        // upload again.
        if (imgurl != null) {
            userhead = imgurl;
            // Cleared so that a retry after a failed info update does not upload the same image
            // again.
            changehead = false;
            getPresenter().updateuserinfo(mUserInfo.getUserId(), "" + nikeName.getText().toString(), imgurl);
        }
    }


    @OnClick({R.id.btn_back, R.id.edit_head, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_head:
                // Single-image gallery with a camera option and a compressed 1:1 crop; code 188 is
                // matched in onActivityResult.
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
                        .forResult(188);
                break;
            case R.id.submit:
                // A new local image is first turned into an upload payload by FileUtil.getImgStr;
                // its URL arrives later in updateimg.
                if (changehead && userhead != null) {
                    List<String> mlist = new ArrayList<>();
                    mlist.add(FileUtil.getImgStr(userhead));
                    getPresenter().updatepic("1", mlist);
                } else {
                    getPresenter().updateuserinfo(mUserInfo.getUserId(), "" + nikeName.getText().toString(), userhead);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves userhead and changehead as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        changehead = true;
                        // The crop path is used because cropping is enabled; nothing is sent until
                        // submit.
                        userhead = selectPaths.get(0).getCutPath();
                        ImageLoaderUtils.displayRound(this, editHead, userhead);
                    }
                    break;
            }
        }
    }
}
