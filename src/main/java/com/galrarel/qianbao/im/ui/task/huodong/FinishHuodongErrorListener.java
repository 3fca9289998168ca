/*
 * Error path for finishing a task run. It hides the waiting dialog, turns nextButton back on so it
 * can be pressed again, and shows the Volley error.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            DoHuodongAcrivity

final class FinishHuodongErrorListener
    implements Response.ErrorListener
{

    final DoHuodongAcrivity activity;

    FinishHuodongErrorListener(DoHuodongAcrivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.hideWaitingDialog();
        activity.nextButton.setEnabled(true);
        Utils.showError(activity, error);
    }
}
