/*
 * Waits until the result list has been laid out with a real height, then hands that height to the
 * adapter once.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.ViewTreeObserver;

final class ResultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    ResultLayoutListener(com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.SearchKeywordAware searchKeywordAware) {
    	owner = searchKeywordAware;
    }

   final SearchKeywordAware owner;

	@Override
    public final void onGlobalLayout() {
        int measuredHeight = owner.refreshView.getHeight();
        if (measuredHeight > 0) {
            // Removed once a nonzero height is seen, so later layouts don't set the item height
            // again.
            owner.refreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            owner.resultAdapter.setItemHeight(measuredHeight);
        }
    }
}
