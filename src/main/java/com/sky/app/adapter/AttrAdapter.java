/*
 * Shows one row per product attribute group, with the group's type name and a flow layout of
 * selectable tags for its attributes. When the selection in a row changes, the row calls the
 * registered OnSelectListener with the chosen attribute (or null), the group's type name and the
 * number of selected tags. A listener has to be set before any tag is tapped, because the callback
 * calls it directly.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sky.app.R;
import com.sky.information.entity.ProductAttr;
import com.sky.information.entity.ProductAttrData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class AttrAdapter extends CommonAdapter<ProductAttrData> {

    /**
     * Holds the flow layout of the row converted last; each convert call overwrites it.
     */
    TagFlowLayout mFlowLayout;

    private OnSelectListener mOnSelectListener;

    public AttrAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ProductAttrData mProductAttrData) {
        TextView mtips = (TextView) viewHolder.getView(R.id.tips);
        mtips.setText(mProductAttrData.getTypeName());
        mFlowLayout = (TagFlowLayout) viewHolder.getView(R.id.id_flowlayout);
        mFlowLayout.setAdapter(new TagAdapter<ProductAttr>(mProductAttrData.getAttrs()) {

            @Override
            public View getView(FlowLayout parent, int position, ProductAttr mProductAttr) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_item,
                        mFlowLayout, false);
                // Concatenating with an empty string shows a null attribute name as the text null
                // instead of failing.
                tv.setText("" + mProductAttr.getAttrName());                return tv;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // For a selection set {1}, this passes getAttrs().get(1) and size 1. An empty set
                // passes null and 0. With several indices, only the first one the set's iterator
                // returns is passed.
                mOnSelectListener.onSelected(selectPosSet.size() == 0 ? null : mProductAttrData.getAttrs().get((Integer) selectPosSet.iterator().next()), mProductAttrData.getTypeName(), selectPosSet.size());
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(ProductAttr attr,  String typeName,int size);
    }
}
