package com.galrarel.qianbao.im.ui.groups;

final class GroupErrorResponseListener implements com.android.volley.u.a_2 {
  final GroupScanResultActivity activity;

  GroupErrorResponseListener(GroupScanResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    // Hiding the dialog and showing the error both happen on the UI thread.
    activity.runOnUiThread(new GroupErrorRunnable(this, error));
  }
}
