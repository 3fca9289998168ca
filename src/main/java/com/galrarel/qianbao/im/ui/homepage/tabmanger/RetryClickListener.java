/*
 * Listener for the retry button in a configured error layout; it reports the click to
 * NBSEventTrace and then reloads the fragment.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RetryClickListener implements View.OnClickListener {

    final LazyLoadFragment fragment;

    RetryClickListener(LazyLoadFragment lazyLoadFragment) {
        this.fragment = lazyLoadFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.reload();
    }
}
