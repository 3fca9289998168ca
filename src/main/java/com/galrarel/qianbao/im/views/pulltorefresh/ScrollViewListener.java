package com.galrarel.qianbao.im.views.pulltorefresh;

import android.widget.ScrollView;

/**
 * Told each time the scroll view inside a {@link PullToRefreshScrollView} scrolls.
 */
public interface ScrollViewListener {

    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
