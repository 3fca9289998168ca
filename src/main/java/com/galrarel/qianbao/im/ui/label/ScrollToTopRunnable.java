/*
 * Runnable that scrolls the view with id scrollView in LabelSearchActivity back to offset 0,0. The
 * view is looked up on each run, so it must be in the activity's layout by then.
 */
package com.galrarel.qianbao.im.ui.label;

import com.galrarel.qianbao.R;

final class ScrollToTopRunnable implements Runnable {

    final LabelSearchActivity activity;

    ScrollToTopRunnable(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.scrollView).scrollTo(0, 0);
    }

}
