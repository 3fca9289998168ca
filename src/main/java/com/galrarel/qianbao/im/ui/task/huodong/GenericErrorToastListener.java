/*
 * Shows a Volley error from HuodongDetailActivity820 as a short toast after hiding the waiting
 * dialog.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class GenericErrorToastListener
    implements Response.ErrorListener
{

    final HuodongDetailActivity820 activity;

    GenericErrorToastListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.hideWaitingDialog();
        // The literal 0 is the short toast duration. A null message is shown as "null" because of
        // the StringBuilder append.
        Toast.makeText(activity.mContext, (new StringBuilder()).append(error.getMessage()).toString(), 0).show();
    }
}
