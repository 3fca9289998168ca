/*
 * Error handler for HuodongDetailActivity820 that opens the share dialog for one specific business
 * error and reports every other error through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class ReloginErrorListener
    implements Response.ErrorListener
{

    final HuodongDetailActivity820 activity;

    ReloginErrorListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        // Only a BusinessError carries a data model; any other Volley error goes straight to
        // showError.
        if (error instanceof com.android.volley.BusinessError)
        {
            QBDataModel model = ((com.android.volley.BusinessError)error).getDataModel();
            // Both codes must match. For example, response code 1005 with any other error code is
            // shown as a normal error.
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000)
            {
                activity.showShareDialog();
                return;
            }
        }
        Utils.showError(activity.mContext, error);
    }
}
