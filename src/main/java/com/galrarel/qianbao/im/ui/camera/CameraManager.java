/*
 * Process-wide singleton that drives the android.hardware.Camera API. startCamera parses a JSON
 * request and launches one of two camera activities, which then call openCamera or switchCamera to
 * open a device, attach the preview surface, configure it and start preview. The previewing flag
 * gates the three take*Picture methods so only one capture runs per preview. Each capture sends
 * its JPEG bytes to a picture callback that stops preview and reports through CameraCallback,
 * while dispatchResult forwards a final result to the ResultListener given at start. Callers
 * release the device with releaseCamera and call startPreview again after a capture.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.CameraInfo;
import com.galrarel.qianbao.im.net.customrequest.HomepageBannerRequest;
import com.galrarel.qianbao.im.utils.BitmapCompressUtils;
import com.galrarel.qianbao.im.utils.QBAsyncTask;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 摄像机参数管理类
 */
public final class CameraManager {

    /**
     * Id passed to Camera.open; switchCamera toggles it between 0 and 1, and FaceView and
     * PictureProcessTask read it to choose mirroring and rotation.
     */
    private int cameraId;
    private Context context;
    private Camera.Parameters parameters;
    private static CameraManager instance;
    /**
     * Replaced on every startCamera call, so only the most recent requester receives
     * dispatchResult.
     */
    private ResultListener resultListener;
    /**
     * Request parsed by the last startCamera call, also handed to the launched activity as the
     * "camera" extra.
     */
    CameraInfo cameraInfo;
    /**
     * Screen size captured in configureCamera and used to pick the picture and preview sizes.
     */
    Point screenSize;
    Camera camera;
    CameraCallback callback;
    /**
     * True from startPreview until the next capture; the take* methods clear it before
     * takePicture, so a second tap during a capture is ignored.
     */
    boolean previewing = false;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    private CameraManager() {
    }

    public final void setCallback(CameraCallback cameraCallback) {
        callback = cameraCallback;
    }

    public interface CameraCallback {

        void onTaskStart();

        /**
         * 拍照处理完成后回调，result 为图片路径或图片的 Base64 数据
         */
        boolean onTaskResult(String result);
    }

    public interface ResultListener {
        void onResult(String result);
    }

    /**
     * Parses cameraType as JSON into CameraInfo, then opens CircleCameraActivity for type 5 and
     * CameraActivity for any other type.
     */
    public final void startCamera(Context context, String cameraType, ResultListener resultListener) {
        this.resultListener = resultListener;
        Gson gson = HomepageBannerRequest.initBuilder(new GsonBuilder()).create();
        Type type = new CameraInfoToken(this).getType();
        cameraInfo = (CameraInfo) NBSGsonInstrumentation.fromJson(gson, cameraType, type);
        Intent intent = new Intent();
        intent.putExtra("camera", cameraInfo);
        if (cameraInfo.getType() == 5) {
            intent.setClass(context, CircleCameraActivity.class);
        } else {
            intent.setClass(context, CameraActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Without a listener from startCamera the result is dropped.
     */
    public final void dispatchResult(String result) {
        if (this.resultListener != null) {
            this.resultListener.onResult(result);
        }
    }

    public final int getCameraId() {
        return cameraId;
    }

    /**
     * setPreviewDisplay must come before startPreview, and configureCamera needs context to be an
     * Activity because it reads the window rotation. Exceptions are caught and logged, not
     * rethrown.
     */
    public final void openCamera(Context context, SurfaceHolder surfaceHolder, int i) {
        try {
            this.context = context;
            camera = Camera.open(i);
            this.cameraId = i;
            camera.setPreviewDisplay(surfaceHolder);
            previewing = true;
            configureCamera(context);
            camera.startPreview();
            startAutoFocus();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Releases the current device and opens the other of ids 0 and 1, so 0 becomes 1 and 1 becomes
     * 0. If opening or configuring fails, it releases again and reopens the previously active id
     * through openCamera.
     */
    public final void switchCamera(Context context, SurfaceHolder surfaceHolder) {
        int previousId = cameraId;
        try {
            releaseCamera();
            int i = (cameraId + 1) % 2;
            camera = Camera.open(i);
            this.cameraId = i;
            camera.setPreviewDisplay(surfaceHolder);
            previewing = true;
            configureCamera(context);
            camera.startPreview();
            startAutoFocus();
        } catch (Exception exception) {
            exception.printStackTrace();
            releaseCamera();
            openCamera(context, surfaceHolder, previousId);
        }
    }

    /**
     * Runs only after startPreview, because autoFocus is valid only while preview is active;
     * AutoFocusListener cancels the pass once it succeeds.
     */
    private void startAutoFocus() {
        // 仅在自动或微距对焦模式下触发一次对焦
        String focusMode = camera.getParameters().getFocusMode();
        if (focusMode.equals(camera.getParameters().FOCUS_MODE_AUTO)
                || camera.getParameters().getFocusMode().equals(camera.getParameters().FOCUS_MODE_MACRO)) {
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * One listener instance, reused for every focus pass.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    /**
     * Does nothing once camera is null. The preview callback is cleared before preview stops and
     * the device is released, and camera is then nulled so take* and startPreview do nothing until
     * the next open.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

    /**
     * Crop path: CropPictureCallback returns a rotated middle-third strip as Base64 through
     * CameraCallback.
     */
    public final void takeThumbnail() {
        if (previewing && camera != null) {
            previewing = false;
            camera.takePicture(null, null, cropCallback);
        }
    }

    /**
     * File path: RawPictureCallback hands the JPEG to PictureProcessTask, which saves a rotated
     * photo and reports its path.
     */
    public final void takeRawPicture() {
        if (previewing && camera != null) {
            previewing = false;
            camera.takePicture(null, null, rawCallback);
        }
    }

    /**
     * Capture used by the circle camera shutter button, delivered to fullCallback.
     */
    public final void takeFullPicture() {
        if (previewing && camera != null) {
            previewing = false;
            camera.takePicture(null, null, fullCallback);
        }
    }


    /**
     * Each callback is created once with this manager; the raw and crop callbacks use it to stop
     * preview, clear previewing and reach callback.
     */
    Camera.PictureCallback rawCallback = new RawPictureCallback(this);

    Camera.PictureCallback cropCallback = new CropPictureCallback(this);

    Camera.PictureCallback fullCallback = new FullPictureCallback(this);

    /**
     * Builds one Parameters object and applies it in a single setParameters call. The order
     * matters: the focus-mode block at the end can override what CameraUtility.setFocus chose.
     * Nothing happens when no camera is open.
     */
    private void configureCamera(Context context) {
        if (camera != null) {
            parameters = camera.getParameters();

            /* Config:图片格式 */
            parameters.setPictureFormat(ImageFormat.JPEG);

            /* Config:聚焦模式 */
            CameraUtility.getInstance();
            CameraUtility.setFocus(parameters);
            CameraUtility.getInstance();
            CameraUtility.setMetering(parameters);

            // previewRate is only logged; a 1080x1920 screen gives 1920 / 1080 = 1.78.
            Point point = DisplayUtil.getScreenSize(context);
            float previewRate = point.y / (float) point.x;
            Log.d("CameraManager", "previewRate : " + previewRate);
            /* Config:根据屏幕尺寸设置预览尺寸 */
            screenSize = DisplayUtil.getScreenSize(context);
            //设置照片的尺寸
            CameraUtility.getInstance();
            // Both sizes come from the device's supported lists, matched against the screen width
            // and height, because setParameters rejects sizes the device does not list.
            Camera.Size size = CameraUtility.getOptimalSize(screenSize.x, screenSize.y, parameters.getSupportedPictureSizes());
            parameters.setPictureSize(size.width, size.height);
            //设置预览尺寸
            Camera.Size previewSize = null;
            CameraUtility.getInstance();
            previewSize = CameraUtility.getOptimalSize(screenSize.x, screenSize.y, parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            /* Config:预览角度 */
            int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 90;
                    break;
                case Surface.ROTATION_90:
                    degrees = 0;
                    break;
                case Surface.ROTATION_180:
                    degrees = 270;
                    break;
                case Surface.ROTATION_270:
                    degrees = 180;
                    break;
                default:
                    break;
            }
            //设置预览角度
            camera.setDisplayOrientation(degrees);
            //设置生成的图片的旋转角度
            CameraUtility.getInstance();
            CameraUtility.setRotation(parameters);
            //设置连续聚焦
            List<String> supportedModes = parameters.getSupportedFocusModes();
            if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.cancelAutoFocus();
            }

            camera.setParameters(parameters);
            // Read back after setting, so the logs show the sizes the driver actually accepted.
            parameters = camera.getParameters();
            Log.i("CameraManager",
                    ("最终设置:PreviewSize--With = " + parameters.getPreviewSize().width)
                            + "Height = " + parameters.getPreviewSize().height);
            Log.i("CameraManager", "最终设置:PictureSize--With = " + parameters.getPictureSize().width + "Height = "
                    + parameters.getPictureSize().height);

        }
    }

    /**
     * Restarts preview after a capture and sets previewing again so the take* methods work; does
     * nothing when no camera is open.
     */
    public final void startPreview() {
        if (camera != null) {
            this.previewing = true;
            camera.startPreview();
        }
    }

    /**
     * Reads fresh parameters from the device and caches them; returns null when no camera is open.
     */
    public final Camera.Parameters getParameters() {
        Camera.Parameters parameters = null;
        if (camera != null) {
            parameters = camera.getParameters();
            this.parameters = parameters;
        }
        return parameters;
    }

    public final Camera getCamera() {
        return camera;
    }

    /**
     * Decodes a captured JPEG in the background, rotates it and saves it through PhotoFileUtil;
     * onPreExecute and onPostExecute bracket the work with callback.onTaskStart and onTaskResult.
     */
    final class PictureProcessTask extends QBAsyncTask {

        byte[] jpegData;

        @Override
        protected final Object doInBackground(Object[] params) {
            Bitmap src = null;
            String path = null;
            if (jpegData != null) {
                // When no bytes arrived, src stays null and the task reports a null path.
                src = BitmapCompressUtils.getBitmap(jpegData, 480, 800);
            }
            if (src != null) {
                Matrix matrix = new Matrix();
                // Rotates 90 degrees clockwise for camera id 0 and 90 counter-clockwise for any
                // other id, so id 1 gets -90.
                matrix.postRotate(getCameraId() == 0 ? 90 : - 90);
                Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                        matrix, true);
                PhotoFileUtil.savePhoto(bitmap);
                // getLastPhotoPath returns the name savePhoto just set, even if writing the file
                // failed.
                path = PhotoFileUtil.getLastPhotoPath();
                // Only the path leaves the task, so both bitmaps are recycled here.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (src != null && !src.isRecycled()) {
                src.recycle();
            }
            // Returns null when decoding failed, so no earlier photo is reported as the new one.
            return path;
        }

        public PictureProcessTask(byte[] jpegData) {
            this.jpegData = jpegData;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onTaskStart();
            }
        }

        @Override
        protected final void onPostExecute(Object o) {
            // The result is null when decoding failed; the value returned by onTaskResult is
            // ignored.
            String result = (String) o;
            if (callback != null) {
                callback.onTaskResult(result);
            }
        }
    }
}
