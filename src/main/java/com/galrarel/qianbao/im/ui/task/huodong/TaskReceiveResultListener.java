/*
 * Handles a receive reply parsed as QBDataModel, choosing by error code. Code 0 closes the receive
 * dialog, refreshes the balance and broadcasts a task change for page 7. Code 8 opens the
 * low-balance dialog, and any other code toasts the server message.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class TaskReceiveResultListener
    implements Response.Listener
{

    final HuodongDetailActivity820 activity;

    TaskReceiveResultListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        QBDataModel model = (QBDataModel)obj;
        // Hidden before the switch so it closes on all three branches.
        activity.hideWaitingDialog();
        switch (model.getErrorCode())
        {
        default:
            Toast.makeText(activity.mContext, model.getMessage(), 0).show();
            return;

        case 0: // '\0'
            activity.receiveHelper.dismissDialog();
            // Falls back to a fixed text when the server message is empty.
            Toast.makeText(activity.mContext, TextUtils.isEmpty(model.getMessage()) ? "\u4efb\u52a1\u9886\u53d6\u6210\u529f" : model.getMessage(), 0).show();
            activity.fetchUserBalance();
            Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
            intent.putExtra("pageIndex", 7);
            activity.sendBroadcast(intent);
            return;

        case 8: // '\b'
            activity.showBalanceNotEnoughDialog(model.getMessage());
            return;
        }
    }
}
