/*
 * Prompt-dialog listener for which the confirm button, the cancel button and the back key each
 * dismiss the fragment's promptDialog. No other action is taken. Each callback checks for null
 * first, so it does nothing when no dialog is currently held.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 任意按钮都关闭提示框
 */
final class ConfirmDismissClickListener implements MyPromptDialog.ClickListener {
    final LongCustomTaskFragment helper;

    ConfirmDismissClickListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void confirmButtonClick(View view) {
        if (helper.promptDialog != null) {
            helper.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        if (helper.promptDialog != null) {
            helper.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        if (helper.promptDialog != null) {
            helper.promptDialog.dismissDialog();
        }
    }
}
