/*
 * Cancel handler for the playback-failure dialog that DoVideoShareMediaErrorListener builds as
 * cancelable. Cancelling the dialog leaves the screen through the activity's onBackPressed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;

final class DoVideoShareErrorCancelListener implements DialogInterface.OnCancelListener {

  final DoVideoShareMediaErrorListener owner;

  DoVideoShareErrorCancelListener(DoVideoShareMediaErrorListener owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    owner.activity.onBackPressed();
  }
}
