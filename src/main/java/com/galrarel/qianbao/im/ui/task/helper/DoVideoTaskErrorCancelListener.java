/*
 * Cancel handler for the playback-failure dialog. owner.owner is the DoVideoTaskActivity, so
 * cancelling the dialog leaves the screen through onBackPressed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;

final class DoVideoTaskErrorCancelListener implements DialogInterface.OnCancelListener {

  final DoVideoTaskMediaErrorListener owner;

  DoVideoTaskErrorCancelListener(DoVideoTaskMediaErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    owner.owner.onBackPressed();
  }
}
