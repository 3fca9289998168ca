/*
 * Success handler for a face image upload: it turns the JSON response back into text, parses it
 * with Gson into QBStringDataModel and branches on the response code. Code 1005 restores the face
 * overlay, shows the server message and restarts preview for another try. Any other code stops
 * face detection. For type 1 it then records the uploaded url as the avatar, resets state,
 * switches to the other camera and schedules message 1 after 1500 ms; for other types it opens the
 * result page with the returned id and closes the activity.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.net.customrequest.HomepageBannerRequest;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.banyan.DataHelperHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class FaceUploadListener implements com.android.volley.Response.Listener<JSONObject> {

    final FaceCameraActivity activity;
    /**
     * Url of the uploaded image, stored as the activity's avatar in the type 1 branch.
     */
    final String url;

    FaceUploadListener(FaceCameraActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onResponse(Request<?> request, JSONObject response) {
        JSONObject jsonResult = response;
        activity.hideWaitingDialog();
        Gson gson = HomepageBannerRequest.initBuilder(new GsonBuilder()).create();
        // A non-null response always takes the instrumented toString branch, since its declared
        // type is JSONObject.
        String json = jsonResult instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonResult) : jsonResult.toString();
        Type type = new UploadResultToken(this).getType();
        QBStringDataModel res = (QBStringDataModel) NBSGsonInstrumentation.fromJson(gson, json, type);
        if (res.getResponseCode() == 1005) {
            //没有识别到人脸
            if (activity.faceView != null) {
                activity.faceView.clearFaces();
                activity.faceView.setVisibility(View.VISIBLE);
            }
            ShowUtils.showToast(res.getMessage());
            activity.cameraManager.startPreview();
        } else {
            activity.stopFaceDetection2();
            if (activity.type == 1) {
                FaceCameraActivity.resetFaceState(activity);
                activity.avatarUrl = url;
                activity.refreshPrompt();
                activity.cameraManager.switchCamera(activity, activity.surfaceView.getSurfaceHolder());
                activity.faceHandler.sendEmptyMessageDelayed(1, 1500);
            } else {
                DataHelperHtmlActivity.launch(activity, "https://app.example/release/h5App/faceCamera/result/page.html?id=" + (String) res.getData() + "&isMenuClose=0");
                activity.finish();
            }
        }
    }
}
