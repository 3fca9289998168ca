/*
 * Turns a group notice's content into face-formatted text for a list TextView. It then hands the
 * plain string and the notice date to the activity's updateHeaders through the owning
 * SearchLastNotifyTask.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.FaceUtil;

final class FaceTextTask implements Runnable {
  final GroupAssistantActivity.SearchLastNotifyTask owner;
  final GroupAssistantActivity.LastNotifyInfo item;

  FaceTextTask(GroupAssistantActivity.SearchLastNotifyTask owner, GroupAssistantActivity.LastNotifyInfo item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() {
    CharSequence s = FaceUtil.getInstance().formatTextToFace(item.content, FaceUtil.FACE_TYPE.LIST_TEXTVIEW);
    // toString keeps only the characters of the formatted text, so any spans it carries do not
    // reach updateHeaders.
    owner.activity.updateHeaders(item.date, s.toString());
  }
}
