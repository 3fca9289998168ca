/*
 * Click handler for the scan result screen. A member opens the group chat and leaves the scan
 * screen; anyone else gets a waiting dialog and a join request.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;

final class GroupScanClickListener implements View.OnClickListener {
  final GroupScanResultActivity activity;

  GroupScanClickListener(GroupScanResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    if (activity.isMember) {
      // The chat key is built from the group id with 2 and 0, the same arguments the member screen
      // uses for group notices.
      String chatKey = ChatUtil.buildChatKey(activity.groupId, 2, 0);
      GroupChatActivity.launch(activity, activity.groupId, chatKey, activity.groupDisplayName);
      // Finishing removes the scan screen from the back stack, so back from the chat does not
      // return to it.
      activity.finish();
    } else {
      activity.showWaitingDialog();
      GroupScanResultActivity.joinGroup(activity, activity.groupId);
    } 
  }
}
