/*
 * Receives hover button data and posts a HoverBtnRunnable to the fragment's handler, so the button
 * view is changed on the main thread rather than on the caller's thread.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.logic.homepage2.HoverBtnCallback;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;

final class HoverBtnListener implements HoverBtnCallback {

    final HomepageFragment fragment;

    HoverBtnListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onHoverClick(final HoverBtn hoverBtn) {
        fragment.handler.post(new HoverBtnRunnable(this, hoverBtn));
    }

}
