/*
 * Finishes the edit-profile flow started by PerfectProfileSubmitListener by closing the dialog and
 * returning RESULT_OK with a SAVE_SUCCESS marker; the response body is not read.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class EditRecordResponseListener implements com.android.volley.Response.Listener {
  final PerfectProfileSubmitListener parentListener;

  EditRecordResponseListener(PerfectProfileSubmitListener listener) {
    this.parentListener = listener;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    parentListener.activity.hideWaitingDialog();
    ShowUtils.showToast("修改档案成功！");
    Intent intent = new Intent();
    // The caller tells an edit from a create by which marker extra is present.
    intent.putExtra("SAVE_SUCCESS", "SAVE_SUCCESS");
    parentListener.activity.setResult(Activity.RESULT_OK, intent);
    parentListener.activity.finish();
  }
}
