/*
 * Binds a list of banners to an auto-scrolling pager and its circle indicator, and lets an owner
 * stop, pause and resume the scrolling through AnimationStateWatcher. Stop and pause both just
 * halt the pager. resumeAnim reads the stored list, so bindBanners must have run before it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.BannerPagerAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

/**
 * Banner
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder
        implements AnimationStateWatcher {

    private InfiniteViewPager       viewPager;
    private CirclePageIndicator     indicator;
    private BannerPagerAdapter      adapter;
    private Context                 context;
    /**
     * Last list passed to bindBanners, kept so resumeAnim can decide whether to restart scrolling.
     */
    private List<StuffModeluBannersInfo> banners;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        viewPager = (InfiniteViewPager) itemView.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator) ;
    }

    public void bindBanners(List<StuffModeluBannersInfo> listBanners) {
        this.banners=listBanners;
        // A null or empty list leaves the previous adapter, pager settings and indicator as they
        // were.
        if (banners != null && banners.size() > 0) {
            adapter = new BannerPagerAdapter(context,banners);
            viewPager.setAdapter(adapter);
            // Only more than one banner scrolls: swiping is enabled and pages advance every 5 *
            // 1000 = 5000 ms. A single banner gets manual sliding turned off and no auto scroll.
            if(banners.size()>1) {
                viewPager.setCanManualSlide(true);
                viewPager.setAutoScrollTime(5 * 1000);
                viewPager.startAutoScroll();
            }else{
                viewPager.setCanManualSlide(false);
            }
            // The indicator is pointed at the pager only after the pager has its new adapter.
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
        // Restarts with the same 5000 ms period as bindBanners, and only for more than one banner,
        // so a single banner stays still.
        if(banners.size()>1) {
            viewPager.setAutoScrollTime(5 * 1000);
            viewPager.startAutoScroll();
        }
    }
}
