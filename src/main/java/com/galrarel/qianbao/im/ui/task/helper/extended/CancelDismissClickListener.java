/*
 * Prompt-dialog listener for which the confirm button, the cancel button and the back key all do
 * the same thing. Each one dismisses the fragment's promptDialog. The null check means a listener
 * that fires when no dialog is held does nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 任意按钮都关闭提示框
 */
final class CancelDismissClickListener implements MyPromptDialog.ClickListener {
    final LongCustomTaskFragment helper;

    CancelDismissClickListener(LongCustomTaskFragment helper) {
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
