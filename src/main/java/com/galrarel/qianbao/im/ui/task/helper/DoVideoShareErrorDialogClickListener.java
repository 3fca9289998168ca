/*
 * Button handler for the playback-failure dialog built by DoVideoShareMediaErrorListener. Pressing
 * confirm leaves the screen through the activity's onBackPressed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DoVideoShareErrorDialogClickListener implements MyPromptDialog.ClickListener {

  final DoVideoShareMediaErrorListener owner;

  DoVideoShareErrorDialogClickListener(DoVideoShareMediaErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void confirmButtonClick(View v) {
    owner.activity.onBackPressed();
  }

  /**
   * This callback and backKeyClick are empty, so cancel-button and back-key events take no action
   * in this listener.
   */
  @Override
  public void cancelButtonClick(View v) {

  }

  @Override
  public void backKeyClick(DialogInterface dialogInterface) {

  }
}
