/*
 * Volley error listener for the custom task detail request: it closes the waiting dialog, replaces
 * the form with the empty state showing the error message, and disables the confirm button.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

/**
 * 详情出错
 */
final class DetailErrorListener implements com.android.volley.Response.ErrorListener {
    final NewCustomDistributionActivity activity;

    DetailErrorListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        // Concatenating with an empty string turns a null message into the text "null".
        activity.showEmptyState(true, error.getMessage() + "");
        activity.okTv.setEnabled(false);
    }
}
