/*
 * Loads the task-run detail into DoHuodongAcrivity and picks the first item to show. Types "1" and
 * "3" merge materiels into the item list and derive the countdown from a per-frame time. Other
 * types take the countdown straight from the detail. When the data is null or no item is
 * available, the activity shows a fixed toast and finishes.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.huodong.DoHuodongDetail;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            DoHuodongAcrivity

final class DoHuodongDetailResponseListener
    implements Response.Listener
{

    final DoHuodongAcrivity activity;

    DoHuodongDetailResponseListener(DoHuodongAcrivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        DoHuodongDetail response = (DoHuodongDetail)obj;
        activity.detail = response.getData();
        // i first holds list sizes and is then reused as a flag: 1 when an item was taken, 0
        // otherwise.
        int i;
        if (activity.detail != null)
        {
            // equals is called on the literals, so a null type falls into this branch instead of
            // throwing.
            if (!"1".equals(activity.detail.getType()) && !"3".equals(activity.detail.getType()))
            {
                activity.countdown = activity.detail.getTime();
                i = activity.detail.getList().size();
                if (i > 0)
                {
                    activity.currentItem = (DoHuodongDetail)activity.detail.getList().remove(0);
                    i = 1;
                } else
                {
                    i = 0;
                }
            } else
            {
                // Example: 2 list items plus 3 materiels give i = 5, and a frame time of 10 then
                // gives a countdown of 50.
                activity.detail.getList().addAll(activity.detail.getMateriels());
                i = activity.detail.getList().size();
                activity.countdown = activity.detail.getFrameTime() * i;
                if (activity.detail.getOneDayNum() > 1)
                {
                    // Only when getOneDayNum exceeds 1 does pendingDetails receive every item,
                    // including the one about to be removed as currentItem.
                    activity.pendingDetails.addAll(activity.detail.getList());
                }
                if (i > 0)
                {
                    activity.currentItem = (DoHuodongDetail)activity.detail.getList().remove(0);
                    i = 1;
                } else
                {
                    i = 0;
                }
            }
        } else
        {
            i = 0;
        }
        if (i > 0)
        {
            activity.refreshContent();
        } else
        {
            Toast.makeText(activity.mContext, "\u6570\u636e\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        // Runs on every path, including after finish.
        activity.hideWaitingDialog();
    }
}
