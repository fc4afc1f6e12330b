/*
 * Lists a store's products grouped by sub-type, for editing. Each RecommendViewHolder owns a grid
 * with its own child list and child adapter. setData refills that list with the group's products
 * plus one trailing placeholder item that carries only the group's typeSubId. Grid clicks, the
 * more link and child delete requests are all forwarded to the single OnSelectListener set on the
 * outer adapter.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.widget.CusGridView;
import com.sky.information.entity.ShopEditListData;
import com.sky.information.entity.ShopEditListSubProd;

import java.util.ArrayList;
import java.util.List;

public class ShopEditListAdapter extends RecyclerArrayAdapter<ShopEditListData> {

    Context mContext;

    public ShopEditListAdapter(Context context, List<ShopEditListData> objects) {
        super(context, objects);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(parent);
        // Non-recyclable holders keep each group's grid, list and listeners tied to one holder
        // instead of being rebound to another group.
        recommendViewHolder.setIsRecyclable(false);
        return recommendViewHolder;
    }

    /**
     * Called without a null check from every click path, so it must be set before the list can be
     * clicked.
     */
    private ShopEditListAdapter.OnSelectListener mOnSelectListener;
    public void setOnchildclickListener(ShopEditListAdapter.OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(ShopEditListSubProd subProd);
        void editselect(ShopEditListSubProd subProd);
        void deleteprod(String productId);
        void typeclick(String typeSubId);
    }

    public class RecommendViewHolder extends BaseViewHolder<ShopEditListData> {
        /**
         * Backing list handed to childAdapter; setData changes it in place and then notifies the
         * adapter.
         */
        List<ShopEditListSubProd> childlist = new ArrayList<>();
        ImageView iv = $(R.id.iv);
        TextView tv_more = $(R.id.tv_more);
        TextView tv_mtitle = $(R.id.tv_mtitle);
        CusGridView recyclerView = $(R.id.recyclerView);
        ShopEditListChildAdapter childAdapter = new ShopEditListChildAdapter(mContext,childlist);

        public RecommendViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_store_edit);
            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the last cell is the "add" placeholder
                    if (position == (childlist.size() - 1)){
                        // Example: a group with 3 products gives a childlist of size 4, so
                        // position 3 is the placeholder and goes to onSelected, while positions 0
                        // to 2 go to editselect.
                        ShopEditListSubProd mShopDataInfo = childAdapter.getItem(position);
                        mOnSelectListener.onSelected(mShopDataInfo);
                    }else {
                        ShopEditListSubProd mShopDataInfo = childAdapter.getItem(position);
                        mOnSelectListener.editselect(mShopDataInfo);
                    }
                }
            });
            // Child delete requests carry only the product id and are passed straight to the outer
            // listener.
            childAdapter.setOnchildclickListener(new ShopEditListChildAdapter.OnSelectListener() {
                @Override
                public void deleteprod(String productId) {
                    mOnSelectListener.deleteprod(productId);
                }
            });
            recyclerView.setAdapter(childAdapter);
        }

        @Override
        public void setData(final ShopEditListData data) {
            super.setData(data);
            tv_mtitle.setText(data.getTypeSubName());
            // A new listener is created on each bind and captures this group's data, so the more
            // link reports the current typeSubId.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSelectListener.typeclick(data.getTypeSubId());
                }
            });
            // Cleared first so that a rebind never leaves behind products from a previous group.
            childlist.clear();
            childlist.addAll(data.getList());
            ShopEditListSubProd mShopEditListSubProd = new ShopEditListSubProd();
            mShopEditListSubProd.setTypeSubId(data.getTypeSubId());
            childlist.add(mShopEditListSubProd);
            childAdapter.notifyDataSetChanged();
        }
    }
}
