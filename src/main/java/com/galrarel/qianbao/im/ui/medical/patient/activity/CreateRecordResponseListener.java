/*
 * Finishes the create-profile flow started by PerfectProfileSubmitListener: the server's string
 * data is taken as the new record id and returned to the caller in a RESULT_OK intent.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CreateRecordResponseListener implements com.android.volley.Response.Listener {
  final PerfectProfileSubmitListener parentListener;

  CreateRecordResponseListener(PerfectProfileSubmitListener listener) {
    parentListener = listener;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    // The cast matches the QBStringDataModel class passed with the add request.
    QBStringDataModel model = (QBStringDataModel) response;
    String recordId = model.getData();
    parentListener.activity.hideWaitingDialog();
    ShowUtils.showToast("创建档案成功！");
    Intent intent = new Intent();
    intent.putExtra("CREATE_SUCCESS", "CREATE_SUCCESS");
    // The caller must read the id under this exact key, spelled as it stands.
    intent.putExtra("reocrdId", recordId);
    parentListener.activity.setResult(Activity.RESULT_OK, intent);
    parentListener.activity.finish();
  }
}
