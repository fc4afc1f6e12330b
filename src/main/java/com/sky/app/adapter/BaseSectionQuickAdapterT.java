/*
 * Adds a header view type to BaseQuickAdapter. getDefItemViewType marks header rows with
 * SECTION_HEADER_VIEW, and onCreateDefViewHolder inflates sectionHeadResId for that type.
 * onBindViewHolder sends header rows to convertHead, while all other rows go through the base
 * binding.
 */
package com.sky.app.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.widget.SectionEntityTwo;

import java.util.List;

/**
 * BaseSectionQuickAdapter over SectionEntityTwo rows (whose header may be any object): header rows
 * use the section-head layout, are bound through convertHead and span the whole grid row; the
 * other rows use the item layout and convert.
 */
public abstract class BaseSectionQuickAdapterT<T extends SectionEntityTwo, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Kept apart from 0, the type that getDefItemViewType gives plain rows.
     */
    private static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapterT(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Fixed types take the full span, so headers join the base adapter's own fixed types
        // instead of replacing them.
        return type == SECTION_HEADER_VIEW || super.isFixedViewType(type);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(sectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Adapter positions count the base adapter's header views first, so those are
            // subtracted. For example, with one header view, position 3 binds data item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
