/*
 * Holds the home-page banner carousel inside a RecyclerView. The constructor wires a ViewFlow to
 * its indicator, to a BannerPagerAdapter, and to touch and click listeners. setBanners later feeds
 * real data, and that enables scrolling and auto-advance once more than one banner exists. The
 * touch listener shares the dragging flag and the down point with the holder through
 * package-private fields.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.AppConstants;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Banners;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部的banner
 *         banner viewpager维护的holder
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    ViewFlow viewFlow;
    CircleFlowIndicator indicator;
    private BannerPagerAdapter adapter;
    private List<Banners> banners;

    /**
     * Written only by BannerTouchListener. They hold the current gesture's start point and whether
     * it has become a horizontal drag.
     */
    boolean dragging = false;
    float downX = 0;
    float downY = 0;

    /**
     * Built with BannerScrollGestureListener, so a scroll where the vertical distance is larger
     * than the horizontal one makes onTouchEvent return true.
     */
    GestureDetector gestureDetector;

    public BannerViewHolder(View view, BaseActivity activity) {
        super(view);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
        indicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);

        adapter = new BannerPagerAdapter(activity, viewFlow);
        viewFlow.setFlowIndicator(indicator);
        viewFlow.setAdapter(adapter);
        // Scrolling stays off until the adapter receives at least two banners.
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AppConstants.DEFAULT_DATE_COUNT);
        viewFlow.setTimeSpan(5000L);
        viewFlow.setOnViewFlowClickListener(new BannerClickListener(this));
        this.gestureDetector = new GestureDetector(activity, new BannerScrollGestureListener());
        viewFlow.setOnTouchListener(new BannerTouchListener(this));
    }

    /**
     * Makes a handful of banners look endless. getCount reports Integer.MAX_VALUE and getView maps
     * each position back onto the list by modulo. An ImageView is built once and reused through
     * convertView.
     */
    final class BannerPagerAdapter extends BaseAdapter {
        BaseActivity activity;
        ViewFlow viewFlow;
        protected List<Banners> banners;
        public int bannerCount = 1;

        public BannerPagerAdapter(BaseActivity activity, ViewFlow viewFlow) {

            this.activity = activity;
            this.viewFlow = viewFlow;
            this.banners = new ArrayList<Banners>();
            // Called with the new empty list, which fails the size check, so the ViewFlow keeps
            // the constructor's settings.
            this.setBanners(this.banners);

            this.placeholder = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
        }

        /**
         * A null or empty list is ignored, so the previous banners stay shown.
         */
        public final void setBanners(List<Banners> banners) {
            if (banners != null && banners.size() > 0) {
                this.banners = banners;
                this.bannerCount = this.banners.size();
                this.viewFlow.setDateCount(banners.size());
                // Starts deep inside the endless range on a multiple of the count, so the first
                // banner shows and the user can swipe both ways. For example, 3 banners select
                // 3000, and 3000 % 3 is 0.
                this.viewFlow.setSelection(bannerCount * 1000);
                this.viewFlow.stopAutoFlowTimer();
                // The auto-flow timer is stopped first and restarted only for two or more banners,
                // so a single banner stays still.
                if (bannerCount > 1) {
                    this.viewFlow.setCanScroll(true);
                    this.viewFlow.setTimeSpan(5000L);
                    this.viewFlow.startAutoFlowTimer();
                } else {
                    this.viewFlow.setCanScroll(false);
                }
            }
        }

        @Override
        public final int getCount() {
            // The huge count drives the endless cycle, and an empty list reports 0 so that nothing
            // is drawn.
            return this.banners.isEmpty() ? 0 : 2147483647;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        public final int maxCount = 5000;
        /**
         * Field initializers run in textual order with bannerCount still at 1, so this is always
         * 1000.
         */
        public final int startPosition = bannerCount * 1000;
        Bitmap placeholder = null;

        @Override
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            ImageView imageView = null;
            if (convertView == null) {

                imageView = new ImageView(this.activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);

            } else {
                imageView = (ImageView) convertView;
            }

            // Wraps the virtual position onto the real list. For example, position 3001 with 3
            // banners picks index 2.
            Banners banner = this.banners.get(position % this.banners.size());

            // Shows the decoded thumb_bg bitmap until the image fetcher delivers the banner image.
            this.activity.getImageFetcher().loadImage(banner.getImgUrl(), imageView, placeholder);
            imageView.setTag(banner);
            imageView.setOnClickListener(new BannerItemClickListener(this, banner));
            return imageView;
        }


    }

    /**
     * Re-attaches the indicator before handing the list to the adapter, so the dots follow the new
     * banner count.
     */
    public final void setBanners(List<Banners> banners) {
        indicator.requestLayout();
        this.viewFlow.setFlowIndicator(indicator);
        this.banners = banners;
        this.adapter.setBanners(banners);
    }

    final class BannerScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                      float distanceX, float distanceY) {
            // If scrolling vertically more than horizontally
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
}
