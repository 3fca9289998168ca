/*
 * Completes the ticket refresh started by TicketLoginListener: it closes the waiting dialog,
 * appends the returned ticket to the cleaned page URL and loads that URL in the activity.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class TicketResponseListener implements Response.Listener {

    final TicketManager ticketManager;
    final BaseHtmlActivity activity;
    final Uri.Builder urlBuilder;

    TicketResponseListener(TicketManager ticketManager, BaseHtmlActivity activity, Uri.Builder urlBuilder) {
        this.ticketManager = ticketManager;
        this.activity = activity;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBStringDataModel m = (QBStringDataModel) result;
        activity.hideWaitingDialog();
        if (m != null) {
            String ticket = m.getData();
            // The builder already holds the URL without its old ticket, so /page?a=1 with ticket
            // T2 becomes /page?a=1&ticket=T2; a null response loads nothing.
            urlBuilder.appendQueryParameter("ticket", ticket);
            String url = urlBuilder.toString();
            activity.loadUrl(url);
        }
    }
}
