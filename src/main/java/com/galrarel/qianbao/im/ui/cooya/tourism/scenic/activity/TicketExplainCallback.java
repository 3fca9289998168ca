/*
 * Shows the explanation of a ticket type in a popup once it has loaded, reusing one popup per
 * detail screen.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view.TicketTypeExplainPopup;

final class TicketExplainCallback implements ScenicApi.TicketExplainCallback {
    
    final ScenicDetailClickListener outer;

    /**
     * The tapped ticket type, kept so the popup can show it with the loaded text.
     */
    final ScenicDetailModel.TicketTypes ticketType;

    TicketExplainCallback(ScenicDetailClickListener o, ScenicDetailModel.TicketTypes t) {
        outer = o;
        ticketType = t;
    }

    @Override
    public final void onExplainLoaded(TicketTypeExplain explain) {
        // A null response or one without data shows nothing.
        if (explain == null || explain.getData() == null) {
            return;
        }

        if (outer.activity.ticketExplainPopup == null) {
            // The popup is built on first use, stored on the activity for later taps, and given
            // the activity's click listener.
            outer.activity.ticketExplainPopup = new TicketTypeExplainPopup(outer.activity, outer.activity.clickListener);
        }
        // The popup is anchored to the action bar layout.
        outer.activity.ticketExplainPopup.showTicketExplain(outer.activity.actionBarRelative, explain.getData(), ticketType);
    }

}
