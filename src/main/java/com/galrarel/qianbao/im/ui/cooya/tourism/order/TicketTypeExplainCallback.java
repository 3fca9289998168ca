/*
 * Shows a loaded ticket-type explanation in a popup anchored on the order screen's ticket type
 * text. The popup is created on first use and kept on the activity, so later loads reuse it.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view.TicketTypeExplainPopup;

final class TicketTypeExplainCallback implements ScenicApi.TicketExplainCallback {

    final TicketTypeClickListener parent;

    TicketTypeExplainCallback(TicketTypeClickListener tickettypeclicklistener) {
        parent = tickettypeclicklistener;
    }

    @Override
    public final void onExplainLoaded(TicketTypeExplain tickettypeexplain) {
        // A null result or null data shows nothing.
        if(tickettypeexplain != null && tickettypeexplain.getData() != null) {
            // The popup is built once, with ticketTypeClickListener passed in, and stored in
            // ticketDialog.
            if(parent.activity.ticketDialog == null)
                parent.activity.ticketDialog = new TicketTypeExplainPopup(parent.activity, parent.activity.ticketTypeClickListener);
            // The bottom bar is hidden before every show, reused popups included.
            parent.activity.ticketDialog.hideBottomBar();
            parent.activity.ticketDialog.showTicketExplain(parent.activity.ticketTypeText, tickettypeexplain.getData(), parent.activity.ticketTypes);
        }
    }
}
