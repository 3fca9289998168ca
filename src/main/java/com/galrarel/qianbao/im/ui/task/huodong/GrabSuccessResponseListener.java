/*
 * Applies a successful grab reply: it toasts a fixed message, sets the state string on okTextView
 * to "1" as a booking does, and marks the result OK. The reply object is not read.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class GrabSuccessResponseListener
    implements Response.Listener
{

    final HuodongDetailActivity820 activity;

    GrabSuccessResponseListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        ShowUtils.showToast(activity.mContext, "\u62a2\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u9886\u53d6\u7ed3\u679c");
        activity.updateAppointState(activity.okTextView, "1");
        activity.setResult(Activity.RESULT_OK);
    }
}
