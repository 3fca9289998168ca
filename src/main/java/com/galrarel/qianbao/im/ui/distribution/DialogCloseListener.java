/*
 * Serves the detail activity's shared promptDialog. Confirm, cancel and back each dismiss the
 * dialog when it exists. Confirm also asks shareHelper to refresh the compare count.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DialogCloseListener implements MyPromptDialog.ClickListener {
    DialogCloseListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
        // Only the confirm path refreshes the count, and shareHelper may be null, so it is checked
        // first.
        if (activity.shareHelper != null)
            activity.shareHelper.refreshCompareCount();
    }

    @Override
    public final void cancelButtonClick(View v) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }

    final DistributionDetailBaseActivity activity;
}
