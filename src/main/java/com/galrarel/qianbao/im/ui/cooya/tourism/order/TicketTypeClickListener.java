/*
 * Fetches and shows the explanation of the current ticket type when ticket_type_text is tapped,
 * and taps on any other view are ignored.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;

final class TicketTypeClickListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    TicketTypeClickListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ticket_type_text:
                // Failures go to the activity's mErrorListener, and the loaded explanation goes to
                // TicketTypeExplainCallback, which shows the popup.
                ScenicApi.loadTicketExplain(activity, activity.mErrorListener, new TicketTypeExplainCallback(this), activity.ticketTypes.getTicketTypeId());
                break;
            default:
                break;
        }
    }
}
