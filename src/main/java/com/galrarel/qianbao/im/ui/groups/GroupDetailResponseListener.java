/*
 * Volley success callback for the scan result screen. It parses the JSON response into a
 * GroupDetailResponse and passes a non-null result to the screen.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import org.json.JSONObject;

final class GroupDetailResponseListener implements com.android.volley.Response.Listener {
  final GroupScanResultActivity activity;

  GroupDetailResponseListener(GroupScanResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    GroupDetailResponse detail = ResponseJsonParser.parseGroupDetail((JSONObject)response);
    if (detail != null)
      GroupScanResultActivity.handleGroupDetail(activity, detail); 
    // Runs whether or not parsing produced a result, so a null parse still clears the waiting
    // dialog on the UI thread.
    activity.runOnUiThread(new HideWaitingRunnable(this));
  }
}
