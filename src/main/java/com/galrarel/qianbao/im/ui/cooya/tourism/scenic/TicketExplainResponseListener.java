package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Passes the explanation on unchecked, so it may be null. The dialog is hidden after the callback
 * returns.
 */
final class TicketExplainResponseListener implements u.b_2 {
    final ScenicApi.TicketExplainCallback callback;
    final BaseActivity activity;

    TicketExplainResponseListener(ScenicApi.TicketExplainCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
        TicketTypeExplain explain = (TicketTypeExplain) response;
        callback.onExplainLoaded(explain);
        activity.hideWaitingDialog();
    }
}
