/*
 * On a successful share reply, hides the waiting dialog and swaps the share layout for the success
 * layout in DoHuodongShareActivity. The reply content is not read.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            DoHuodongShareActivity

final class DoHuodongShareSuccessListener
    implements Response.Listener
{

    final DoHuodongShareActivity activity;

    DoHuodongShareSuccessListener(DoHuodongShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        activity.hideWaitingDialog();
        activity.shareView.setVisibility(View.GONE);
        activity.successView.setVisibility(View.VISIBLE);
    }
}
