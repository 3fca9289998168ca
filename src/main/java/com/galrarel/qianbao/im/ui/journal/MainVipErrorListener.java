/*
 * Shows the error from a failed membership info request. It leaves the waiting dialog and the
 * pull-to-refresh state alone, unlike the list listeners of the same activity.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class MainVipErrorListener implements Response.ErrorListener {

    final JournalMainActivity activity;

    MainVipErrorListener(final JournalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Request<?> request,
            final VolleyError error) {
        Utils.showError(activity, error);
    }

}
