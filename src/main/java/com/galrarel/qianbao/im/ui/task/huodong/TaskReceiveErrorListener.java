/*
 * Error path for receiving tasks in HuodongDetailActivity820. After the waiting dialog is hidden,
 * a BusinessError with response code 1005 and error code 20000 opens the low-balance dialog with
 * the server's message. Any other error becomes a short toast.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class TaskReceiveErrorListener
    implements Response.ErrorListener
{

    final HuodongDetailActivity820 activity;

    TaskReceiveErrorListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.hideWaitingDialog();
        if (error instanceof com.android.volley.BusinessError)
        {
            QBDataModel model = ((com.android.volley.BusinessError)error).getDataModel();
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000)
            {
                activity.showBalanceNotEnoughDialog(model.getMessage());
                return;
            }
        }
        // The StringBuilder append shows a null message as "null".
        Toast.makeText(activity.mContext, (new StringBuilder()).append(error.getMessage()).toString(), 0).show();
    }
}
