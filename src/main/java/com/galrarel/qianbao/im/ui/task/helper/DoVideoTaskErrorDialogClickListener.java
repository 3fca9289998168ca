/*
 * Button handler for the playback-failure dialog built by DoVideoTaskMediaErrorListener. Pressing
 * confirm calls onBackPressed on owner.owner, which is the activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DoVideoTaskErrorDialogClickListener implements MyPromptDialog.ClickListener {

  final DoVideoTaskMediaErrorListener owner;

  DoVideoTaskErrorDialogClickListener(DoVideoTaskMediaErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void confirmButtonClick(View v) {
    owner.owner.onBackPressed();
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
