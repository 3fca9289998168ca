/*
 * Auto-rotating banner carousel built on a ViewFlow fed by a BannerAdapter, with a circle
 * indicator tracking the page. initView wires the adapter, indicator, click callback and touch
 * listener once, so setBanners only passes the list on and sets up scrolling and the five-second
 * timer for its size. A tapped page passes the rapid-click guard, then its LiveBannerInfo goes to
 * the registered OnBannerClickListener; with none set, taps are dropped.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveBannerInfo;
import com.galrarel.qianbao.im.ui.live.adapter.BannerAdapter;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.List;

/**
 * 轮播控件
 */

public class LiveBanner extends FrameLayout implements ViewFlow.OnViewFlowClickListener {
    ViewFlow viewFlow;
    OnBannerClickListener clickListener;
    GestureDetector gestureDetector;
    boolean scrollLocked = false;
    float startX = 0, startY = 0;
    private CircleFlowIndicator indicator;
    private BannerAdapter adapter;

    public LiveBanner(Context context) {
        super(context);
        initView(context);
    }

    public LiveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_banner, this);
        viewFlow = (ViewFlow) findViewById(R.id.view_flow);
        indicator = (CircleFlowIndicator) findViewById(R.id.banner_indicator);
        viewFlow.setFlowIndicator(indicator);
        viewFlow.setTimeSpan(5000);
        adapter = new BannerAdapter(context);
        viewFlow.setAdapter(adapter);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        viewFlow.setOnViewFlowClickListener(this);
        viewFlow.setOnTouchListener(new LiveBannerTouchListener(this));
    }

    public void setOnBannerClickEvent(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view, int position) {
        if(RapidClickGuard.isRapidClick()){
            return;
        }

        if (clickListener != null) {
            // The position from the flow goes straight to the adapter, and the adapter's item is
            // cast to LiveBannerInfo.
            LiveBannerInfo liveBannerInfo = (LiveBannerInfo) adapter.getItem(position);
            clickListener.onBannerClick(liveBannerInfo);
        }
    }

    /**
     * The list must not be null, because size() is read after the adapter takes it. An empty list
     * updates the adapter but leaves the flow's count, selection and timer as they were.
     */
    public final void setBanners(List<LiveBannerInfo> banners) {
        adapter.setBanners(banners);
        indicator.requestLayout();
        viewFlow.setFlowIndicator(indicator);
        int size = banners.size();
        if (size > 0) {
            viewFlow.setDateCount(size);
            if (size > 1) {
                // Several banners start at a high index that is a multiple of the count, with
                // swiping and auto-advance on; for example, 3 banners select 3000.
                viewFlow.setSelection(size * 1000);
                viewFlow.setCanScroll(true);
                viewFlow.setTimeSpan(5000);
                viewFlow.startAutoFlowTimer();
            } else {
                // A single banner is fixed at index 0 with swiping and the timer off.
                viewFlow.setSelection(0);
                viewFlow.setCanScroll(false);
                viewFlow.stopAutoFlowTimer();
            }
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(LiveBannerInfo info);
    }

    final class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 当滑动距离Y大于X的时候返回true
            boolean move;
            // Equal distances give false, so only a scroll that leans vertical reports true, for
            // example dx 3 and dy 10.
            move = Math.abs(distanceY) > Math.abs(distanceX);
            return move;
        }
    }

}
