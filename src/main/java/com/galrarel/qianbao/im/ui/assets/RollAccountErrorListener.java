/*
 * Volley error callback for transfer requests: closes the waiting dialog, then shows the error, so
 * the screen is usable again.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;

final class RollAccountErrorListener implements com.android.volley.Response.ErrorListener {
    final RollAccountActivity activity;

    RollAccountErrorListener(RollAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
    }
}
