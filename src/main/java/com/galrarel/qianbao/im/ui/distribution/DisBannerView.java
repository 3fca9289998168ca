/*
 * Header view for the distribution list, holding an auto-scrolling banner carousel and a
 * horizontal recommendation row. Both adapters are created in the constructor, attached to their
 * views in onFinishInflate, and filled later by setBannerData and setRecommendData, which also
 * make their sections visible. stopAutoFlow halts the banner timer that setBannerData starts for
 * two or more banners.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.List;

public class DisBannerView extends LinearLayout {

    private ViewFlow bannerFlow;
    private BannerAdapter bannerAdapter;

    private DistributionRecommendAdapter recommendAdapter;

    public DisBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflating context must be a BaseActivity or this cast throws ClassCastException;
        // both adapters take the activity.
        bannerAdapter = new BannerAdapter((BaseActivity) context);
        recommendAdapter = new DistributionRecommendAdapter((BaseActivity)context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookups need the inflated children, which is why they are done in onFinishInflate
        // rather than in the constructor.
        bannerFlow = (ViewFlow) findViewById(R.id.view_flow);
        bannerFlow.setFlowIndicator((CircleFlowIndicator) findViewById(R.id.indicator));
        bannerFlow.setTimeSpan(5000);
        bannerFlow.setAdapter(bannerAdapter);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recommend_container);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recommendAdapter);
    }

    public void setBannerData(List<DistributionBannerInfo.Banner> banners) {
        // Null or empty input returns without touching the views, so earlier banners and
        // visibility stay as they were.
        if (banners != null && banners.size() != 0) {
            findViewById(R.id.view_flow_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
            bannerAdapter.setBanners(banners);
            bannerFlow.setDateCount(banners.size());
            // The start index is the banner count times 1000, e.g. 3 banners give 3000.
            bannerFlow.setSelection(banners.size() * 1000); // 设置初始位置
            // With two or more banners the flow scrolls and auto-plays; a single banner is frozen
            // and any running timer is stopped, so going from 3 banners to 1 also halts auto-play.
            if (banners.size() > 1) {
                bannerFlow.setCanScroll(true);
                bannerFlow.startAutoFlowTimer(); // 启动自动播放
            } else {
                bannerFlow.setCanScroll(false);
                bannerFlow.stopAutoFlowTimer();
            }
        }
    }

    public final void stopAutoFlow() {
        // bannerFlow is null until inflation finishes, so this can be called at any time without
        // failing.
        if (bannerFlow != null) {
            bannerFlow.stopAutoFlowTimer();
        }
    }

    public void setRecommendData(List<DistributionBannerInfo.Recommend> recommends) {
        // As with banners, null or empty input changes nothing; the shared divider is shown by
        // whichever list has data.
        if (recommends != null && recommends.size() > 0) {
            findViewById(R.id.recommend_title).setVisibility(VISIBLE);
            findViewById(R.id.recommend_container).setVisibility(VISIBLE);
            findViewById(R.id.divider_view).setVisibility(VISIBLE);
            recommendAdapter.setRecommends(recommends);
        }
    }
}
