/*
 * Handles a failed page request on the publisher search screen. The dialog is always dismissed and
 * the error always shown, but the empty view switches to its reload state only for page 0.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class SelectedFirstPageErrorListener implements Response.ErrorListener {

    final SelectedPublisherActivity activity;
    final long page;

    SelectedFirstPageErrorListener(SelectedPublisherActivity selectedPublisherActivity, long page) {
        this.activity = selectedPublisherActivity;
        this.page = page;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        // Later pages keep the rows already loaded, so a failed load-more does not blank the list.
        if (page == 0L) {
            activity.emptyView.setState(1, -1, R.string.net_error_reload_str);
        }
    }
}
