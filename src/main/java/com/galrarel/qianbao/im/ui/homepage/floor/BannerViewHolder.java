/*
 * Holds a homepage banner carousel: an infinite pager with a circle indicator that auto-scrolls
 * every 5000 ms. bindBanners replaces the adapter data only when a different list instance
 * arrives. It then returns to the first page and enables manual sliding and auto-scroll only when
 * there is more than one banner. As an AnimationStateWatcher it lets the owner pause and resume
 * scrolling: pause and stop both halt it, and resume restarts it only for more than one banner.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeBannerElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomeBannerAdapter;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

public final class BannerViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher {
    private List<HomeBannerElement> banners;

    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private HomeBannerAdapter adapter;

    public BannerViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.viewPager = (InfiniteViewPager) itemView.findViewById(R.id.viewpager);
        this.indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
        this.adapter = new HomeBannerAdapter(activity);

        viewPager.setAdapter(adapter);
        viewPager.setAutoScrollTime(5000);
        // Auto-scroll starts here, before any banners are bound.
        viewPager.startAutoScroll();
        indicator.setViewPager(viewPager);
    }

    @Override
    public final void stopAnim() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public final void pauseAnim() {
        stopAnim();
    }

    /**
     * Calling this before any bind does nothing, because banners is still null. With one banner it
     * does not restart scrolling.
     */
    @Override
    public final void resumeAnim() {
        if (banners != null && banners.size() > 1) {
            viewPager.setAutoScrollTime(5000);
            viewPager.startAutoScroll();
        }
    }

    public final void bindBanners(HomeTabPageBanner homeTabPageBanner, int floorIndex) {
        List<HomeBannerElement> banners = homeTabPageBanner.getList();

        // A null or empty list changes nothing, so any banners bound earlier stay on screen.
        if (banners != null && banners.size() > 0) {
            // This compares references, not contents: rebinding the same list instance keeps the
            // current page, while a new list with equal contents still resets to the first page.
            if (this.banners != banners) {
                this.banners = banners;

                // Scrolling stops before the swap and restarts below only for more than one
                // banner, so a single banner stays still and cannot be swiped.
                viewPager.stopAutoScroll();
                // Both the banner element's own floor index and the caller's floorIndex go to the
                // adapter.
                adapter.setData(this.banners, homeTabPageBanner.getFloorIndex(), floorIndex);
                viewPager.setCurrentItem(0);

                if (this.banners.size() > 1) {
                    viewPager.setCanManualSlide(true);
                    viewPager.setAutoScrollTime(5000);
                    viewPager.startAutoScroll();
                } else {
                    viewPager.setCanManualSlide(false);
                }
            }

            // This runs on every bind, even when the list instance is unchanged.
            adapter.notifyDataSetChanged();

            // The indicator is shown only when there is more than one page to mark; with one
            // banner it is removed from layout.
            if (banners.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                indicator.requestLayout();
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }
}
