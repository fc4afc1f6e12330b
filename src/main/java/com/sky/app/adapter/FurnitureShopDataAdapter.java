/*
 * Lists furniture products in an EasyRecyclerView, with a holder for each row that binds the
 * product image, name, distance, rating and price. Pricing depends on login state: canshow reads
 * the login flag and the stored UserInfo, switches between a two-price block and a single price
 * view, and setData then fills whichever one is visible. Because canshow runs on every bind, each
 * recycled row checks the user's status again.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.response.FutnitureDatail;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

public class FurnitureShopDataAdapter extends RecyclerArrayAdapter<FutnitureDatail.DataBean> {

    Context mContext;
    public FurnitureShopDataAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<FutnitureDatail.DataBean> {

        ImageView im_dec;
        TextView typename, tv_price, tv_dis;
        LinearLayout item;
        ExpertStarView expertStarView;
        LinearLayout show_price;
        TextView tv_pricenow;
        TextView tv_th;
        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_furndata_item);
            im_dec=$(R.id.im_dec);
            typename=$(R.id.typename);
            tv_price=$(R.id.tv_price);
            item=$(R.id.item);
            tv_dis=$(R.id.tv_dis);
            expertStarView=$(R.id.expertStarView);

            show_price=$(R.id.show_price);
            tv_pricenow=$(R.id.tv_pricenow);
            tv_th=$(R.id.tv_th);
        }

        @Override
        public void setData(FutnitureDatail.DataBean mdata) {
            super.setData(mdata);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getProductPic());
            typename.setText(mdata.getProductName());
            // canshow also sets view visibility before any text is written. For a logged-in store
            // account with priceNow 120 and priceInter 100, the row shows the origprice label with
            // ¥120 struck through and the Peerprice label with ¥100; any other user sees ¥120
            // alone.
            if(canshow()) {
                tv_pricenow.setText(mContext.getString(R.string.origprice) + "¥" + mdata.getPriceNow());
                tv_th.setText(mContext.getString(R.string.Peerprice) + "¥" + mdata.getPriceInter());
                tv_pricenow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }else{
                tv_price.setText("¥" + mdata.getPriceNow());
            }
            tv_dis.setText(Tools.getdoubleone(mdata.getLocation()));
            expertStarView.setScore(mdata.getAssessLevel());
        }

        /**
         * Sets both views in each branch, so exactly one of the price block and the single price
         * is visible.
         */
        private void showcontroller(boolean show) {
            if (show) {
                show_price.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.GONE);
            } else {
                show_price.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns true only when the login flag is set and the stored user has isStore equal to 1.
         */
        private boolean canshow() {
            boolean show;
            if (SharedPreferenceutil.getiflogioned()) {
                // A login flag with no stored UserInfo gets the single-price display.
                UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                if (mUserInfo != null && mUserInfo.getIsStore() == 1) {
                    show = true;
                } else {
                    show = false;
                }
            } else {
                show = false;
            }
            showcontroller(show);
            return show;
        }
    }
}
