/*
 * Handles a receive reply parsed as QBStringDataModel. Error code 0 closes the receive dialog,
 * toasts the returned data or a fixed text when it is empty, refreshes the balance and broadcasts
 * a task change for page 0. Other codes toast the server message.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class TaskReceiveResponseListener
    implements Response.Listener
{

    final HuodongDetailActivity820 activity;

    TaskReceiveResponseListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        QBStringDataModel model = (QBStringDataModel)obj;
        activity.hideWaitingDialog();
        if (model.getErrorCode() == 0)
        {
            activity.receiveHelper.dismissDialog();
            // The success text comes from getData here, not from getMessage as in
            // TaskReceiveResultListener.
            Toast.makeText(activity.mContext, TextUtils.isEmpty(model.getData()) ? "\u4efb\u52a1\u9886\u53d6\u6210\u529f" : (String)model.getData(), 0).show();
            activity.fetchUserBalance();
            Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
            intent.putExtra("pageIndex", 0);
            activity.sendBroadcast(intent);
            return;
        } else
        {
            Toast.makeText(activity.mContext, model.getMessage(), 0).show();
            return;
        }
    }
}
