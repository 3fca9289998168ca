/*
 * Shows a looping, auto-advancing banner carousel inside a RecyclerView row. The holder wires a
 * ViewFlow to a BannerAdapter and a dot indicator, then installs BannerTouchListener. That
 * listener reads and writes the holder's scrolling, downX and downY fields and asks the
 * gestureDetector whether a move is vertical. setBanners pushes a new list into the adapter, which
 * resets the position and starts or stops the auto-scroll timer according to the banner count.
 * getView then maps the pager's huge position range back onto the list with a modulo.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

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

public final class BannerViewHolder extends RecyclerView.ViewHolder{
    ViewFlow viewFlow;
    CircleFlowIndicator indicator;

    private BannerAdapter adapter;
    private List<Banners> banners;
    /**
     * Set while a horizontal swipe is in progress; BannerTouchListener writes it.
     */
    boolean scrolling = false;
    /**
     * Touch-down coordinates, used to measure how far the finger has moved.
     */
    float downX = 0.0F;
    float downY = 0.0F;
    GestureDetector gestureDetector;

    public BannerViewHolder(final View v, BaseActivity activity) {
        super(v);
        viewFlow = (ViewFlow) v.findViewById(R.id.viewflow);
        indicator = (CircleFlowIndicator) v.findViewById(R.id.viewflowindic);
        adapter = new BannerAdapter(activity, viewFlow);
        viewFlow.setFlowIndicator(indicator);
        viewFlow.setAdapter(adapter);
        // Scrolling stays off until setBanners receives more than one banner.
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AppConstants.defaultDateCount);
        viewFlow.setTimeSpan(5000L);
        viewFlow.setOnViewFlowClickListener(new BannerItemClickListener(this));
        // Created before the touch listener is installed, because that listener calls it on each
        // event.
        gestureDetector = new GestureDetector(activity, new ScrollGestureListener());
        viewFlow.setOnTouchListener(new BannerTouchListener(this));
    }

    public final void setBanners(List<Banners> banners) {
        indicator.requestLayout();
        viewFlow.setFlowIndicator(indicator);
        this.banners = banners;
        adapter.setBanners(banners);
    }

    final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // A distanceY larger than distanceX marks a mostly vertical scroll, and the touch
            // listener then lets the parent list take over.
            return Math.abs(v1) > Math.abs(v);
        }
    }

    final class BannerAdapter extends BaseAdapter {
        protected List<Banners> banners;
        /**
         * Number of banners. It starts at 1, so startPosition becomes 1000, and it is replaced
         * once a list arrives.
         */
        public int count = 1;
        public final int maxCount = 5000;
        public final int startPosition;
        BaseActivity activity;
        ViewFlow viewFlow;
        Bitmap placeholder=null;

        public BannerAdapter(BaseActivity activity, ViewFlow viewFlow) {
            this.startPosition = this.count * 1000;
            this.placeholder=null;
            this.activity = activity;
            this.viewFlow = viewFlow;
            this.banners = new ArrayList();
            // Called on the empty list, so it returns without touching the ViewFlow. The
            // placeholder is decoded afterwards.
            this.setBanners(this.banners);
            placeholder= NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
        }

        /**
         * Null or empty lists are ignored, and the current banners are kept.
         */
        public final void setBanners(List<Banners> banners) {
            if (banners != null && banners.size() > 0) {
                this.banners = banners;
                count = banners.size();
                viewFlow.setDateCount(banners.size());
                // Starting at count*1000, a multiple of count, shows the first banner and leaves
                // about a thousand rounds of room to scroll back. For 3 banners the selection is
                // 3000, and 3000 % 3 is 0.
                viewFlow.setSelection(count * 1000);
                // The timer is stopped first so it is not started twice. It restarts with a 5000
                // ms span only when there is more than one banner.
                viewFlow.stopAutoFlowTimer();
                if (count > 1) {
                    viewFlow.setCanScroll(true);
                    viewFlow.setTimeSpan(5000L);
                    viewFlow.startAutoFlowTimer();
                } else {
                    viewFlow.setCanScroll(false);
                }
            }

        }


        public final int getCount() {
            // Integer.MAX_VALUE makes the list look endless, and getView wraps positions back onto
            // the banners.
            return this.banners.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        public final Object getItem(int i) {
            return i;
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object imageView;
            if(view == null) {
                imageView = new ImageView(activity);
                ((ImageView)imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                ((ImageView)imageView).setLayoutParams(params);
            } else {
                imageView = (ImageView)view;
            }

            // Example: with 3 banners, position 3001 shows banners.get(1).
            Banners banner = banners.get(i % banners.size());
            // A reused view gets a new image, tag and click listener on each bind, so it never
            // keeps the previous banner's target.
            activity.getImageFetcher().loadImage(banner.getImgUrl(), (ImageView)imageView, placeholder);
            ((ImageView)imageView).setTag(banner);
            ((ImageView)imageView).setOnClickListener(new BannerClickListener(this, banner));
            return (View) imageView;
        }
    }
}
