/*
 * Submits the ticket order once checkInput accepts the form. The pay type, scenic and ticket type
 * ids, chosen date, count and the trimmed name, phone, ID number and email are sent to
 * priceLoader.buyTicket. SubmitOrderCallback handles the result.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SubmitOrderClickListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    SubmitOrderClickListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if(activity.checkInput()) {
            // payType 0, the bq option set by PayTypeClickListener, is sent as true, and the RMB
            // option sends false.
            activity.priceLoader.buyTicket(activity.payType == 0, activity.scenicId, activity.ticketTypes.getTicketTypeId(),
                    activity.chosenDate, activity.buyCount, activity.nameEt.getText().toString().trim(),
                    activity.phoneEt.getText().toString().trim(), activity.idNumEt.getText().toString().trim(),
                    activity.emailEt.getText().toString().trim(), new SubmitOrderCallback(this));
        }
    }
}
