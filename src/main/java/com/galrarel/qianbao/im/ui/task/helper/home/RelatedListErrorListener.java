/*
 * Error listener for the related-list request. It hides the waiting dialog and shows the Volley
 * error message as a short toast; a null message shows as the text "null".
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.widget.Toast;

/**
 * 列表出错
 */
final class RelatedListErrorListener implements com.android.volley.Response.ErrorListener {

    final CustomRelatedListActivity activity;

    RelatedListErrorListener(CustomRelatedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Toast.makeText(activity.mContext, error.getMessage() + "", Toast.LENGTH_SHORT).show();
    }
}
