/*
 * Volley error callback bound to the scan result screen. It moves error handling onto the UI
 * thread through a GroupErrorRunnable that carries the error.
 */
package com.galrarel.qianbao.im.ui.groups;

final class GroupErrorResponseListener implements com.android.volley.Response.ErrorListener {
  final GroupScanResultActivity activity;

  GroupErrorResponseListener(GroupScanResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.runOnUiThread(new GroupErrorRunnable(this, error));
  }
}
