/*
 * Lets a user review an order with a text, one of three grade choices, three star ratings and
 * optional pictures that are picked and cropped through PictureSelector. initUI reads orderId,
 * storeId and prodpic from the launching intent, sizes the picture grid, and wires the grid and
 * rating listeners, which keep selectpiclist and the three score fields current. Publishing first
 * validates the input. With no pictures it sends the comment at once with flag "0"; with pictures
 * it passes the converted images to updatepics, and the updateimg callback sends the comment with
 * flag "1" and the returned paths. commentsucc closes the screen with result code 8888.
 */
package com.sky.app;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.CommentAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.CommentPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.StringHelper;
import com.sky.app.view.CommentView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.RatingBarView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class CommentOrderFragment extends BaseMvpActivity<CommentView, CommentPresenter> implements CommentView {

    @BindView(R.id.btcancel)
    ImageButton btCancel;
    @BindView(R.id.ed_context)
    EditText edContext;
    @BindView(R.id.img_good1)
    LinearLayout imgGood1;
    @BindView(R.id.img_good2)
    LinearLayout imgGood2;
    @BindView(R.id.img_good3)
    LinearLayout imgGood3;
    @BindView(R.id.btn_public)
    TextView btnPublic;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;

    String orderId;
    String type;
    String storeId;
    String prodpic;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.comment1)
    RatingBarView comment1;
    @BindView(R.id.comment2)
    RatingBarView comment2;
    @BindView(R.id.comment3)
    RatingBarView comment3;

    /**
     * Each score stays 0 until its rating bar reports a value, and publishing is refused while any
     * of the three is still 0.
     */
    int oneScore = 0;
    int twoScore = 0;
    int threeScore = 0;
    String content;
    /**
     * Null until the first publish attempt, which sets it from the selected grade layout; the
     * value is kept across later attempts.
     */
    String grade;
    CommentAdapter mAttrAdapter;
    /**
     * Local cropped image paths in the order they were added. The grid adapter is built on this
     * same list, so every change must be followed by notifyDataSetChanged.
     */
    List<String> selectpiclist;
    UserInfo mUserInfo;
    String userId;

    @Override
    public int getRootViewId() {
        return R.layout.layout_comment;
    }


    @Override
    public void initUI() {
        Bundle mbundle = getIntent().getExtras();
        // Without extras, orderId, storeId and prodpic stay null and are sent on as null.
        if (mbundle != null) {
            orderId = mbundle.getString("orderId");
            storeId = mbundle.getString("storeId");
            prodpic = mbundle.getString("prodpic");
        }
        comment1.setmClickable(true);
        comment2.setmClickable(true);
        comment3.setmClickable(true);


        mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        selectpiclist = new ArrayList<>();
        ImageLoaderUtils.display(CommentOrderFragment.this, imgIcon, prodpic);
        /**
         * 动态设置适配器所需要的图片的宽和高
         */
        Display localDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        localDisplay.getMetrics(metrics);
        float sacle = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division, so the width in inches is truncated first.
        // For example, 1080 px at 480 dpi gives 2, and with density 3.0 the result is 2 * 68 * 3 /
        // 2 = 204.
        int addshowimgwi = (int) ((metrics.widthPixels / metrics.densityDpi) * 68.0 * sacle / 2.0);
        // Continuing the example, (1080 - 204) / 4 = 219, and both Constant fields below receive
        // this same value.
        int addshowimgHeight = (metrics.widthPixels - addshowimgwi) / 4;
        Constant.addshowimgwidth = addshowimgHeight;
        Constant.addshowimgHeight = addshowimgHeight;

        mAttrAdapter = new CommentAdapter(CommentOrderFragment.this, selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);

        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell just past the last picture reacts, so tapping an existing picture
                // does nothing.
                if (position == selectpiclist.size()) {
                    // Picks one image, or takes one with the camera into Constant.getimgpath().
                    // The image is cropped from a 1:1 starting frame and compressed, and request
                    // code 188 is matched in onActivityResult.
                    PictureSelector.create(CommentOrderFragment.this)
                            .openGallery(PictureMimeType.ofImage())//mimeType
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
                            .freeStyleCropEnabled(true)//裁剪框是否可拖
                            .circleDimmedLayer(false)//圆形裁剪
                            .showCropFrame(false)//是否显示裁剪边框
                            .showCropGrid(false)//是否显示裁剪矩阵框
                            .openClickSound(false)
                            .previewEggs(true)
                            .cropCompressQuality(90)//裁剪压缩质量
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(188);//结果回调onActivityResult code
                }
            }
        });

        // 长按监听
        idGeidview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                // The add cell is consumed without a dialog. Returning true here and below keeps
                // the ordinary item click from also firing.
                if (position >= selectpiclist.size()) {
                    return true;
                }
                new MaterialDialog.Builder(CommentOrderFragment.this)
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
                                        // position was captured when the long press happened and
                                        // is removed only after the user confirms. The negative
                                        // button matches no case and leaves the list unchanged.
                                        selectpiclist.remove(position);
                                        mAttrAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        }).show();
                return true;
            }
        });

        // The bind objects 1 to 3 are passed back to onRating but not used there; each listener
        // writes only its own score field.
        comment1.setBindObject(1);
        comment1.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object bindObject, int RatingScore) {
                oneScore = RatingScore;
            }
        });

        comment2.setBindObject(2);
        comment2.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object bindObject, int RatingScore) {
                twoScore = RatingScore;
            }
        });

        comment3.setBindObject(3);
        comment3.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object bindObject, int RatingScore) {
                threeScore = RatingScore;
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // Keeps only the first result's cut path, which matches maxSelectNum(1)
                        // and the enabled crop.
                        selectpiclist.add(selectPaths.get(0).getCutPath());
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @NonNull
    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(getApp());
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
        ToastUtils.showToast(CommentOrderFragment.this, e.getMessage());
    }

    @Override
    public void updateimg(List<String> picpath) {
        getPresenter().comment(orderId,  mUserInfo.getUserId(), "1",
                storeId, edContext.getText().toString(), "" + grade, "" + oneScore, "" + twoScore, "" + threeScore, picpath);

    }

    @OnClick({R.id.btcancel, R.id.img_good1, R.id.img_good2, R.id.img_good3, R.id.btn_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btcancel:
                finish();
                break;
            // The three grade layouts act as a radio group: selecting one clears the other two,
            // and publish reads the selected state.
            case R.id.img_good1:
                imgGood1.setSelected(true);
                imgGood2.setSelected(false);
                imgGood3.setSelected(false);
                break;
            case R.id.img_good2:
                imgGood1.setSelected(false);
                imgGood2.setSelected(true);
                imgGood3.setSelected(false);
                break;
            case R.id.img_good3:
                imgGood1.setSelected(false);
                imgGood2.setSelected(false);
                imgGood3.setSelected(true);
                break;
            case R.id.btn_public:
                // Checks run in this order: empty text, then no grade, then any unrated score.
                // Each failure shows a toast and returns without calling the presenter.
                if (edContext.getText().length() == 0) {
                    ToastUtils.showToast(CommentOrderFragment.this, getString(R.string.titlenotnull));
                    return;
                }
                List<String> pic = new ArrayList<>();
                for (int i = 0; i < selectpiclist.size(); i++) {
                    String musrl = selectpiclist.get(i);
                    // Each local path is converted by FileUtil.getImgStr, and the converted
                    // strings rather than the paths go to updatepics.
                    pic.add(FileUtil.getImgStr(musrl));
                }

                if (imgGood1.isSelected()) {
                    grade = "1";
                } else if (imgGood2.isSelected()) {
                    grade = "2";
                } else if (imgGood3.isSelected()) {
                    grade = "3";
                }
                // Catches the case where no grade layout was ever selected and grade is still
                // null.
                if (StringHelper.empty(grade)) {
                    ToastUtils.showToast(CommentOrderFragment.this, getString(R.string.gradlenotnull));
                    return;
                }
                if (oneScore == 0 || twoScore == 0 || threeScore == 0) {
                    ToastUtils.showToast(CommentOrderFragment.this, getString(R.string.gradlenotnull));
                    return;
                }
                // With pictures, the comment is sent later from updateimg. Without them, it goes
                // out now with flag "0" and a null picture list.
                if (pic.size() > 0) {
                    getPresenter().updatepics("2", pic);
                } else {
                    getPresenter().comment(orderId,  mUserInfo.getUserId(), "0",
                            storeId, edContext.getText().toString(),"" + grade, "" + oneScore, "" + twoScore, "" + threeScore,null);
                }

                break;
        }
    }

    @Override
    public void commentsucc() {
        // The caller receives result code 8888 in its onActivityResult, and the intent carries no
        // extras.
        Intent data = new Intent();
        Bundle mbundle = new Bundle();
        setResult(8888, data);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
