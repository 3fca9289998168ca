/*
 * Handles the server reply to a booking request from HuodongDetailActivity820. Error code 0 marks
 * the task booked and refreshes wallet data. Any other code is shown in the activity's error line,
 * and the password dialog stays open because it is dismissed only on success.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class BookTaskResponseListener
    implements Response.Listener
{

    final HuodongDetailActivity820 activity;

    BookTaskResponseListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        QBDataModel model = (QBDataModel)obj;
        // The waiting dialog is hidden first so it closes on both branches.
        activity.hideWaitingDialog();
        switch (model.getErrorCode())
        {
        case 0: // '\0'
            ShowUtils.showToast(activity.mContext, "\u9884\u7ea6\u6210\u529f");
            // A booking passes the state string "1"; CancelBookResponseListener passes "0".
            activity.updateAppointState(activity.okTextView, "1");
            activity.setResult(Activity.RESULT_OK);
            // Guards against a null tradePwdDialog before dismissing it.
            if (activity.tradePwdDialog != null)
            {
                activity.tradePwdDialog.dismissDialog();
            }
            QianBaoService.refreshHomeUserInfo(false);
            // Local broadcast with action "wallet_changed" notifies receivers inside this process
            // only.
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            return;

        default:
            activity.errorMessageView.setVisibility(View.VISIBLE);
            break;
        }
        // Appending through StringBuilder turns a null message into the text "null" instead of
        // failing.
        activity.errorMessageView.setText((new StringBuilder()).append(model.getMessage()).toString());
    }
}
