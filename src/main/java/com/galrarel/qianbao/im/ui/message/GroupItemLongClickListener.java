/*
 * Passes a long-pressed row's position to GroupAssistantActivity.handleItemLongClick. Returning
 * true consumes the press, so no item click follows it.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按群列表的每一项
 */
final class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final GroupAssistantActivity activity;

  GroupItemLongClickListener(GroupAssistantActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    GroupAssistantActivity.handleItemLongClick(activity, position);
    return true;
  }
}
