/*
 * Handles a failed claim on the custom distribution screen. Two business-error combinations open
 * their own prompts with the server's message, and other errors show a toast and re-enable the
 * confirm button.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBDataModel;

final class CustomClaimErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final DistributionCustomActivity activity;

    CustomClaimErrorListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        // Only a BusinessError exposes a QBDataModel. Plain network errors skip straight to the
        // toast.
        if (error instanceof com.android.volley.BusinessError)
        {
            QBDataModel model = ((com.android.volley.BusinessError)error).getDataModel();
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000)
            {
                DistributionCustomActivity.showErrorPrompt(activity, model.getMessage());
                return;
            }
            // Both prompt branches return early, so in those two cases okView's enabled state is
            // left unchanged. Only the toast path re-enables it.
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 1)
            {
                DistributionCustomActivity.showFailurePrompt(activity, model.getMessage());
                return;
            }
        }
        // A null message falls back to a generic network error text.
        String message = error.getMessage();
        Toast.makeText(activity.mContext, (new StringBuilder()).append(message != null ? message : "网络错误").toString(), Toast.LENGTH_SHORT).show();
        // Re-enabling comes after the toast, so the user can retry once the failure is shown.
        activity.okView.setEnabled(true);
    }
}
