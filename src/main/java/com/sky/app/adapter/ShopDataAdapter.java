/*
 * Builds product cards for an EasyRecyclerView list. Each LiveViewHolder looks up its views once,
 * then setData fills in the image, name, distance and star score. It also picks one of two price
 * layouts. A logged-in user whose stored isStore flag is 1 sees the struck-through current price
 * next to the peer price; everyone else sees only the current price.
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
import com.sky.app.util.ImageLoaderUtils;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.Tools;
import com.sky.app.widget.ExpertStarView;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

public class ShopDataAdapter extends RecyclerArrayAdapter<ShopDataInfo> {

    Context mContext;

    public ShopDataAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which inflates layout_shopdata_item.
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<ShopDataInfo> {
        /**
         * $ finds each id inside the holder's inflated item view when the holder is constructed.
         */
        ImageView im_dec = $(R.id.im_dec);
        TextView typename = $(R.id.typename);
        TextView tv_price = $(R.id.tv_price);
        LinearLayout item = $(R.id.item);
        TextView tv_dis = $(R.id.tv_dis);
        ExpertStarView expertStarView = $(R.id.expertStarView);
        LinearLayout show_price = $(R.id.show_price);
        TextView tv_pricenow = $(R.id.tv_pricenow);
        TextView tv_th = $(R.id.tv_th);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_shopdata_item);
        }

        @Override
        public void setData(ShopDataInfo mdata) {
            super.setData(mdata);
            ImageLoaderUtils.display(mContext, im_dec, mdata.getProductPic());
            typename.setText(mdata.getProductName());
            // canshow sets the visibility of the two price areas as a side effect, before the
            // price texts are filled in.
            if (canshow()){
                tv_pricenow.setText(mContext.getString(R.string.origprice)+"¥"+mdata.getPriceNow());
                tv_th.setText(mContext.getString(R.string.Peerprice)+"¥"+mdata.getPriceInter());
                // Paint.setFlags replaces all of the paint's flags, leaving only strike-through.
                tv_pricenow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                tv_price.setText("¥"+mdata.getPriceNow());
            }
            tv_dis.setText(Tools.getdoubleone(mdata.getLocation()));
            expertStarView.setScore(mdata.getAssessLevel());
        }
        private void showcontroller(boolean show) {
            if (show ){
                show_price.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.GONE);
            }else {
                show_price.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
            }
        }

        private boolean canshow() {
            boolean show = false;
            // A logged-out user never sees peer prices, whatever the cached UserInfo holds.
            if (SharedPreferenceutil.getiflogioned()){
                UserInfo mUserInfo = UserInfoSeriable.getInstance().getmUserInfo();
                // Example: a logged-in user with isStore 1 gives true; isStore 0 or no cached
                // UserInfo gives false.
                show =  mUserInfo != null && mUserInfo.getIsStore()==1;
            }
            showcontroller(show);
            return show;
        }
    }
}
