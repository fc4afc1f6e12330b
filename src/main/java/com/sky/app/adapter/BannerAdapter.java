/*
 * A vlayout section that always holds exactly one row: an auto-scrolling ConvenientBanner whose
 * pages come from the HomeBannerData list given at construction. onCreateViewHolder inflates the
 * row and also stores the holder and its banner in public fields, so outside code can reach the
 * banner once the row exists. onBindViewHolder does three things. It gives the banner its pages,
 * each an ImageHolder that loads the item's image. It adds dot indicators. It sends page clicks to
 * the listener set through setOnItemBtnClickOrderListener, which must be set before a page is
 * tapped. startWeb opens ShowWebActivity for a given URL.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sky.app.R;
import com.sky.app.ShowWebActivity;
import com.sky.app.base.MyApp;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.HomeBannerData;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.HealderHolder> {
    /**
     * Set in onCreateViewHolder to the created holder's banner; null until that row has been
     * created.
     */
    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    private OnItemBtnClickListener mOnItembtnClickListener;
    private Context context;
    /**
     * Replaced by each onCreateViewHolder call, so it always refers to the most recently created
     * holder.
     */
    public HealderHolder mHealderHolder;
    LayoutHelper helper;
    private List<HomeBannerData> listBanner;

    public interface OnItemBtnClickListener{
        void clickBannerItem(HomeBannerData mHomeBannerData);
    }
    public BannerAdapter(Context context, LayoutHelper helper, List<HomeBannerData> listBanner){
        this.context=context;
        this.helper=helper;
        // Kept by reference; the banner pages and the click lookups both use this same list.
        this.listBanner=listBanner;
    }
    @Override
    public HealderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mHealderHolder = new HealderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_homebanner, parent, false));
        convenientBanner = mHealderHolder.convenientBanner;
        return mHealderHolder;
    }
    @Override
    public void onBindViewHolder(HealderHolder holder, int position) {
        // Runs on every bind, so each bind rebuilds the banner's pages from the list's current
        // contents.
        holder.convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ImageHolder(itemView);
            }
            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_view;
            }
        }, listBanner).setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the page index in listBanner; tapping the third page, for
                        // example, passes listBanner.get(2).
                        mOnItembtnClickListener.clickBannerItem(listBanner.get(position));
                    }
                });
        // The isTurning check keeps a rebind from restarting an auto-scroll that is already
        // running. 6000 is the page interval in milliseconds.
        if (!holder.convenientBanner.isTurning()) {
            holder.convenientBanner.startTurning(6000);
        }
    }
    @Override
    public int getItemCount() {
        // One row regardless of list size; the banner's own pager shows the individual images.
        return 1;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    public class HealderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        public HealderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public void setOnItemBtnClickOrderListener(OnItemBtnClickListener mOnItemClickListener) {
        this.mOnItembtnClickListener = mOnItemClickListener;
    }
    /**
     * The URL goes into the intent extras under the key murl.
     */
    protected void startWeb(String murl) {
        Intent mIntent1 = new Intent(context, ShowWebActivity.class);
        Bundle mbundle=new Bundle();
        mbundle.putString("murl",murl);
        mIntent1.putExtras(mbundle);
        context.startActivity(mIntent1);
    }
    public class ImageHolder extends Holder<HomeBannerData> {
        private ImageView iv;
        public ImageHolder(View itemView) {
            super(itemView);
        }
        @Override
        protected void initView(View itemView) {
            iv = (ImageView) itemView.findViewById(R.id.ivPost);
            // CENTER_CROP fills the page and trims any overflow instead of leaving empty bands.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        @Override
        public void updateUI(HomeBannerData data) {
            // Loads with the application instance as context, not the adapter's context.
            ImageLoaderUtils.displaySmallPhoto(MyApp.getInstance(), iv, data.getImgUrl());
        }
    }

}
