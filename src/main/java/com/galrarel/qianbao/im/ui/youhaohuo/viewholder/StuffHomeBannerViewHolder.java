/*
 * Shows the home page banners in an InfiniteViewPager with a page indicator. bind keeps the given
 * list, installs a new StuffHomeBannerPagerAdapter, and starts auto-scroll when there are at least
 * two banners. stopAnim and pauseAnim halt the scrolling, and resumeAnim restarts it under the
 * same count rule.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.StuffHomeBannerPagerAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

public final class StuffHomeBannerViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher {

    private Context context;
    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<StuffModeluBannersInfo> banners;
    private StuffHomeBannerPagerAdapter adapter;

    public StuffHomeBannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        viewPager = itemView.findViewById(R.id.viewpager);
        indicator = itemView.findViewById(R.id.indicator);
    }

    public void bind(List<StuffModeluBannersInfo> banners) {
        // The list is kept as given. For a null or empty list, the pager and indicator are left as
        // they were.
        this.banners = banners;
        if (this.banners != null && this.banners.size() > 0) {
            adapter = new StuffHomeBannerPagerAdapter(context, this.banners);
            viewPager.setAdapter(adapter);
            // One banner is shown fixed with swiping turned off. Two or more banners can be swiped
            // and auto-scroll with an interval value of 5000.
            if (this.banners.size() > 1) {
                viewPager.setCanManualSlide(true);
                viewPager.setAutoScrollTime(5000);
                viewPager.startAutoScroll();
            } else {
                viewPager.setCanManualSlide(false);
            }
            indicator.setViewPager(viewPager);
        }
    }

    @Override
    public void stopAnim() {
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
        // This uses the same threshold as bind, checked against the stored banner list.
        if (banners.size() > 1) {
            viewPager.setAutoScrollTime(5000);
            viewPager.startAutoScroll();
        }
    }
}
