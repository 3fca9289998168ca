/*
 * Face photo screen that uploads each shot. onCreate reads the "type" extra (1 means selfie,
 * anything else a PK photo) and the avatar URL. initViews starts the camera and posts message 1 to
 * FaceHandler after 1.5 s. That message attaches a FaceDetectListener and starts detection if the
 * camera supports it; the listener feeds faces back as message 0 for FaceView to draw. The take
 * button requests a raw picture. onTaskStart shows a waiting dialog, and onTaskResult sends the
 * saved file as a multipart upload that includes the type. Because onTaskResult is overridden, the
 * base JSON collection and finishWithResult never run here.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.imhttp.ChatMultiPartRequest;
import com.galrarel.qianbao.im.ui.banyan.BanyanLoginWebHelper;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.io.File;

public class FaceCameraActivity extends BaseCameraActivity implements
		View.OnClickListener {

	private ImageButton takeButton;

	private WindowManager windowManager;
	private int screenWidth;
	private int screenHeight;
	CameraSurfaceView surfaceView;
	FaceView faceView;

	// 顶部遮挡
	private FrameLayout topShade;
	// 底部遮挡
	private FrameLayout bottomShade;
	ImageView selfImage;
	FaceCameraActivity.FaceHandler faceHandler = null;
	private FaceDetectListener faceListener = null;
	String avatarUrl;
	private ImageView backButton;
	private ImageView switchButton;
	private TextView tipsText;
	private TextView bottomText;
	/**
	 * Passed to the preview via setType, shown as prompt text and sent as the "type" upload field.
	 * resetFaceState changes it to 2.
	 */
	int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("FaceCameraActivity", "onCreate method is Called.");
		// The inherited fetcher is created before super.onCreate. refreshPrompt uses it to load
		// the PK avatar.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		avatarUrl = intent.getStringExtra("avatar");
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.face_activity_camera;
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initViews(Context context, View contentView) {
		surfaceView = (CameraSurfaceView) findViewById(R.id.surfaceView);
		bottomText = (TextView) findViewById(R.id.tv_bottom);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// 遮挡的大小
		topShade = (FrameLayout) findViewById(R.id.fra_shade_top);
		bottomShade = (FrameLayout) findViewById(R.id.fra_shade_bottom);
		selfImage = (ImageView) findViewById(R.id.img_self);
		RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) topShade
				.getLayoutParams();
		topParam.width = screenWidth;
		// Fixed heights of 60 dp and 130 dp, not thirds of the screen as in CameraActivity.
		topParam.height = ScreenUtil.dp2px(this, 60);
		topShade.setLayoutParams(topParam);

		RelativeLayout.LayoutParams bottomParam = (RelativeLayout.LayoutParams) bottomShade
				.getLayoutParams();
		bottomParam.width = screenWidth;
		bottomParam.height = ScreenUtil.dp2px(this, 130);
		bottomShade.setLayoutParams(bottomParam);
		// 遮挡大小结束

		takeButton = (ImageButton) findViewById(R.id.bnt_takepicture);
		backButton = (ImageView) findViewById(R.id.camera_back);
		switchButton = (ImageView) findViewById(R.id.camera_switch);

		faceView = (FaceView) findViewById(R.id.faceView);
		tipsText = (TextView) findViewById(R.id.camera_tips);

		takeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);

		surfaceView.setType(type);
		surfaceView.initCamera();

		refreshPrompt();

		ViewGroup.LayoutParams layout_params = surfaceView.getLayoutParams();
		Point point = ScreenUtil.getScreenSize(this);
		layout_params.width = point.x;
		layout_params.height = point.y;

		surfaceView.setLayoutParams(layout_params);

		// faceListener is created before the delayed message below is handled, because message 1
		// attaches it to the camera.
		faceHandler = new FaceCameraActivity.FaceHandler();
		faceListener = new FaceDetectListener(getApplicationContext(),
				faceHandler);

		// start face detection after a delay
		faceHandler.sendEmptyMessageDelayed(1,
				1500);
		super.initViews(context, contentView);
	}

	/**
	 * Type 1 hides the avatar. Any other type shows the avatar from avatarUrl, with the default
	 * head bitmap used while it loads.
	 */
	public final void refreshPrompt() {
        //自拍
		if (type == 1) {
			selfImage.setVisibility(View.GONE);
			tipsText.setText("你还没头像呢，先来张美美的自拍吧");
		}else{//上传PK对象照片
			tipsText.setText("亲，来张PK对象照吧，让我们来PK下");
			selfImage.setVisibility(View.VISIBLE);
			mImageFetcher.loadImage(avatarUrl, selfImage, BitmapUtil.getDefaultHeadBitmap());
		}
	}

	/**
	 * Created in initViews, so its messages run on that thread's looper. Message 0 carries a
	 * Camera.Face[] in obj, and message 1 starts detection.
	 */
	final class FaceHandler extends Handler {
		private FaceHandler() {
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			// 检测到人脸
			case 0:
				Camera.Face[] faces = (Camera.Face[]) msg.obj;
				faceView.setFaces(faces);
				break;
			case 1:
				Camera.Parameters params = CameraManager.getInstance().getParameters(); // 获得参数设置
				// A null parameter set or a maximum of 0 faces means detection is unsupported. In
				// that case nothing starts and faceView is left as it is.
				if (null != params && params.getMaxNumDetectedFaces() > 0) {
					if (null != faceView) {
						faceView.clearFaces();
						faceView.setVisibility(View.VISIBLE);
					}

					// Any exception here, for example from a missing camera, is printed and
					// swallowed, leaving detection off.
					try {
						CameraManager.getInstance().getCamera()
								.setFaceDetectionListener(faceListener);
						CameraManager.getInstance().getCamera()
								.startFaceDetection();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	}

	/** The selfie is in: the next capture is the PK photo (type 2), with the faces of the last one cleared. */
	static void resetFaceState(FaceCameraActivity activity) {
		// Only the type and the drawn faces change here; the prompt text stays the same until
		// refreshPrompt runs.
		activity.type = 2;
		activity.faceView.clearFaces();
	}

	/**
	 * Undoes what message 1 set up, after the same support check. On a camera without face
	 * detection it does nothing, including leaving the faces on screen.
	 */
	final void stopFaceDetection2() {
		Camera.Parameters params = CameraManager.getInstance().getParameters();
		if (params != null && params.getMaxNumDetectedFaces() > 0) {

			try {
				CameraManager.getInstance().getCamera()
						.setFaceDetectionListener(null);
				CameraManager.getInstance().getCamera().stopFaceDetection();
			} catch (Exception e) {
				e.printStackTrace();
			}
			faceView.clearFaces();
		}
	}

	@Override
	public final boolean onTaskResult(String result) {
		// An empty path or a missing file only hides the dialog that onTaskStart showed, and no
		// upload happens. The return value is false in every case.
		if (TextUtils.isEmpty(result)) {
			hideWaitingDialog();
		} else {
			File image = new File(result);
			if (!image.exists()) {
				hideWaitingDialog();
			} else {
				showWaitingDialog();
				// The listeners receive this activity, and the success listener also receives the
				// file path. The image goes under the "imageFile" key, and the type goes as a text
				// field.
				ChatMultiPartRequest uploadRequest = new ChatMultiPartRequest(
						"https://api.app.example/facePk/uploadImage.do",
						new FaceUploadListener(this, result),
						new FaceUploadErrorListener(this));
				uploadRequest.addFile(image.getName(), image.getAbsolutePath());
				uploadRequest.setFileKey("imageFile");
				uploadRequest.addMultipartParam(
						"type",
						"text/plain;charset=utf-8",
						"" + type);
				executeRequest(uploadRequest);
			}
		}
		return false;
	}

	@Override
	public final void onTaskStart() {
		showWaitingDialog();
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.bnt_takepicture:
			// A raw picture here, where CameraActivity asks for a thumbnail.
			cameraManager.takeRawPicture();
			break;
		case R.id.camera_back:

			finish();
			break;
		case R.id.camera_switch:
			// Detection is stopped on the current camera before the switch. It is then restarted
			// 1.5 s later through message 1 against the new camera.
			stopFaceDetection2();
			cameraManager.switchCamera(this, surfaceView.getSurfaceHolder());
			faceHandler.sendEmptyMessageDelayed(1,
					1500);
			break;
		default:
			break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1000 starts a web login with FaceLoginListener whatever resultCode is.
            case 1000:
                BanyanLoginWebHelper loginHelper = new BanyanLoginWebHelper(mContext);
                loginHelper.setListener(new FaceLoginListener(FaceCameraActivity.this)).startLogin();
                break;
            default:
                break;
        }

    }
}
