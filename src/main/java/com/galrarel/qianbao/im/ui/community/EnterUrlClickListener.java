/*
 * Opens the "晒单" page at the url from a HasEnterResponse, after reporting the click to
 * NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.community;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.order.beans.HasEnterResponse;

/** The "晒单" entry: opens the page the server gave for it. */
final class EnterUrlClickListener implements View.OnClickListener {
    final HasEnterResponseListener listener;
    final HasEnterResponse response;

    EnterUrlClickListener(HasEnterResponseListener listener, HasEnterResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // No page opens when the response has no data or an empty url.
        if (response.data != null && !TextUtils.isEmpty(response.data.url))
            CommunityHTMLViewerActivity.start(v.getContext(), response.data.url);
    }
}
