/*
 * Confirming shows a waiting dialog and builds the upgrade URL for this group. It then sends the
 * request with an UpgradeGroupResponseListener, which hides the dialog on response. Cancel and
 * back do nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 群聊升级确认对话框监听
 */
final class UpgradeGroupDialogListener implements MyPromptDialog.ClickListener {
  final GroupChatSettingActivity activity;

  UpgradeGroupDialogListener(GroupChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void confirmButtonClick(View view) {
    activity.showWaitingDialog();
    // String.replace swaps every "GROUP_ID" in the template for the group id.
    String upgrade_url = ServerUrl.IM_GROUPS_UPGRADE.replace("GROUP_ID", activity.groupId);
    GroupChatSettingActivity.requestUpgrade(activity, upgrade_url, new UpgradeGroupResponseListener(this));
  }

  @Override
  public final void cancelButtonClick(View view) {
  }

  @Override
  public final void backKeyClick(DialogInterface dialog) {
  }
}
