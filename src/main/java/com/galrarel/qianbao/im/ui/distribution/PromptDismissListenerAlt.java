/*
 * Dismisses the custom detail activity's promptDialog2 from each of the dialog's three callbacks,
 * back key, cancel and confirm, and changes no other state.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 提示框取消事件监听
 */
 final class PromptDismissListenerAlt implements MyPromptDialog.ClickListener {
    final DistributionCustomDetailActivity activity;

    PromptDismissListenerAlt(DistributionCustomDetailActivity customdetailactivity) {
        activity = customdetailactivity;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface) {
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
        // Confirm is handled exactly like cancel; nothing is sent or saved.
        if (activity.promptDialog2 != null)
            activity.promptDialog2.dismissDialog();
    }
}
