/*
 * Handles the buttons of the low-balance prompt on the activity detail screen; each path closes
 * the prompt first.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.ui.recharge.RechargeActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Balance too low to take part: "确定" goes to recharge, "取消" closes the prompt.
 */
final class BalanceNotEnoughClickListener implements MyPromptDialog.ClickListener {

    final HuodongDetailActivity820 activity;

    BalanceNotEnoughClickListener(HuodongDetailActivity820 activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        // The prompt is dismissed before recharge starts, so it is already gone when the user
        // comes back.
        activity.promptDialog.dismissDialog();
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    public final void cancelButtonClick(View v) {
        activity.promptDialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        // The back key acts the same as cancel.
        activity.promptDialog.dismissDialog();
    }
}
