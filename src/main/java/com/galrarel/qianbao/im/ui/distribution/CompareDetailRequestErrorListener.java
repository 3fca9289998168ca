/*
 * Sorts a failed request on the compare detail screen. Two business-error combinations each open
 * their own prompt with the server's message, and anything else shows a toast. Unlike
 * CompareDetailErrorListener, this listener keeps the activity open.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBDataModel;

final class CompareDetailRequestErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final DistributionCompareDetailActivity activity;

    CompareDetailRequestErrorListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        // Only a BusinessError carries a QBDataModel. Any other Volley error goes straight to the
        // toast.
        if (error instanceof com.android.volley.BusinessError)
        {
            QBDataModel model = ((com.android.volley.BusinessError)error).getDataModel();
            // Response code 1005 with error code 20000 opens the error prompt, and 1005 with error
            // code 1 opens the failure prompt. Any other pair, such as 1005 with 7, falls through
            // to the toast.
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000)
            {
                DistributionCompareDetailActivity.showErrorPrompt(activity, model.getMessage());
                return;
            }
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 1)
            {
                DistributionCompareDetailActivity.showFailurePrompt(activity, model.getMessage());
                return;
            }
        }
        // A null message falls back to a generic network error text.
        String message = error.getMessage();
        Toast.makeText(activity.mContext, (new StringBuilder()).append(message != null ? message : "网络错误").toString(), Toast.LENGTH_SHORT).show();
    }
}
