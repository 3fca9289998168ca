/*
 * Handles button taps in a group's action dialog. Position 0 opens the group chat settings screen
 * with the stored group id as the GROUP_ID extra. Position 1 shows a waiting dialog and calls
 * GroupActivity.quitGroup for that group. Back key, list item and radio button clicks are ignored.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.message.GroupChatSettingActivity;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class GroupActionDialogListener implements MySelectedDialog.ClickListener {
  final GroupActivity activity;
  final String groupId;
  final MySelectedDialog dialog;

  GroupActionDialogListener(GroupActivity activity, String groupId, MySelectedDialog dialog) {
    this.activity = activity;
    this.groupId = groupId;
    this.dialog = dialog;
  }
  
  @Override
  public final void backKeyClick(DialogInterface dialogInterface) {}
  
  @Override
  public final void itemButtonClick(View view, int position, DialogItemContent content) {
    switch (position) {
      case 0: {
        Intent intent = new Intent(activity, GroupChatSettingActivity.class);
        intent.putExtra("GROUP_ID", groupId);
        activity.startActivity(intent);
        break;
      }
      case 1:
        activity.showWaitingDialog();
        GroupActivity.quitGroup(activity, groupId);
        break;
      default:
        break;
    } 
    // Every button tap dismisses the dialog, including positions other than 0 and 1, so the dialog
    // never stays open after a button press.
    dialog.dismissDialog();
  }
  
  @Override
  public final void itemClick(AdapterView<?> adapterView, View view, int position, long id) {}
  
  @Override
  public final void radioButtonClick(View view, int position, DialogItemContent content) {}
}
