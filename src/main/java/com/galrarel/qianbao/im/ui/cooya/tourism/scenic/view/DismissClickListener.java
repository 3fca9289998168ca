/*
 * Click listener that reports each click to the NBSEventTrace agent and then dismisses the
 * TicketTypeExplainPopup it was built with; the popup attaches it to its close icon.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final TicketTypeExplainPopup popup;

    DismissClickListener(TicketTypeExplainPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        popup.dismiss();
    }
}
