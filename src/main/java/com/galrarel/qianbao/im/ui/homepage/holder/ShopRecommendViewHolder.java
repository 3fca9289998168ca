/*
 * Shows recommended shops in an auto-scrolling infinite pager with a circle page indicator. The
 * constructor wires the adapter and indicator and starts auto-scroll every 5000 ms. bind rebuilds
 * the pager only when a different list instance arrives, enabling swipe and auto-scroll only for
 * two or more shops. The AnimationStateWatcher callbacks stop or restart auto-scroll.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandBody;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.ShopListAdapter;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

public final class ShopRecommendViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher {
    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private ShopListAdapter adapter;
    /**
     * Kept to detect whether bind received the same list instance, and by resumeAnim to decide
     * whether scrolling is worthwhile.
     */
    private List<ShopElement> shops;

    public ShopRecommendViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        viewPager = (InfiniteViewPager) itemView.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
        adapter = new ShopListAdapter(activity);
        viewPager.setAdapter(adapter);
        viewPager.setAutoScrollTime(5000);
        // Auto-scroll starts before any shops are bound.
        viewPager.startAutoScroll();
        indicator.setViewPager(viewPager);
    }

    public void bind(ShopRecommandBody body) {
        List<ShopElement> shopElements = body.getShops();
        // A null or empty shop list changes nothing, so the pager keeps whatever it last showed.
        if (null != shopElements && shopElements.size() > 0) {
            // Reference comparison: a new list with equal contents still resets the pager, while
            // changes made inside the same list instance only trigger the notify below.
            if (this.shops != shopElements) {
                this.shops = shopElements;
                // Scrolling is stopped before the data swap and the page is reset to 0, so the
                // pager does not advance over the old page count.
                viewPager.stopAutoScroll();
                adapter.setShops(shopElements);
                viewPager.setCurrentItem(0);
                if (shopElements.size() > 1) {
                    viewPager.setCanManualSlide(true);
                    viewPager.setAutoScrollTime(5000);
                    viewPager.startAutoScroll();
                } else {
                    // With one shop, swiping is disabled and auto-scroll stays stopped from the
                    // step above.
                    viewPager.setCanManualSlide(false);
                }
            }
            // Notified on every bind, even when the list instance is unchanged.
            adapter.notifyDataSetChanged();
            if (shopElements.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                // The indicator is laid out again because the page count may have changed.
                indicator.requestLayout();
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * stopAnim and pauseAnim both only stop auto-scroll.
     */
    @Override
    public void stopAnim() {
        if (null != viewPager) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void pauseAnim() {
        if (null != viewPager) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void resumeAnim() {
        // Resumes only when two or more shops are bound, mirroring the rule in bind, so a
        // single-shop pager stays still.
        if (null != shops && shops.size() > 1) {
            viewPager.setAutoScrollTime(5000);
            viewPager.startAutoScroll();
        }
    }
}
