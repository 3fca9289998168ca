/*
 * Error path for a share request in DoHuodongShareActivity. It hides the waiting dialog, then
 * reports the Volley error through Utils.showError with the activity as context.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            DoHuodongShareActivity

final class DoHuodongShareErrorListener
    implements Response.ErrorListener
{

    final DoHuodongShareActivity activity;

    DoHuodongShareErrorListener(DoHuodongShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
