/*
 * Routes a click on the pay activity's renewal button by the current renewal state. Under
 * AutomaticRenewal it asks for confirmation before cancelling, under Disable and CancelRenewal it
 * opens the pay dialog, and any other state does nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;

/**
 * Button click listener
 */
final class RenewalClickListener implements View.OnClickListener {
    final BaseTaskHelperPayActivity activity;

    RenewalClickListener(BaseTaskHelperPayActivity baseTaskHelperPayActivity) {
        this.activity = baseTaskHelperPayActivity;
    }

    @Override
    public final void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        switch (activity.getRenewalState()) {
            case AutomaticRenewal:
                // The dialog is kept in activity.alertDialog because RenewalDialogCallback
                // dismisses it through that field.
                activity.alertDialog = AlertDialogUtil.getInstance().customAlertDialog(activity.mContext, "您确定取消订阅吗？", R.string.button_ok, new RenewalDialogCallback(this));
                return;
            case Disable:
                activity.showPayDialog();
                return;
            case CancelRenewal:
                activity.showPayDialog();
                return;
            default:
                return;
        }
    }
}
