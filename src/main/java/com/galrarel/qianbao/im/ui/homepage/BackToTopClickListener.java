/*
 * Scrolls the home list back to its first item with a smooth animation when the go-to-top button
 * is tapped, after reporting the click to the tracing agent.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BackToTopClickListener implements View.OnClickListener {

    final HomepageFragment fragment;

    BackToTopClickListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.recyclerView.smoothScrollToPosition(0);
    }

}
