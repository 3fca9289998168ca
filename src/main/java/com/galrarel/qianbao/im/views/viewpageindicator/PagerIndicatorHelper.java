/*
 * Maps pager positions onto real pages. realCount reads the pager's adapter and unwraps an
 * InfinitePagerAdapter to its item count; realPosition folds a position modulo that count.
 */
package com.galrarel.qianbao.im.views.viewpageindicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

/**
 * Page counting shared by the indicators: an {@link InfinitePagerAdapter}'s repeated pages count
 * as its real items.
 */
final class PagerIndicatorHelper {

    private PagerIndicatorHelper() {
    }

    static int realCount(ViewPager pager) {
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getItemCount();
        }
        return adapter.getCount();
    }

    static int realPosition(ViewPager pager, int position) {
        int count = realCount(pager);
        // Example: 4 real items and position 9 give 1. With no pager, no adapter or no items the
        // result is 0, avoiding a modulo by zero.
        return count > 0 ? position % count : 0;
    }
}
