/*
 * Applies a successful cancel-booking reply: it toasts a fixed message, sets the state string on
 * okTextView to "0" and marks the activity result as OK.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class CancelBookResponseListener
    implements Response.Listener
{

    final HuodongDetailActivity820 activity;

    CancelBookResponseListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        // The response object is not read; every delivered reply takes this path.
        ShowUtils.showToast(activity.mContext, "\u53d6\u6d88\u9884\u7ea6\u4efb\u52a1\u6210\u529f");
        activity.updateAppointState(activity.okTextView, "0");
        activity.setResult(Activity.RESULT_OK);
    }
}
