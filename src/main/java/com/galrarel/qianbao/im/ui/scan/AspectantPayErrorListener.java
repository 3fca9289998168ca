/*
 * Handles a failed face-to-face payment lookup for the scanner screen. It always hides the waiting
 * dialog first. Then it either opens the payment result screen, or it shows the error and resumes
 * scanning.
 */
package com.galrarel.qianbao.im.ui.scan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.ui.o2o.AspectantPayResultActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class AspectantPayErrorListener implements Response.ErrorListener {
    final CaptureActivity activity;

    AspectantPayErrorListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        // Only a BusinessError whose data model carries code 20000 takes this branch. Any other
        // error type, or any other code, falls through to the generic error display.
        if ((error instanceof com.android.volley.BusinessError) && ((com.android.volley.BusinessError) error).getDataModel().getErrorCode() == 20000) {
            AspectantPayResultActivity.start(activity);
            activity.finish();
            activity.restartPreviewAfterDelay(500L);
        } else {
            Utils.showError(activity.mContext, error);
            if (!(error instanceof SessionInvalidError)) {
                activity.restartPreviewAfterDelay(500L);
            }
        }
    }
}
