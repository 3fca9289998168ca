/*
 * Volley error callback for UploadAuthPhotoActivity: it calls hideWaitingDialog, then reports the
 * VolleyError through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 *错误
 */

final class UploadAuthErrorListener  implements Response.ErrorListener {

    final UploadAuthPhotoActivity activity;

    UploadAuthErrorListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(Request<?> request, VolleyError e) {
        activity.hideWaitingDialog();
        // Unlike AddBackCardErrorListener, this passes the activity's mContext field, not
        // getApplicationContext().
        Utils.showError(activity.mContext, e);
    }

}
