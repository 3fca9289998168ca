/*
 * Mirrors the close handler for a reopen: it hides the waiting dialog, resets currentMinId to "0"
 * and reloads, and leaves the history cursor as it was.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.android.volley.Request;
import com.android.volley.Response;

final class ServiceReopenResponseListener implements Response.Listener {
    final ServiceActionClickListener listener;

    ServiceReopenResponseListener(ServiceActionClickListener serviceActionClickListener) {
        this.listener = serviceActionClickListener;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        this.listener.activity.hideWaitingDialog();
        this.listener.activity.currentMinId = "0";
        this.listener.activity.loadList();
    }
}
