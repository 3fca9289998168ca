/*
 * Receives the share-video details and stores the ShareVideoItem's data on the activity. If both
 * ccuid and ccvid are non-empty, it plays the video from them and hides the waiting dialog.
 * Otherwise it shows a toast saying the video task info is wrong and backs out.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrarel.qianbao.im.model.huodong.ShareVideoItem;

final class DoVideoShareResponseListener implements com.android.volley.Response.Listener {

  final DoVideoShareActivity activity;

  DoVideoShareResponseListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.android.volley.Request request, Object response) {
    ShareVideoItem result = (ShareVideoItem) response;
    // The item is stored before the check because DoVideoShareTimerHandler later reads
    // videoSeconds from activity.shareVideoItem.
    activity.shareVideoItem = result.getData();
    String activityCode = activity.shareVideoItem.getCcuid();
    String activityLabel = activity.shareVideoItem.getCcvid();
    if (!TextUtils.isEmpty(activityCode) && !TextUtils.isEmpty(activityLabel)) {
      activity.videoPlayer.play(activityCode, activityLabel);
      activity.hideWaitingDialog();
    } else {
      Toast.makeText(activity.mContext, "视频任务信息错误", Toast.LENGTH_LONG).show();
      activity.onBackPressed();
    }
  }
}
