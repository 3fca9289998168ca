/*
 * Handles a successful update request: it closes the waiting dialog, shows a success toast and
 * finishes with RESULT_OK and a SAVE_SUCCESS flag, ignoring the response body.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class SaveRecordResponseListener implements com.android.volley.Response.Listener {
    final PerfectRecordActivity activity;

    SaveRecordResponseListener(PerfectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast("修改档案成功！");
        Intent saveIntent = new Intent();
        // Unlike CreateRecordResponseListener, no record id extra is added.
        saveIntent.putExtra("SAVE_SUCCESS", "SAVE_SUCCESS");
        this.activity.setResult(Activity.RESULT_OK, saveIntent);
        this.activity.finish();
    }
}
