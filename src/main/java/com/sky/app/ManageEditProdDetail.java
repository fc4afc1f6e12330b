/*
 * Activity screen for editing one existing product. It reads the product id from the launching
 * intent and asks the presenter to load the product, then fills the name, price, stock, internal
 * price, home-page flag, picture grid and remark from the returned data. Tapping a grid cell
 * confirms, then opens the image picker; the cropped file is encoded and sent to the presenter
 * with the index held in changepicpoi, and updateimg replaces or appends a URL in selectpiclist.
 * The remark is edited as HTML in a near-full-screen rich-text dialog. Saving checks the required
 * fields, calls the presenter's update, and on success returns result 1002 and closes.
 */
package com.sky.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.sky.app.adapter.ScenicMainAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.ManageEditProdPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.view.ManageEditProdView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.RichEditor;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.EditProdData;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 *商品管理界面-编辑商品
 */
public class ManageEditProdDetail extends BaseMvpActivity<ManageEditProdView, ManageEditProdPresenter> implements ManageEditProdView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_edit)
    TextView btn_edit;
    @BindView(R.id.prodname)
    EditText prodname;
    @BindView(R.id.prodprice)
    EditText prodprice;
    @BindView(R.id.prodnum)
    EditText prodnum;
    @BindView(R.id.priceInter)
    EditText priceInter;
    @BindView(R.id.if_sethome)
    CheckBox ifSethome;
    @BindView(R.id.iv_num_reduce)
    CheckBox ivNumReduce;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;
    @BindView(R.id.addremark)
    TextView addremark;

    private String storeId;
    private Subscription subsInsert;
    private String userid;
    /**
     * Picture URLs shown in the grid, in display order. It is assigned once in initUI and
     * afterwards only mutated in place, so it stays the same object that was handed to the grid's
     * adapter.
     */
    List<String> selectpiclist;
    ScenicMainAdapter mAttrAdapter;
    /**
     * Read from the "productId" extra. It stays null if the activity was started without extras,
     * and is then passed unchanged to the presenter's query, update and picture calls.
     */
    String productId;
    /**
     * Remark editor dialog last opened, if any; addremark cancels it before building a new one, so
     * at most one is open.
     */
    AlertDialog payenddialog;
    ImageView btn_back;
    ImageView btn_ok;
    /**
     * Rich-text editor inside the remark dialog. It is null until the dialog is first opened,
     * which is why updaterichimg checks it before inserting.
     */
    RichEditor mEditor;

    @Override
    public int getRootViewId() {
        return R.layout.layout_editprodetail;
    }

    @Override
    public void initUI() {
        //获得商品id
        Bundle mbundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the lookup is guarded.
        if (mbundle != null) {
            productId = mbundle.getString("productId");
        }

        // The current user's store and user ids are cached here from the shared user-info
        // singleton.
        UserInfo mUserInfo= UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        userid = mUserInfo.getUserId();

        selectpiclist = new ArrayList<>();
        //设置gridview中的item的宽高
        Display localDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        localDisplay.getMetrics(metrics);
        float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division and truncates. For example, with width 1080
        // px, 480 dpi and density 3.0: 1080/480 = 2, then 2 * 68 * 3 / 2 = 204 px of total
        // spacing.
        int horizontalSpacing = (int) ((metrics.widthPixels / metrics.densityDpi * 68.0 * scale / 2.0));
        // Four cells per row share what remains; continuing the example, (1080 - 204) / 4 = 219 px
        // per cell.
        int iWidth2 = (metrics.widthPixels - horizontalSpacing) / 4;
        // The same value is stored as both width and height, giving square picture cells.
        Constant.addshowimgwidth = iWidth2;
        Constant.addshowimgHeight = iWidth2;

        //----------------------------------轮播图片数组---------------------------------------------------
        mAttrAdapter = new ScenicMainAdapter(this, selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);

        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("clickoi","position:"+position);
                String mdatga =getString(R.string.editpic);
                // A position equal to the list size is one past the last picture, and is treated
                // as the add slot, with different dialog text.
                if (position == selectpiclist.size()) {
                    mdatga=getString(R.string.editnewpic);
                    // -1 tells updateimg to append rather than replace; any other value is the
                    // grid index to overwrite.
                    changepicpoi=-1;
                } else {
                    changepicpoi=position;
                }
                new MaterialDialog.Builder(ManageEditProdDetail.this).title(R.string.dialog_title).content(mdatga)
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
                                        // Single picture only, with cropping fixed at 16:9 and
                                        // compression. The result returns to onActivityResult with
                                        // request code 188.
                                        PictureSelector.create(ManageEditProdDetail.this)
                                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频
                                                .theme(R.style.picture_white_style)
                                                .maxSelectNum(1)
                                                .imageSpanCount(3)
                                                .selectionMode(1)// 单选
                                                .previewImage(true)
                                                .isCamera(true)
                                                .isZoomAnim(true)
                                                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                                                .setOutputCameraPath(Constant.getimgpath())// 自定义拍照保存路径
                                                .enableCrop(true)
                                                .compress(true)// 是否压缩
                                                .compressMode(1)
                                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                                .circleDimmedLayer(false)// 是否圆形裁剪
                                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                                .openClickSound(false)// 是否开启点击声音
                                                .previewEggs(true)// 预览图片 是否增加不规则皱褶
                                                .cropCompressQuality(90)// 裁剪压缩质量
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
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                new MaterialDialog.Builder(ManageEditProdDetail.this).title(R.string.dialog_title).content(getString(R.string.suredel))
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
                                        // A long press on the add slot has no picture to remove,
                                        // so only the adapter refresh runs.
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
                return true;
            }
        });

    }

    @Override
    public void initData() {
        // Runs with the id read in initUI; the loaded product comes back through
        // queryprodbaseinfo.
        getPresenter().queryprodinfo(productId);
    }

    @Override
    public void queryprodbaseinfo(EditProdData mdatalist) {
        prodname.setText(mdatalist.getProductName());
        prodprice.setText(mdatalist.getPriceNow());
        prodnum.setText(mdatalist.getAllNum());
        priceInter.setText(mdatalist.getPriceInter());
        ifSethome.setChecked(mdatalist.getIsHome() == 1);
        // Cleared and refilled rather than reassigned, so the adapter keeps the same list object,
        // and notifyDataSetChanged redraws the grid.
        selectpiclist.clear();
        selectpiclist.addAll(mdatalist.getProductPics());
        mAttrAdapter.notifyDataSetChanged();
        addremark.setText(mdatalist.getRemark());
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
        // A failure only closes the loading dialog; no message is shown here.
        dismissLoadingDialog();
    }

    @Override
    public void updaterichimg(String url) {
        // Remark images can only be inserted once the editor exists, that is, after the remark
        // dialog has been opened.
        if (mEditor != null) {
            mEditor.insertImage(url, "pic");
        }
    }

    /**
     * Index chosen by the last grid tap: -1 for adding, otherwise the picture to replace. It is
     * read when the picked file is sent to the presenter and again in updateimg; before any tap it
     * is 0.
     */
    int changepicpoi;
    @Override
    public void updateimg(String url) {
        if (url != null) {
            //判断是需要替换还是增加图片
            if (selectpiclist.size() - 1 >= changepicpoi && changepicpoi != -1) {
                selectpiclist.remove(changepicpoi);
                selectpiclist.add(changepicpoi, url);
            } else {
                selectpiclist.add(url);
            }
            mAttrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatesuccess()
    {
        ToastUtils.showToast(ManageEditProdDetail.this,getString(R.string.edit_success));
        Intent data=new Intent();
        // Returns result code 1002 with an empty intent to the caller before closing.
        setResult(1002,data);
        finish();
    }

    @Override
    public ManageEditProdPresenter createPresenter() {
        return new ManageEditProdPresenter(getApp());
    }
    @OnClick({R.id.btn_back, R.id.btn_edit,R.id.addremark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.addremark:
                addremark();
                break;
            case R.id.btn_edit:
                // Name, price and count are checked in that order, and only the first empty one is
                // reported; the internal price and remark are optional.
                if (prodname.getText().length()==0)
                {
                    ToastUtils.showToast(ManageEditProdDetail.this,getString(R.string.prodname)+getString(R.string.notnull));
                }else if (prodprice.getText().length()==0)
                {
                    ToastUtils.showToast(ManageEditProdDetail.this,getString(R.string.prodprice)+getString(R.string.notnull));
                }else if (prodnum.getText().length()==0)
                {
                    ToastUtils.showToast(ManageEditProdDetail.this,getString(R.string.prodnum)+getString(R.string.notnull));
                }else {
                    // Empty optional fields are sent as null rather than "", and the home-page
                    // flag as the string "1" or "0".
                    getPresenter().updateprod(productId,prodname.getText().toString(),priceInter.getText().length()>0?priceInter.getText().toString():null
                    ,prodprice.getText().toString(),prodnum.getText().toString(),addremark.getText().length()>0?addremark.getText().toString():null,ifSethome.isChecked()?"1":"0");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Request code for a picture picked from the remark editor, kept apart from 188, which is used
     * for grid pictures.
     */
    public static final int CHOOSE_RICHPIC=9527;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // Cropping is enabled, so the cut path is encoded. The index is sent as
                        // text, for example "-1" when adding or "2" when replacing the third
                        // picture.
                        getPresenter().updatepic(productId, FileUtil.getImgStr(selectPaths.get(0).getCutPath()),changepicpoi+"");
                    }
                    break;
                case CHOOSE_RICHPIC:
                    List<LocalMedia> selectPath = PictureSelector.obtainMultipleResult(data);
                    if (selectPath.size() > 0) {
                        List<String> mlist=new ArrayList<>();
                        mlist.add(FileUtil.getImgStr(selectPath.get(0).getCutPath()));
                        // The single encoded image is wrapped in a list and sent with the fixed
                        // first argument "2", instead of the product id used for grid pictures.
                        getPresenter().updatepic("2", mlist);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private void addremark() {
        // Any earlier dialog is cancelled first, so repeated taps do not stack dialogs.
        if (payenddialog!=null)
        {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(this,R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced, so the inflated editor layout
        // appears in place of the AlertDialog's default layout.
        payenddialog.show();
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_richtxt, null);
        Window localWindow = payenddialog.getWindow();
        //根据屏幕大小适配
        int height;
        int weight;
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        weight = wm.getDefaultDisplay().getWidth();
        // The editor takes 90% of each screen dimension; on a 1080 x 1920 screen that is 972 x
        // 1728 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                weight * 9 / 10,
                height * 9 / 10);
        localWindow.setContentView(view, params);
        // AlertDialog sets this flag when its own layout has no text fields. Clearing it lets the
        // soft keyboard open for the editor.
        payenddialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mEditor = (RichEditor) view.findViewById(R.id.et_new_content);
        ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payenddialog.cancel();
            }
        });

        ImageView btn_ok = (ImageView) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the editor's HTML as the remark text, which is later sent as the remark
                // when the product is saved. The back button closes the dialog without copying
                // anything.
                addremark.setText(""+mEditor.getHtml());
                payenddialog.cancel();
            }
        });
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.loadCSS("file:///android_asset/img.css");
        mEditor.setPadding(8, 8, 8, 8);
        mEditor.setEditorFontColor(getResources().getColor(R.color.normaltext));
        mEditor.setPlaceholder(getString(R.string.insertcon));
        // Loads the current remark, so reopening the dialog continues from the last saved HTML.
        mEditor.setHtml(addremark.getText().toString());
        view.findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
            }
        });

        view.findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
            }
        });

        view.findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBold();
            }
        });

        view.findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setItalic();
            }
        });


        view.findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setStrikeThrough();
            }
        });

        view.findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setUnderline();
            }
        });


        view.findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(1);
            }
        });

        view.findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(2);
            }
        });

        view.findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(3);
            }
        });

        view.findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(4);
            }
        });

        view.findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(5);
            }
        });

        view.findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(6);
            }
        });

        // Opens the picker for an inline picture, whose result arrives in onActivityResult under
        // CHOOSE_RICHPIC.
        view.findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectinsrtpic();
            }
        });
    }
    private void selectinsrtpic() {
        // Although multiple-selection mode is set, maxSelectNum caps it at one picture. Cropping
        // starts at 9:16 and the crop box can be dragged freely.
        PictureSelector.create(ManageEditProdDetail.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)// 多选
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath(Constant.getimgpath())// 自定义拍照保存路径
                .enableCrop(true)
                .compress(true)// 是否压缩
                .compressMode(1)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(9, 16)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片 是否增加不规则皱褶
                .cropCompressQuality(90)// 裁剪压缩质量
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(CHOOSE_RICHPIC);//结果回调onActivityResult code

    }
    // 关闭软键盘
    private void closeSoftKeyInput() {
        // Hides the keyboard from the focused view's window only while the input method reports
        // being active; HIDE_NOT_ALWAYS keeps it open if the user explicitly forced it to show.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 打开软键盘
    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
