/*
 * Click handler that closes SearchResultActivity with result code 0 (RESULT_CANCELED) and no data.
 * The click is first reported to the event tracing agent.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultCancelListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultCancelListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.setResult(0);
        this.activity.finish();
    }
}
