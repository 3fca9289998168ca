/*
 * Handles a successful close request. It hides the waiting dialog, sets RESULT_OK and finishes the
 * popup's activity, tells the callback that the inquiry closed, and then dismisses the popup.
 * dismiss runs last because it sets the activity and the callback to null, and the earlier steps
 * read both.
 */
package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.Response;

final class CloseAdvisoryResponseListener implements Response.Listener {
    final CloseAdvisoryClickListener clickListener;

    CloseAdvisoryResponseListener(CloseAdvisoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onResponse(Request request, Object response) {
        this.clickListener.popup.activity.hideWaitingDialog();
        // RESULT_OK lets the caller learn the inquiry was closed.
        this.clickListener.popup.activity.setResult(Activity.RESULT_OK);
        this.clickListener.popup.activity.finish();
        if (this.clickListener.popup.callback != null) {
            this.clickListener.popup.callback.onClosed();
        }
        this.clickListener.popup.dismiss();
    }
}
