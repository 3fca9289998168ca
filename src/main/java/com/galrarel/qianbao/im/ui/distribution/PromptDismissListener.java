/*
 * Closes the custom detail activity's promptDialog2 on back key, cancel and confirm alike, so
 * every way out of that prompt just dismisses it with no other action.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 提示框点击监听
 */
  final   class PromptDismissListener implements MyPromptDialog.ClickListener {
    final DistributionCustomDetailActivity activity;

    PromptDismissListener(DistributionCustomDetailActivity customdetailactivity) {
        activity = customdetailactivity;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface) {
        // Does nothing while promptDialog2 has not been assigned.
        if (activity.promptDialog2 != null)
            activity.promptDialog2.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View view) {
        if (activity.promptDialog2 != null)
            activity.promptDialog2.dismissDialog();
    }

    @Override
    public final void confirmButtonClick(View view) {
        if (activity.promptDialog2 != null)
            activity.promptDialog2.dismissDialog();
    }
}
