/*
 * Closes the search results screen when its back control is tapped, after reporting the click to
 * the tracing agent.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultBackListener implements View.OnClickListener {
    
    final SearchResultActivity activity;

    SearchResultBackListener(SearchResultActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

}
