/*
 * On a failed detail request, closes the waiting dialog, shows the error message as the
 * empty-state hint and disables the OK button. Concatenating with an empty string turns a null
 * message into text instead of passing null.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DistributionDetailErrorListener implements Response.ErrorListener {
    final CustomDistributionFragment fragment;

    DistributionDetailErrorListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        fragment.hideWaitingDialog();
        fragment.showEmptyState(true, error.getMessage() + "");

        fragment.okTextView.setEnabled(false);
    }
}
