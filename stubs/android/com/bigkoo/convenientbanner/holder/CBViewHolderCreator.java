package com.bigkoo.convenientbanner.holder;

import android.view.View;

/*
 * Stand-in for the ConvenientBanner library's CBViewHolderCreator, written from the app's calls:
 * getLayoutId names the page layout and createHolder wraps an inflated page. It is generic because
 * the app uses it both parameterized (CBViewHolderCreator<ImageHolder>) and raw.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder(View itemView);

    int getLayoutId();
}
