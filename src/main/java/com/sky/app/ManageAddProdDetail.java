/*
 * Android screen for composing a new product and submitting it through ManageAddProdPresenter.
 * initUI reads the launch extras and the current user, then sizes and wires a picture grid.
 * Picking and deleting pictures in the grid edits selectpiclist. Tapping the attribute field asks
 * the presenter for types, and its queryattrtype callback opens a picker dialog that sets
 * selected. The remark dialog hosts a RichEditor whose picked images are uploaded by the presenter
 * and come back through updateimg. Saving validates the fields, sends everything to insertprod,
 * and insertprodsuccess closes the screen with result 1002.
 */
package com.sky.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sky.app.adapter.AttrtypeAdapter;
import com.sky.app.adapter.ScenicMainAdapter;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.base.MyApp;
import com.sky.app.presenter.ManageAddProdPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.FileUtil;
import com.sky.app.view.ManageAddProdView;
import com.sky.app.widget.CusGridView;
import com.sky.app.widget.RichEditor;
import com.sky.app.widget.SpaceItemNormal;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.AttrTypeData;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ManageAddProdDetail extends BaseMvpActivity<ManageAddProdView, ManageAddProdPresenter> implements ManageAddProdView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.prodname)
    EditText prodname;
    @BindView(R.id.prodprice)
    EditText prodprice;
    @BindView(R.id.prodnum)
    EditText prodnum;
    @BindView(R.id.attrtype)
    TextView attrtype;
    @BindView(R.id.addremark)
    TextView addremark;
    @BindView(R.id.iv_num_reduce)
    CheckBox ivNumReduce;
    @BindView(R.id.if_sethome)
    CheckBox ifSethome;
    @BindView(R.id.id_geidview)
    CusGridView idGeidview;
    @BindView(R.id.attrname)
    EditText attrname;
    @BindView(R.id.booleanshow)
    LinearLayout booleanshow;
    @BindView(R.id.priceInter)
    EditText priceInter;
    @BindView(R.id.canaddsongname)
    EditText canaddsongname;

    /**
     * Store id of the signed-in user, set in initUI and sent with both the attribute-type query
     * and the product insert.
     */
    private String storeId;
    private String userid;
    /**
     * Local paths of the cropped pictures, in grid order; the grid click handler treats the
     * position equal to this list's size as the add-picture cell.
     */
    List<String> selectpiclist;
    ScenicMainAdapter mAttrAdapter;
    AlertDialog payenddialog;
    /**
     * Request code that marks a pick made from the remark editor, so onActivityResult can tell it
     * apart from grid picks, which use 188.
     */
    public static final int CHOOSE_RICHPIC = 9527;
    /**
     * Set only when the remark dialog is built, so updateimg checks it for null; it keeps pointing
     * at the last dialog's editor after that dialog is cancelled.
     */
    RichEditor mEditor;
    private Subscription subsInsert;
    /**
     * Attribute types from the latest non-empty query result; an empty result leaves the previous
     * contents in place.
     */
    List<AttrTypeData> attrTypelist;
    AlertDialog selectattrtype;
    AttrtypeAdapter mAttrtypeAdapter;
    RecyclerView mRecyclerView;
    /**
     * Attribute type chosen for the product; stays null until the user picks one, and save refuses
     * to proceed while it is null.
     */
    AttrTypeData selected;
    EditText enterattrtype;
    ImageView btn_back;
    ImageView btn_ok;
    /**
     * False when the screen is launched without extras; decides whether booleanshow is visible and
     * whether typeSubId is read.
     */
    boolean canaddprod;
    /**
     * Read from extras only when canaddprod is false; otherwise it stays null and insertprod
     * receives null.
     */
    String typeSubId;

    @Override
    public int getRootViewId() {
        return R.layout.layout_addprodetail;
    }

    @Override
    public void initUI() {
        // Without extras both canaddprod and typeSubId keep their defaults, false and null.
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            canaddprod = mbundle.getBoolean("canaddprod");
            if (!canaddprod) {
                typeSubId = mbundle.getString("typeSubId");
            }
        }
        if(canaddprod)
        {
            booleanshow.setVisibility(View.VISIBLE);
        }
        else
        {
            booleanshow.setVisibility(View.GONE);
        }
        // The user is dereferenced without a check, so a user must already be stored before this
        // screen opens.
        UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
        storeId = mUserInfo.getStoreId();
        userid = mUserInfo.getUserId();
        selectpiclist = new ArrayList<>();
        attrTypelist = new ArrayList<>();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float density = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division, so only whole inches count; for 1080 px at
        // 480 dpi with density 3.0 this gives 2 * 68.0 * 3.0 / 2.0 = 204 px of padding.
        int gridpadding = (int) (dm.widthPixels / dm.densityDpi * 68.0 * density / 2.0);
        // Continuing the example, (1080 - 204) / 4 = 219 px per cell, four cells to a row.
        int avgwidth = (dm.widthPixels - gridpadding) / 4;
        // Width and height get the same value, so grid thumbnails are square, and both are stored
        // as statics in Constant.
        Constant.addshowimgwidth = avgwidth;
        Constant.addshowimgHeight = avgwidth;
        mAttrAdapter = new ScenicMainAdapter(this, selectpiclist);
        idGeidview.setAdapter(mAttrAdapter);
        idGeidview.setFocusable(false);
        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("clickoi", "position:" + position);
                // Only the trailing add cell opens the picker: one image, square crop, camera
                // allowed, answered in onActivityResult with request code 188.
                if (position == selectpiclist.size()) {
                    PictureSelector.create(ManageAddProdDetail.this)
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
                }

            }
        });
        idGeidview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on the add cell is consumed without a dialog; returning true also
                // stops the press from being handled as a normal click.
                if (position >= selectpiclist.size()) {
                    return true;
                }
                new MaterialDialog.Builder(ManageAddProdDetail.this)
                        .title(R.string.dialog_title)
                        .content(getString(R.string.suredel))
                        .negativeColorRes(R.color.menu_text_normal)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.delete))
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancel changes nothing; delete removes the picture at the
                                // position captured when the long press began, then redraws the
                                // grid.
                                switch (which) {
                                    case NEGATIVE:
                                        break;
                                    case POSITIVE:
                                        dialog.dismiss();
                                        selectpiclist.remove(position);
                                        //notify adapter
                                        mAttrAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {
        // Paired with onCompleted and onError, which both hide the same loading dialog.
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Failures only hide the loading dialog; the user sees no message here.
        dismissLoadingDialog();

    }

    @Override
    public void queryShopclassfity(List<ShopClassfityData> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetail(List<ShopDataInfo> mdatalist) {

    }

    @Override
    public void queryShopclassfitydetailmore(List<ShopDataInfo> mdatalist) {

    }

    /**
     * Presenter callback after an editor image upload; the returned URL is inserted into the
     * editor only if the remark dialog has been built.
     */
    @Override
    public void updateimg(String url) {
        if (mEditor != null) {
            mEditor.insertImage(url, "pic");
        }
    }

    /**
     * The dialog is rebuilt first, and building it creates a fresh, empty mAttrtypeAdapter, so the
     * setNewData below fills that new adapter.
     */
    @Override
    public void queryattrtype(List<AttrTypeData> mdatalist) {
        querytypeattr();
        // An empty result still opens the dialog, but with an empty list.
        if (mdatalist.size() > 0) {
            attrTypelist.clear();
            attrTypelist.addAll(mdatalist);
            if (mAttrtypeAdapter != null)
                mAttrtypeAdapter.setNewData(attrTypelist);
        }
    }

    @Override
    public void deletesuccess(int poi) {

    }

    /**
     * Reports success to the caller with result code 1002 and an empty Intent, then closes the
     * screen.
     */
    @Override
    public void insertprodsuccess() {
        Intent data = new Intent();
        setResult(1002, data);
        finish();
    }

    @Override
    public ManageAddProdPresenter createPresenter() {
        return new ManageAddProdPresenter(getApp());
    }


    @OnClick({R.id.btn_back, R.id.attrtype, R.id.btn_save, R.id.addremark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.attrtype:
                // The presenter answers through queryattrtype, and that callback is what opens the
                // picker dialog.
                getPresenter().queryattrtype(storeId);
                break;
            case R.id.btn_save:
                // Checks run in order: name, price, count, then attribute type. The first failure
                // shows a toast and stops, so nothing is sent. Only emptiness is checked, not
                // number format.
                if (prodname.getText().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.prodname) + getString(R.string.notnull));
                    break;
                }
                if (prodprice.getText().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.prodprice) + getString(R.string.notnull));
                    break;
                }
                if (prodnum.getText().length() == 0) {
                    ToastUtils.showToast(this, getString(R.string.prodnum) + getString(R.string.notnull));
                    break;
                }
                if (selected == null) {
                    ToastUtils.showToast(this, getString(R.string.attrtype) + getString(R.string.notnull));
                    break;
                }
                // Each local path is turned into a string by FileUtil.getImgStr in grid order; an
                // empty grid sends an empty list.
                List<String> pic = new ArrayList<>();
                for (int i = 0; i < selectpiclist.size(); i++) {
                    pic.add(FileUtil.getImgStr(selectpiclist.get(i)));
                }

                // Optional remark, attribute name and price text are passed as null when empty;
                // the home checkbox becomes "1" or "0".
                getPresenter().insertprod(storeId, "", typeSubId, "", prodname.getText().toString(),
                        prodprice.getText().toString(), prodnum.getText().toString(),
                        (addremark.getText().length() > 0 ? addremark.getText().toString() : null),
                        ifSethome.isChecked()?"1":"0", selected != null ? selected.getAttrType() : null,
                        selected != null ? selected.getAttrTypeName() : null,
                        attrname.getText().length() > 0 ? attrname.getText().toString() : null,
                        pic,priceInter.getText().length()>0?priceInter.getText().toString():null);
                break;
            case R.id.addremark:
                addremark();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //从相册返回的数据
                    // 图片选择结果回调
                    List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                    if (selectPaths.size() > 0) {
                        // The crop path is used because both pickers enable cropping; only the
                        // first result is taken, matching maxSelectNum(1).
                        selectpiclist.add(selectPaths.get(0).getCutPath());
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    break;
                case CHOOSE_RICHPIC:
                    List<LocalMedia> selectPath = PictureSelector.obtainMultipleResult(data);
                    if (selectPath.size() > 0) {
                        List<String> mlist = new ArrayList<>();
                        // The editor image is converted and uploaded rather than inserted
                        // directly; the URL comes back through updateimg.
                        mlist.add(FileUtil.getImgStr(selectPath.get(0).getCutPath()));
                        getPresenter().updatepic("2", mlist);
                    }
                    break;
            }
        }
    }


    /**
     * Builds a new attribute dialog on every call, cancelling any earlier one first.
     */
    private void querytypeattr() {
        if (selectattrtype != null) {
            selectattrtype.cancel();
        }
        selectattrtype = new AlertDialog.Builder(this, R.style.dialog_bgcolor2).create();
        selectattrtype.setCanceledOnTouchOutside(false);
        // Shown before setContentView because AlertDialog installs its own layout when first
        // shown; setting the view afterwards replaces that layout.
        selectattrtype.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_attrtype,
                null);
        Window localWindow = selectattrtype.getWindow();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // The dialog takes 90% of each screen dimension with integer division, e.g. 1080 x 1920
        // gives 972 x 1728.
        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 9 / 10,
                height * 9 / 10);
        localWindow.setContentView(view, params);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the dialog bring up the soft
        // keyboard.
        selectattrtype.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        enterattrtype = (EditText) view.findViewById(R.id.enterattrtype);
        //init recycler view
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemNormal(15));
        // Created empty; entries arrive from queryattrtype after this method returns.
        mAttrtypeAdapter = new AttrtypeAdapter(this);
        mAttrtypeAdapter.openLoadAnimation(1365);
        mRecyclerView.setAdapter(mAttrtypeAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a listed type stores it and shows its name but leaves the dialog open;
                // only the back or OK buttons close it.
                selected = (AttrTypeData) adapter.getItem(position);
                attrtype.setText(selected.getAttrTypeName());
            }
        });
        ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectattrtype.cancel();
            }
        });
        ImageView btn_ok = (ImageView) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // OK requires typed text even when a list item was tapped, so a list choice is
                // kept by closing with back instead.
                if (enterattrtype.getText().length() == 0) {
                    ToastUtils.showToast(ManageAddProdDetail.this, getString(R.string.notnull));
                    return;
                }
                // A typed type is a new AttrTypeData with only its name set, and it replaces any
                // list selection.
                selected = new AttrTypeData();
                selected.setAttrTypeName(enterattrtype.getText().toString());
                attrtype.setText(enterattrtype.getText().toString());
                selectattrtype.cancel();
                Log.e("xwsxs", "selected:" + (selected != null));
            }
        });
    }

    /**
     * Opens the remark editor dialog, built again on each call with the same show-then-set-content
     * pattern as the attribute dialog.
     */
    private void addremark() {
        if (payenddialog != null) {
            payenddialog.cancel();
        }
        payenddialog = new AlertDialog.Builder(this, R.style.dialog_bgcolor2).create();
        payenddialog.setCanceledOnTouchOutside(false);
        payenddialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_richtxt,
                null);
        Window localWindow = payenddialog.getWindow();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight();
        int weight = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight * 9 / 10,
                height * 9 / 10);
        localWindow.setContentView(view, params);
        payenddialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        mEditor = (RichEditor) view.findViewById(R.id.et_new_content);
        ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                payenddialog.cancel();
            }
        });
        ImageView btn_ok = (ImageView) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // OK copies the editor HTML into addremark, which later fills the remark argument
                // of insertprod; back closes the dialog without copying.
                addremark.setText("" + mEditor.getHtml());
                payenddialog.cancel();
            }
        });

        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.loadCSS("file:///android_asset/img.css");
        mEditor.setPadding(8, 8, 8, 8);
        mEditor.setEditorFontColor(getResources().getColor(R.color.normaltext));
        mEditor.setPlaceholder(getString(R.string.insertcon));
        // Loads the HTML saved by the last OK, so reopening the dialog resumes earlier text.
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

        // Starts the image chain: selectinsrtpic, then onActivityResult with CHOOSE_RICHPIC, then
        // the presenter upload, then updateimg.
        view.findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectinsrtpic();
            }
        });
    }


    /**
     * Unlike the grid picker, this one uses selection mode 2, a 9:16 aspect ratio and free-style
     * cropping; it still takes one image and answers with CHOOSE_RICHPIC.
     */
    private void selectinsrtpic() {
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
                .forResult(CHOOSE_RICHPIC);
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
