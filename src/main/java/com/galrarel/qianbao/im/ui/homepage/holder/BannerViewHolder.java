/*
 * Drives a home page banner carousel: an InfiniteViewPager fed by a HomeBannerPagerAdapter, with a
 * CirclePageIndicator tied to the pager. The constructor wires the pager, adapter and indicator
 * together and starts auto scroll. bindBanner swaps in new data only when the list instance
 * changes, while the AnimationStateWatcher methods stop and restart scrolling. The banners field
 * is the state that binding and resumeAnim share.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.BannerElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomeBannerPagerAdapter;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

public final class BannerViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher{
    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private HomeBannerPagerAdapter adapter;

    /**
     * The last bound list, compared by identity, so rebinding the same instance keeps the current
     * page and the scroll timer.
     */
    private List<BannerElement> banners;

    public BannerViewHolder(View itemView,BaseActivity activity) {
        super(itemView);
        viewPager=(InfiniteViewPager)itemView.findViewById(R.id.viewpager);
        indicator=(CirclePageIndicator)itemView.findViewById(R.id.indicator);
        adapter=new HomeBannerPagerAdapter(activity);
        viewPager.setAdapter(adapter);
        viewPager.setAutoScrollTime(5000);
        // Auto scroll already runs from construction, before any banners have been set.
        viewPager.startAutoScroll();
        indicator.setViewPager(viewPager);
    }

    public void bindBanner(HomepageBanner banner) {
        List<BannerElement> newBanners = banner.getList();
        // A null or empty list is ignored entirely, and the holder keeps showing whatever was
        // bound before.
        if (newBanners != null && newBanners.size() > 0) {
            if (banners != newBanners) {
                banners = newBanners;
                // Scrolling stops before the adapter data is replaced and the pager is reset to
                // page 0, so the timer is not running while the page set changes.
                viewPager.stopAutoScroll();
                adapter.setBanners(banners);
                viewPager.setCurrentItem(0);
                // A single banner disables swiping and leaves auto scroll stopped; two or more
                // banners enable both.
                if (banners.size() > 1) {
                    viewPager.setCanManualSlide(true);
                    viewPager.setAutoScrollTime(5000);
                    viewPager.startAutoScroll();
                } else {
                    viewPager.setCanManualSlide(false);
                }
            }
            // The adapter is notified on every bind, even for the same list, so edits made inside
            // that list still show.
            adapter.notifyDataSetChanged();
            // The indicator shows only with more than one page; requestLayout lets it re-measure
            // after the page count changes.
            if (banners.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                indicator.requestLayout();
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void stopAnim() {
        if(viewPager !=null){
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void pauseAnim() {
        // Pausing does the same as stopping here; resumeAnim restarts the scroll.
        if(viewPager !=null){
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void resumeAnim() {
        // Does nothing if this runs before any non-empty bindBanner, because banners is still null then.
        if(banners != null && banners.size()>1){
            viewPager.setAutoScrollTime(5000);
            viewPager.startAutoScroll();
        }
    }
}
