/*
 * Handles a failed calculation request. The waiting dialog is always hidden first. A BusinessError
 * with response code 1005 chooses between two fragment dialogs by its error code. Any other
 * BusinessError, and any other VolleyError, falls back to a toast of the error message.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CalcErrorListener implements Response.ErrorListener {
    final LongCustomTaskFragment helper;

    CalcErrorListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        helper.hideWaitingDialog();
        // Only a BusinessError carries a data model with response and error codes, so the cast is
        // guarded here.
        if (error instanceof BusinessError) {
            QBDataModel model = ((BusinessError) error).getDataModel();
            // Response code 1005 with error code 20000 opens the join-failed dialog. Code 1005
            // with error code 1 opens the generic error dialog. Both show the server message.
            if (model.getResponseCode() == 1005 &&
                    model.getErrorCode() == 20000) {
                helper.showJoinFailedDialog(model.getMessage());
            } else if (model.getResponseCode() == 1005 &&
                    model.getErrorCode() == 1) {
                helper.showErrorDialog(model.getMessage());
            } else {
                // A business error with any other pair of codes, for example 1005 with 3, ends up
                // here.
                ShowUtils.showToast(error.getMessage());
            }
        } else {
            ShowUtils.showToast(error.getMessage());
        }
    }
}
