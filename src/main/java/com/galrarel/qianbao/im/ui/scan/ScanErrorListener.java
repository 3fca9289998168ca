/*
 * General network error handler for scan requests. It hides the waiting dialog and shows the
 * error, then resumes the preview after 500 ms.
 */
package com.galrarel.qianbao.im.ui.scan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ScanErrorListener implements Response.ErrorListener{
    final CaptureActivity activity;

    ScanErrorListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        // A SessionInvalidError is the one case in which scanning is not resumed.
        if (!(error instanceof SessionInvalidError)) {
            activity.restartPreviewAfterDelay(500L);
        }
    }
}
