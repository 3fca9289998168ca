/*
 * On a successful upgrade response, hides the waiting dialog and marks the group as upgraded. It
 * then refreshes memberAdapter items 23 and 1 and shows a success toast.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 群聊升级的响应监听器
 */
final class UpgradeGroupResponseListener implements com.android.volley.Response.Listener {
  final UpgradeGroupDialogListener owner;

  UpgradeGroupResponseListener(UpgradeGroupDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onResponse(com.android.volley.Request res, Object action) {
    owner.activity.hideWaitingDialog();
    GroupChatSettingActivity.markUpgraded(owner.activity.groupId);
    owner.activity.memberAdapter.updateItem(23);
    owner.activity.memberAdapter.updateItem(1);
    ShowUtils.showToast(owner.activity.mContext, "群聊升级成功");
  }
}
