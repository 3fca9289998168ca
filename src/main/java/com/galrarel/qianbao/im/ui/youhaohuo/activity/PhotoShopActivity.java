/*
 * Full-screen camera screen that previews the camera on a SurfaceView and takes JPEG photos. In
 * onResume the camera opens, and it is released in onPause and when the surface is destroyed. The
 * preview starts from onResume and from the surface callbacks, so it runs whichever one comes
 * later, and startPreview ends the activity when no camera could be opened. Tapping the preview
 * triggers autofocus, the shutter captures to a PhotoShopPictureCallback, and other buttons switch
 * between front and back cameras, toggle the flash flag, or open the album and photo-search
 * screens. The results from those screens are sent on to PhotoShopListActivity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.io.IOException;
import java.util.List;

public class PhotoShopActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
	private static final int REQUEST_CHOOSE_LOCAL_IMAGE = 1000;
	private TextView photoTab;
	private TextView findTab;
	private ImageView takeButton;
	private ImageView backButton;
	private ImageView switchButton;
	private ImageView flashButton;
	private SurfaceView cameraView;
	private SurfaceHolder surfaceHolder;
	private Camera camera;
	ExifInterface exifInterface;
	/**
	 * Set by startPreview to a code for the current display rotation. It is not a degree value.
	 */
	int orientation;
	/**
	 * Each camera switch flips this flag. When it is true, the next switch looks for a
	 * front-facing camera.
	 */
	private boolean isFrontCamera = true;

	public static void start(Context context) {
		Intent intent = new Intent(context, PhotoShopActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.stuff_activity_photo_shop;
	}

	@Override
	public void initViews(Context context, View mainView) {
		photoTab = (TextView) findViewById(R.id.tv_photo);
		findTab = (TextView) findViewById(R.id.tv_find);
		takeButton = (ImageView) findViewById(R.id.btn_take);
		backButton = (ImageView) findViewById(R.id.iv_back);
		switchButton = (ImageView) findViewById(R.id.iv_switch);
		flashButton = (ImageView) findViewById(R.id.iv_flash);
		cameraView = (SurfaceView) findViewById(R.id.sv_camera);
		surfaceHolder = cameraView.getHolder();
	}

	@Override
	public void bindListener() {
		surfaceHolder.addCallback(this);
		photoTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		takeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		cameraView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_photo:
			PhotoShopAlbumActivity.start(this);
			break;
		case R.id.tv_find:
			PhotoFindActivity.start(this);
			break;
		case R.id.btn_take:
			takePicture();
			break;
		case R.id.sv_camera:
			autoFocus();
			break;
		case R.id.iv_switch:
			//切换摄像头
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			// Opens the first camera whose facing matches and stops looking. If no camera faces
			// the wanted way, the current camera stays open and the flag is unchanged.
			for (int x = 0; x < numberOfCameras; x++) {
				Camera.getCameraInfo(x, cameraInfo);
				if (isFrontCamera) {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						releaseCamera();
						camera = Camera.open(x);
						startPreview(camera, surfaceHolder);
						isFrontCamera = false;
						break;
					}
				} else {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						releaseCamera();
						camera = Camera.open(x);
						startPreview(camera, surfaceHolder);
						isFrontCamera = true;
						break;
					}
				}

			}
			break;
		case R.id.iv_flash:
			// Only flips the flag. The flash mode is applied in takePicture, so the change shows
			// up on the next photo.
			isFlashOn = !isFlashOn;
			Toast.makeText(this, isFlashOn ? "开启闪光灯" : "关闭闪光灯", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	private void autoFocus() {
		if (null != camera) {
			try {
				// autoFocus can throw, for example when the preview is not running, so the error
				// is logged and nothing else happens.
				camera.autoFocus(new PhotoShopAutoFocusCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void takePicture() {
		// camera must not be null here, because getParameters is called on it directly.
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
		if (sizes != null) {
			// Chooses the supported size with the largest width. For 640x480, 1920x1080 and
			// 1280x720 it sets 1920x1080, and when two sizes share a width the first one listed is
			// kept.
			Camera.Size biggestSize = sizes.get(0);
			for (int i = 0; i < sizes.size(); i++) {
				if (sizes.get(i).width > biggestSize.width) {
					biggestSize = sizes.get(i);
				}
			}
			parameters.setPictureSize(biggestSize.width, biggestSize.height);
		}
		if (parameters.getSupportedFlashModes() != null) {
			if (parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
				// Flash settings are only changed on cameras that list auto flash. When isFlashOn
				// is set, the torch is used instead of a single flash.
				parameters.setFlashMode(isFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			}
		}

		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setJpegQuality(100);
		try {
			// If setParameters rejects a value, the RuntimeException is logged and takePicture is
			// not called, so no photo is taken.
			camera.setParameters(parameters);
			camera.takePicture(null, null, pictureCallback);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	Camera.PictureCallback pictureCallback = new PhotoShopPictureCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result from either request code reuses the returned Intent and its extras,
		// with only its target class changed to PhotoShopListActivity. Failed or cancelled results
		// are dropped.
		if ((requestCode == 6709 || requestCode == REQUEST_CHOOSE_LOCAL_IMAGE)) {
			if (resultCode == Activity.RESULT_OK) {
				data.setClass(this, PhotoShopListActivity.class);
				startActivity(data);
			}
		}
			else if (requestCode == 1001) {
			if(resultCode == Activity.RESULT_OK){
				data.setClass(this, PhotoShopListActivity.class);
				data.putExtra("isUrl",true);
				startActivity(data);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(camera, surfaceHolder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (surfaceHolder.getSurface() != null) {
			try {
				// If camera is null, stopPreview throws and this catch absorbs it, and
				// startPreview then finishes the activity because of the null.
				camera.stopPreview();// 要先停止预览，改变对应的参数。再开启预览
			} catch (Exception e) {
				e.printStackTrace();
			}
			startPreview(camera, surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * Clearing the field lets onResume open the camera again and makes startPreview treat the
	 * camera as missing. The preview callback is cleared before release so that no frame reaches
	 * it afterwards.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A camera is opened only if the device reports one and none is held already. The flag is
		// reset because Camera.open() with no id opens a back-facing camera.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) && camera == null) {
			camera = openCamera();
			isFrontCamera = true;
			if (surfaceHolder != null) {
				startPreview(camera, surfaceHolder);
			}
		}
	}

	/**
	 * A failure to open is swallowed and comes back as null, which startPreview handles by
	 * finishing the activity.
	 */
	private static Camera openCamera() {
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
		} catch (Exception e) {
		}
		return mCamera;
	}

	private int cameraId = -1;
	private boolean isFlashOn = false;
	private boolean showPermissionHint = true;

	private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				int displayOrientation = 0;
				WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				// The preview is turned against the screen rotation, so ROTATION_0 gives 90
				// degrees and ROTATION_90 gives 0. Each case also stores its own code in
				// orientation.
				switch (wm.getDefaultDisplay().getRotation()) {
				case Surface.ROTATION_0:
					displayOrientation = 90;
					orientation = 6;
					break;
				case Surface.ROTATION_90:
					displayOrientation = 0;
					orientation = 1;
					break;
				case Surface.ROTATION_180:
					displayOrientation = 270;
					orientation = 8;
					break;
				case Surface.ROTATION_270:
					displayOrientation = 180;
					orientation = 3;
					break;
				}
				camera.setDisplayOrientation(displayOrientation);
				camera.startPreview();
				// Focus is started again every time the preview starts, including after a camera
				// switch or a surface change.
				autoFocus();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			//因为没有权限，手机活动无法预览，退出程序
			if(showPermissionHint) {
				Toast.makeText(this,"您的拍照权限已被禁止，请允许后再试。",Toast.LENGTH_SHORT).show();
			}
			finish();
		}
		showPermissionHint = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}
}
