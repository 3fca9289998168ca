/*
 * Click listener for the button inside a configured empty layout: it passes the click to
 * NBSEventTrace and then asks the fragment to load again.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmptyRetryClickListener implements View.OnClickListener {

    final LazyLoadFragment fragment;

    EmptyRetryClickListener(LazyLoadFragment lazyLoadFragment) {
        fragment = lazyLoadFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LazyLoadFragment lazyLoadFragment = fragment;
        lazyLoadFragment.reload();
    }
}
