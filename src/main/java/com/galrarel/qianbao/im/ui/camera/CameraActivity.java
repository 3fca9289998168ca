/*
 * Rectangular capture screen. Shades above and below the preview each take a third of the screen
 * height, leaving a middle band as the framing window. The cameraInfo type decides whether the
 * hint shows at the top or the bottom. The take button asks CameraManager for a thumbnail, and the
 * base class's onTaskResult handles the result, finishing the screen after the first capture for
 * types 1 to 4. Cancel closes the screen with no result. The top hint opens cameraInfo's link in a
 * web page.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.banyan.DataHelperHtmlActivity;

public class CameraActivity extends BaseCameraActivity implements
        View.OnClickListener {

    // 顶部遮挡
    private FrameLayout topShade;
    // 底部遮挡
    private FrameLayout bottomShade;
    private CameraSurfaceView surfaceView;
    private ImageButton takeButton;
    private TextView cancelButton;
    private TextView topTip;
    private TextView bottomTip;

    /**
     * Used only to read the display size for the shade heights.
     */
    private WindowManager windowManager;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("CameraActivity", "onCreate method is Called.");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews(Context context, View contentView) {
        surfaceView = (CameraSurfaceView) findViewById(R.id.surfaceView);
        topTip = (TextView) findViewById(R.id.tv_top);
        bottomTip = (TextView) findViewById(R.id.tv_bottom);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 遮挡的大小
        topShade = (FrameLayout) findViewById(R.id.fra_shade_top);
        bottomShade = (FrameLayout) findViewById(R.id.fra_shade_bottom);

        android.widget.RelativeLayout.LayoutParams topParam = (android.widget.RelativeLayout.LayoutParams) topShade
                .getLayoutParams();
        // The shades span the full width. For example, on a 1920 px tall display each shade is 640
        // px, leaving a 640 px band in the middle.
        topParam.width = screenWidth;
        topParam.height = screenHeight / 3;
        topShade.setLayoutParams(topParam);

        android.widget.RelativeLayout.LayoutParams bottomParam = (android.widget.RelativeLayout.LayoutParams) bottomShade
                .getLayoutParams();
        bottomParam.width = screenWidth;
        bottomParam.height = screenHeight / 3;
        bottomShade.setLayoutParams(bottomParam);
        // 遮挡大小结束

        takeButton = (ImageButton) findViewById(R.id.bnt_takepicture);
        cancelButton = (TextView) findViewById(R.id.bnt_cancel);

        takeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        topTip.setOnClickListener(this);
        // Types 1 to 3 show the text at the bottom. Type 4 shows it at the top, where a click
        // opens the link. Any other type leaves both views as the layout defines them.
        switch (cameraInfo.getType()) {
            case 1:
            case 2:
            case 3:
                topTip.setVisibility(View.GONE);
                bottomTip.setVisibility(View.VISIBLE);
                bottomTip.setText(cameraInfo.getText());
                break;
            case 4:
                topTip.setVisibility(View.VISIBLE);
                bottomTip.setVisibility(View.GONE);
                topTip.setText(cameraInfo.getText());
                break;
            default:
                break;
        }

        // The preview type is fixed at 2 here, whatever cameraInfo's type is.
        surfaceView.setType(2);
        surfaceView.initCamera();
        // The preview is stretched to the screen size from ScreenUtil, which is measured
        // separately from the windowManager values above.
        ViewGroup.LayoutParams layout_params = surfaceView.getLayoutParams();
        Point point = ScreenUtil.getScreenSize(this);
        layout_params.width = point.x;
        layout_params.height = point.y;
        surfaceView.setLayoutParams(layout_params);
        super.initViews(context, contentView);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.bnt_takepicture:
                // The picture arrives later through the CameraCallback onTaskResult, not as the
                // return value of this call.
                cameraManager.takeThumbnail();
                break;
            case R.id.bnt_cancel:
                // Plain finish: finishWithResult is not called, so nothing is dispatched.
                finish();
                break;
            case R.id.tv_top:
                // 打开超链接
                DataHelperHtmlActivity.launch(this, cameraInfo.getLink());
                break;
            default:
                break;
        }
    }

}
