/*
 * Volley success callback for submitting materials: it hides the waiting dialog, opens
 * SubmitMaterialsSuccessActivity, sets RESULT_OK and finishes UploadAuthPhotoActivity.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 提交成功监听
 */

final class UploadAuthSuccessListener implements Response.Listener {

    final UploadAuthPhotoActivity activity;
    UploadAuthSuccessListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        Intent intent = new Intent(activity, SubmitMaterialsSuccessActivity.class);
        activity.startActivity(intent);
        // The response object is never read, so any reply that reaches this listener counts as
        // success. setResult comes before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
