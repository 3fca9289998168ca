/*
 * After the server answers a save-to-list request, hides the waiting dialog and stores
 * activity.targetValue as the group's state.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class SaveToListResponseListener implements com.android.volley.Response.Listener {
  final GroupChatSettingActivity activity;
  final String groupId;

  SaveToListResponseListener(GroupChatSettingActivity activity, String groupId) {
    this.activity = activity;
    this.groupId = groupId;
  }

  @Override
  public final void onResponse(com.android.volley.Request res, Object action) {
    activity.hideWaitingDialog();
    // The state is written for any targetValue. The toast, saveSetting and list refresh change
    // only for 1 (saved) or 0 (removed), and other values are stored silently.
    activity.groupChatDao.updateState(groupId, activity.targetValue);
    if (activity.targetValue == 1) {
      ShowUtils.showToast(activity.mContext, "已保存至群聊列表");
      activity.saveSetting.value = 1;
      activity.memberAdapter.notifyDataSetChanged();
    } else if (activity.targetValue == 0) {
      ShowUtils.showToast(activity.mContext, "已从群聊列表中移出");
      activity.saveSetting.value = 0;
      activity.memberAdapter.notifyDataSetChanged();
    }
  }
}
