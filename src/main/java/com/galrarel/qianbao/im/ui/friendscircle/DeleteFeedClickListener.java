/*
 * Opens a confirmation prompt when the delete-feed control in SnsDetailActivity is tapped. The
 * dialog gets an icon, title, message, confirm and cancel texts, and a DeleteConfirmListener that
 * receives the button presses.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DeleteFeedClickListener implements View.OnClickListener {
    final SnsDetailActivity activity;

    DeleteFeedClickListener(SnsDetailActivity snsDetailActivity) {
        this.activity = snsDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MyPromptDialog dialog = new MyPromptDialog(this.activity.mContext);
        dialog.setButtonVisiableModel(3);
        dialog.SetTitleIcon(R.drawable.conform_head_icon);
        dialog.setTitle("删除动态");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setMsg("确认删除该条动态？");
        // The listener keeps this object and reaches the activity through it on confirm.
        dialog.setClickListener(new DeleteConfirmListener(this));
        dialog.showDialog();
    }
}
