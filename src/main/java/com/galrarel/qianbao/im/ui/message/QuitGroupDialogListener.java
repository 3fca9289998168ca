/*
 * Prompt dialog callbacks for leaving a group. Only confirm acts, calling quitGroup with the
 * activity's groupId; cancel and the back key do nothing here.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class QuitGroupDialogListener implements MyPromptDialog.ClickListener {
    final GroupChatSettingActivity activity;

    QuitGroupDialogListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    public final void confirmButtonClick(View v) {
        GroupChatSettingActivity.quitGroup(this.activity, this.activity.groupId);
    }

    public final void cancelButtonClick(View v) {
    }

    public final void backKeyClick(DialogInterface dialog) {
    }
}
