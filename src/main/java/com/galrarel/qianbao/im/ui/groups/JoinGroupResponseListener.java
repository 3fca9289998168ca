/*
 * Volley success callback for a join-group request. It hides the waiting dialog, calls
 * markJoinRequested on the scan screen, then reloads the group's detail.
 */
package com.galrarel.qianbao.im.ui.groups;

final class JoinGroupResponseListener implements com.android.volley.Response.Listener {
  final GroupScanResultActivity activity;
  final String groupId;

  JoinGroupResponseListener(GroupScanResultActivity activity, String groupId) {
    this.activity = activity;
    this.groupId = groupId;
  }
  
  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    activity.hideWaitingDialog();
    GroupScanResultActivity.markJoinRequested(activity);
    activity.loadGroupDetail(groupId);
  }
}
