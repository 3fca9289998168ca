/*
 * Shows a module as an auto-scrolling pager in which each page carries up to two ads. bind pairs
 * the module's ads into StuffModelShopInfo pages, installs a fresh ShopPagerAdapter, and links the
 * indicator to the pager. The AnimationStateWatcher methods stop and restart auto-scroll, which is
 * started only when there is more than one page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.ShopPagerAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModelShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class ShopModuleViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher {

    Context context;
    private SimpleDraweeView icon;
    private TextView moreText;
    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<StuffModelShopInfo> shops;
    private ShopPagerAdapter adapter;

    public ShopModuleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The list is created here and replaced by bind whenever there are ads to show.
        shops = new ArrayList<>();
        icon = itemView.findViewById(R.id.iv_module_icon);
        moreText = itemView.findViewById(R.id.tv_more);
        viewPager = itemView.findViewById(R.id.viewpager);
        indicator = itemView.findViewById(R.id.indicator);
    }

    /**
     * Each call with ads rebuilds shops, so binding twice shows only the latest module's pages.
     */
    public void bind(StuffModuleItemInfo info) {
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(info.getTitleIcon()));
        //处理数据，分割
        List<StuffModeluAdsInfo> ads = info.getAds();
        if (ads != null && ads.size() > 0) {
            shops = new ArrayList<>();
            // Ads are taken in pairs. With five ads, the pages hold ads 0-1, ads 2-3, and the
            // single ad 4, giving three pages.
            for (int i = 0; i < ads.size(); i += 2) {
                if (ads.size() >= i + 2) {
                    // subList returns a view backed by the module's ad list.
                    shops.add(new StuffModelShopInfo(ads.subList(i, i + 2)));
                } else {
                    shops.add(new StuffModelShopInfo(ads.subList(i, i + 1)));
                }
            }
            adapter = new ShopPagerAdapter(context, shops, String.valueOf(info.getModuleId()));
            viewPager.setAdapter(adapter);
            // A single page cannot be swiped and does not auto-scroll. Two or more pages can be
            // swiped and auto-scroll with an interval value of 5000.
            if (shops.size() > 1) {
                viewPager.setCanManualSlide(true);
                viewPager.setAutoScrollTime(5000);
                viewPager.startAutoScroll();
            } else {
                viewPager.setCanManualSlide(false);
            }

            // The indicator is reattached each time a new adapter is set.
            indicator.setViewPager(viewPager);
        }
        // Set whether or not there are ads, so the more text always opens the URL of the module
        // bound last.
        moreText.setOnClickListener(new ShopModuleClickListener(this, info));
    }

    @Override
    public void stopAnim() {
        // stopAnim and pauseAnim act the same: both only halt auto-scroll.
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void pauseAnim() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void resumeAnim() {
        // Uses the shops list, so it checks the page count, not the ad count.
        if (shops.size() > 1) {
            viewPager.setAutoScrollTime(5000);
            viewPager.startAutoScroll();
        }
    }
}
