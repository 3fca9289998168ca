/*
 * Handles a failed request on the publisher search screen like the first-page error listener does.
 * It always dismisses the dialog and shows the error, but sets the reload state only when page is
 * 0, so a later-page failure leaves the loaded rows in place.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class SelectedPageErrorListener implements Response.ErrorListener {

    final SelectedPublisherActivity activity;
    final long page;

    SelectedPageErrorListener(SelectedPublisherActivity selectedPublisherActivity, long page) {
        this.activity = selectedPublisherActivity;
        this.page = page;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (page == 0L) {
            activity.emptyView.setState(1, -1, R.string.net_error_reload_str);
        }
    }
}
