/*
 * Volley error handler for the face upload: hides the waiting dialog, sends the user to login when
 * the session is invalid, and otherwise shows an upload-failed toast.
 */
package com.galrarel.qianbao.im.ui.camera;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FaceUploadErrorListener implements com.android.volley.Response.ErrorListener {

    final FaceCameraActivity activity;

    FaceUploadErrorListener(FaceCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        } else {
            ShowUtils.showToast("上传失败");
        }
        // Preview restarts after either branch, so the activity can capture again after the
        // failure.
        activity.cameraManager.startPreview();
    }
}
