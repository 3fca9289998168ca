/*
 * Closes the recommended tasks activity's prompt dialog for each of its three actions; confirm,
 * cancel and the back key behave identically.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
* @Description: 推荐任务提示框监听器
 */
final class RecommendPromptDialogListener implements MyPromptDialog.ClickListener {
    final TaskHelperRecommendTasksActivity activity;

    RecommendPromptDialogListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        this.activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The dialog is read from the activity at click time and may be null, so each handler
        // checks it before dismissing rather than holding its own reference.
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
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
}
