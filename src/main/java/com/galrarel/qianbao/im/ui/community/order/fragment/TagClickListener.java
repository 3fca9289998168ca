/*
 * Reports each tag tap to the click-tracing library, then runs a new search on the search fragment
 * using the tag string fixed at construction.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TagClickListener implements View.OnClickListener {
    final CommunitySearchFragment fragment;
    final String tag;

    TagClickListener(CommunitySearchFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startSearch(tag);
    }
}
