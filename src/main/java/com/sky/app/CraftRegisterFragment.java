/*
 * A form screen that registers the current user as a craftsman. Tapping the profession field asks
 * the presenter for the available types, and the result arrives in querycrafttypelist, which shows
 * a single-choice dialog and keeps the chosen entry in mCraftsdatabeanselected. The submit button
 * checks the fields and then hands name, phone, profession id and the last saved coordinates to
 * the presenter. On success, registerstatiu updates the stored user, passes a MessageNotice to
 * sendEvent (CraftsmanTab.onEvent handles that type), shows a toast and closes the screen.
 */
package com.sky.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.base.BaseMvpFragment;
import com.sky.app.presenter.CraftRegisterPresenter;
import com.sky.app.view.CraftRegisterView;
import com.sky.app.widget.ToastUtils;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.MessageNotice;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.List;

public class CraftRegisterFragment extends BaseMvpFragment<CraftRegisterView, CraftRegisterPresenter> implements CraftRegisterView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_profession)
    TextView edProfession;
    @BindView(R.id.btn_call)
    TextView btnCall;
    /**
     * Names shown in the type dialog, in the same order as the list passed to querycrafttypelist,
     * so a dialog index maps straight back to its entry; cleared on each query so names are not
     * appended twice.
     */
    List<String> craftsnamelist = new ArrayList<>();

    /**
     * The chosen profession; it stays null until a dialog selection is made, and the submit check
     * relies on that null to reject the form.
     */
    Craftsdatabean mCraftsdatabeanselected;

    public static CraftRegisterFragment newInstance() {
        CraftRegisterFragment fragment = new CraftRegisterFragment();
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_craregister;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    @Override
    public CraftRegisterPresenter createPresenter() {
        return new CraftRegisterPresenter(getApp());
    }

    /**
     * Sets isStore to 3 and saves the user before sending the notice, so CraftsmanTab reads the
     * new value when it rebuilds its tab (3 shows the craftsman-centre labels there).
     */
    @Override
    public void registerstatiu() {
        UserInfoSeriable.getInstance().getmUserInfo();
        UserInfoSeriable.getInstance().getmUserInfo().setIsStore(3);
        UserInfoSeriable.SaveShareUSERObject();
        MessageNotice mMessageNotice = new MessageNotice();
        sendEvent(mMessageNotice);
        ToastUtils.showToast(getContext(), getString(R.string.craft_regsucc));
        finish();
    }

    @Override
    public void querycrafttypelist(final List<Craftsdatabean> citylist) {
        craftsnamelist.clear();
        for (int i = 0; i < citylist.size(); i++)
            craftsnamelist.add(citylist.get(i).getName());
        // Index 0 is only the initial highlight; the field and the selection change only when
        // onSelection runs.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.employ_type)
                .positiveColor(getResources().getColor(R.color.yellow))
                .widgetColor(getResources().getColor(R.color.yellow))
                .items(craftsnamelist)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which indexes both craftsnamelist and citylist, because the names were
                        // copied in list order above.
                        mCraftsdatabeanselected = citylist.get(which);
                        edProfession.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();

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
        ToastUtils.showToast(getContext(), e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_call, R.id.ed_profession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_call:
                // Checks run in order name, phone, profession; the first failure shows its label
                // plus the not-null text and returns before any request is made.
                if (edName.getText().length() == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.craname) + getString(R.string.notnull));
                    return;

                }
                if (edPhone.getText().length() == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.craphone) + getString(R.string.notnull));
                    return;

                }
                if (mCraftsdatabeanselected == null) {
                    ToastUtils.showToast(getContext(), getString(R.string.cratype) + getString(R.string.notnull));
                    return;

                }
                // Latitude and longitude come from LocationSeriable, the last location saved on
                // the device, not a fresh fix taken here.
                getPresenter().register(edName.getText().toString(), edPhone.getText().toString(), mCraftsdatabeanselected.getProfessionId(),
                        LocationSeriable.getInstance().getLat(), LocationSeriable.getInstance().getLng());
                break;
            case R.id.ed_profession://选择类型
                getPresenter().querycraftdetail("1");
                break;
        }
    }
}
