/*
 * Handles the server's answer to a task appointment. It first hides the waiting dialog. On error
 * code 0 it updates and rebinds the shown item and notifies other parts of the app; on any other
 * code it shows the server's message in the inline error view.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class TaskDetailAppointResponseListener implements com.android.volley.Response.Listener {

    final DistributionTaskDetailActivity activity;

    final DistributionDetailItem item;

    final String orderDate;

    TaskDetailAppointResponseListener(DistributionTaskDetailActivity taskDetailActivity, DistributionDetailItem item, String orderDate) {

        this.activity = taskDetailActivity;
        this.item = item;
        this.orderDate = orderDate;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataModel dataModel = (QBDataModel) response;
        activity.hideWaitingDialog();
        switch (dataModel.getErrorCode()) {
        case 0:
            ShowUtils.showToast(activity.mContext, "预约成功");
            // 预约成功后要及时更新UI
            item.setOrderDate(orderDate);
            // The intent extra is changed too, so any later read of appointmentStatus from this
            // intent sees 1.
            activity.getIntent().putExtra("appointmentStatus", 1);
            activity.bindItem(item);
            // Two broadcasts go out: a global one about appointment data and a local one about the
            // wallet, with the home user info refreshed between them.
            activity.mContext.sendBroadcast(new Intent("com.qbao.myappoint.data.changed"));
            if (activity.mTradePwdDialog != null) {
                activity.mTradePwdDialog.dismissDialog();
            }
            QianBaoService.refreshHomeUserInfo(false);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
            break;
        default:
            activity.mError.setVisibility(View.VISIBLE);
            activity.mError.setText(new StringBuilder().append(dataModel.getMessage()).toString());
            break;
        }
    }
}
