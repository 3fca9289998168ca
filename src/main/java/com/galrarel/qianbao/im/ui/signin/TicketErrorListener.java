/*
 * Error callback for the ticket request made by TicketLoginListener: it shows the error, closes
 * the waiting dialog and, for one business error, sends the user back to login.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class TicketErrorListener implements Response.ErrorListener {

    final TicketManager ticketManager;
    final BaseHtmlActivity activity;

    TicketErrorListener(TicketManager ticketManager, BaseHtmlActivity activity) {
        this.ticketManager = ticketManager;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(activity, error);
        activity.hideWaitingDialog();
        if (error instanceof com.android.volley.BusinessError) {
            com.android.volley.BusinessError se = (com.android.volley.BusinessError) error;
            QBDataModel dm = se.getDataModel();
            // Only a BusinessError whose data model has response code 1005 and error code 1
            // triggers skipToLoginActivity; other errors stop after the message.
            if (dm.getResponseCode() == 1005 &&
                    dm.getErrorCode() == 1) {
                activity.skipToLoginActivity();
            }
        }
    }
}
