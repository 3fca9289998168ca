/*
 * Reports a Volley error for HuodongDetailActivity820 through Utils.showError, using the
 * activity's mContext. Unlike GenericErrorToastListener, it leaves the waiting dialog alone.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class HuodongDetailErrorListener
    implements Response.ErrorListener
{

    final HuodongDetailActivity820 activity;

    HuodongDetailErrorListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        Utils.showError(activity.mContext, error);
    }
}
