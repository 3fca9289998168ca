/*
 * Drives a banner of tasks on an infinite view pager with a circle page indicator. The constructor
 * sets up the adapter with the click listener and starts auto-scrolling every 5000 ms. updateItems
 * swaps in a new list and turns on manual sliding, auto-scroll and the indicator only when there
 * are two or more items. stopAnim and pauseAnim both stop the scrolling, and resumeAnim restarts
 * it, again only when there is more than one item.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class TaskBannerController
    implements AnimationStateWatcher {

	private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private TaskBannerAdapter adapter;
    /**
     * This is the controller's own list: updateItems refills it instead of keeping the caller's
     * list, and the adapter is given this same list.
     */
    private List<TaskItemModel> items = new ArrayList<TaskItemModel>();

    public TaskBannerController(View view, Context context, View.OnClickListener listener) {
        viewPager = (InfiniteViewPager)view.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        viewPager.setAdapter(adapter = new TaskBannerAdapter(context,listener));
        viewPager.setAutoScrollTime(5000L);
        viewPager.startAutoScroll();
        indicator.setViewPager(viewPager);
    }

    public final void updateItems(ArrayList<TaskItemModel> newItems) {
        boolean showIndicator;
        boolean unchanged;
        // same size and same first item: treat as unchanged
        if (newItems != null && !newItems.isEmpty() && items.size() == newItems.size() && items.get(0) == newItems.get(0))
        {
            unchanged = true;
        } else
        {
            unchanged = false;
        }
        if (unchanged)
        {
            return;
        }
            items.clear();
            if (newItems != null && !newItems.isEmpty())
            {
                items.addAll(newItems);
            }
            // Scrolling is stopped before the adapter gets the new list and restarted only for
            // more than one item. With a single item it stays stopped and manual sliding is turned
            // off.
            viewPager.stopAutoScroll();
            adapter.setTaskList(items);
            if (items.size() > 1)
            {
                viewPager.setCanManualSlide(true);
                viewPager.setAutoScrollTime(5000L);
                viewPager.startAutoScroll();
            } else
            {
                viewPager.setCanManualSlide(false);
            }
            adapter.notifyDataSetChanged();
            showIndicator = false;
            if (items.size() > 1)
            {
                showIndicator = true;
            }
            if (showIndicator)
            {
                indicator.setVisibility(View.VISIBLE);
                indicator.requestLayout();
            } else
            {
                indicator.setVisibility(View.GONE);
            }
    }

    @Override
    public final void stopAnim() {
        if (viewPager != null)
        {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public final void pauseAnim() {
        if (viewPager != null)
        {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public final void resumeAnim() {
        // A banner with one item or none stays still on resume.
        if (items.size() > 1)
        {
            viewPager.setAutoScrollTime(5000L);
            viewPager.startAutoScroll();
        }
    }
}
