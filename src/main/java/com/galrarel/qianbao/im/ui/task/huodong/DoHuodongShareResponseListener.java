/*
 * Handles the share-data reply for DoHuodongAcrivity. With a non-empty share URL it may open
 * DoHuodongShareActivity, may notify the accepted-tasks screen, and then finishes. Without a URL
 * the activity stays open.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.huodong.HuoDongShare;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            DoHuodongShareActivity, DoHuodongAcrivity

final class DoHuodongShareResponseListener
    implements Response.Listener
{

    final DoHuodongAcrivity activity;

    DoHuodongShareResponseListener(DoHuodongAcrivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        HuoDongShare data = ((HuoDongShare)obj).getData();
        if (data != null && !TextUtils.isEmpty(data.getShareUrl()))
        {
            // Only type "2" opens the share screen, passing the run id along with the URL,
            // message, picture and rule.
            if ("2".equals(activity.detail.getType()))
            {
                DoHuodongShareActivity.start(activity, activity.userActivityId, data.getShareUrl(), data.getMsg(), data.getPicUrl(), data.getShareRule());
            }
            if (activity.taskHelp == 1)
            {
                // The task-change broadcast carries pageIndex 7 and is sent only when taskHelp
                // equals 1.
                Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
                intent.putExtra("pageIndex", 7);
                activity.sendBroadcast(intent);
            }
            activity.finish();
        }
        // Runs on both paths, so the waiting dialog closes whether or not the activity finished.
        activity.hideWaitingDialog();
    }
}
