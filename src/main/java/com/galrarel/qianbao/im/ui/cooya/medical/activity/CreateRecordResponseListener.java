/*
 * Ends the record screen after a successful create request: it reads the new record id from the
 * response, closes the waiting dialog, shows a toast and returns RESULT_OK with the id to the
 * caller.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CreateRecordResponseListener implements com.android.volley.Response.Listener {
    final PerfectRecordActivity activity;

    CreateRecordResponseListener(PerfectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // The cast assumes the create request yields a QBStringDataModel whose data is the new id.
        String id = ((QBStringDataModel) response).getData();
        this.activity.hideWaitingDialog();
        ShowUtils.showToast("创建档案成功！");
        Intent intent = new Intent();
        intent.putExtra("CREATE_SUCCESS", "CREATE_SUCCESS");
        intent.putExtra("reocrdId", id);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
