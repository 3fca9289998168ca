/*
 * Volley success listener for a ticket type's explanation. It forwards the parsed
 * TicketTypeExplain, unchecked, to onExplainLoaded, then hides the waiting dialog that
 * ScenicApi.loadTicketExplain showed, so the callback runs while the dialog is still showing.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class TicketExplainResponseListener implements Response.Listener {
    final ScenicApi.TicketExplainCallback callback;
    final BaseActivity activity;

    TicketExplainResponseListener(ScenicApi.TicketExplainCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        TicketTypeExplain explain = (TicketTypeExplain) response;
        callback.onExplainLoaded(explain);
        activity.hideWaitingDialog();
    }
}
