/*
 * Base for the camera screens. onCreate reads a CameraInfo from the "camera" extra and registers
 * this activity as the callback of the shared CameraManager before it calls super.onCreate. Each
 * capture reported to onTaskResult is added to one JSON result of the form {type, data:[{index,
 * src}]}. Types 1 to 4 finish after the first capture. Type 5 moves introView to the next reminder
 * until every reminder has a capture, then finishes. Finishing releases the camera and hands the
 * JSON string back through CameraManager.dispatchResult.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.galrarel.qianbao.im.model.CameraInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCameraActivity extends BaseActivity implements
        CameraManager.CameraCallback {

    /**
     * Built on the first onTaskResult call and set back to null in onDestroy, so one activity
     * instance collects every capture into a single result.
     */
    private JSONObject resultJson = null;
    protected CameraInfo cameraInfo;
    protected CameraManager cameraManager;
    protected CircleTextView introView = null;
    /**
     * Incremented before it is used, so the first capture gets index 1. In type 5 it is also the
     * 0-based position of the next reminder to show.
     */
    protected int captureCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("BaseCameraActivity", "onCreate method is Called.");
        Intent intentSrc = getIntent();
        cameraInfo = (CameraInfo) intentSrc
                .getSerializableExtra("camera");
        // cameraInfo and the callback are both set before super.onCreate runs.
        cameraManager = CameraManager.getInstance();
        cameraManager.setCallback(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The argument is the result JSON string, not a type. The camera is released and the activity
     * finished before the result is dispatched.
     */
    private void finishWithResult(String type) {
        cameraManager.releaseCamera();
        finish();
        cameraManager.dispatchResult(type);
    }

    @Override
    public void onTaskStart() {
    }

    @Override
    public boolean onTaskResult(String src) {
        // Capture 1 creates resultJson with data [{index:1, src}]. Capture 2 appends {index:2,
        // src} to that same array.
        captureCount++;
        try {
            if (resultJson == null) {
                resultJson = new JSONObject();
                resultJson.put("type", cameraInfo.getType());
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("index", captureCount);
                jsonObject.put("src", src);
                jsonArray.put(jsonObject);
                resultJson.put("data", jsonArray);
            } else {
                JSONArray jsonArray = resultJson.getJSONArray("data");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("index", captureCount);
                jsonObject.put("src", src);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // refresh UI
        switch (cameraInfo.getType()) {
            case 1:
                finishWithResult(resultJson.toString());
                return false;
            case 2:
                finishWithResult(resultJson.toString());
                return false;
            case 3:
                finishWithResult(resultJson.toString());
                return false;
            case 4:
                finishWithResult(resultJson.toString());
                return false;
            case 5:
                // With three reminders, captures 1 and 2 show reminders 1 and 2 (0-based). Capture
                // 3 makes the count reach the list size, so the screen finishes with three entries
                // and returns true.
                if (captureCount >= cameraInfo.getReminder().size()) {
                    finishWithResult(resultJson.toString());
                    return true;
                }
                CameraInfo.TextIntroduce introduce = cameraInfo.getReminder()
                        .get(captureCount);
                introView.setPrompt(introduce.getText(), introduce.getProcess());
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        resultJson = null;
        // Detaches this activity from the singleton manager so that later results no longer reach
        // it.
        cameraManager.setCallback(null);
        super.onDestroy();
    }

    @Override
    public void initViews(Context context, View contentView) {

    }

    @Override
    public void bindListener() {

    }

}
