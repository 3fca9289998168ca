/*
 * Capture screen with a circular window whose prompts follow cameraInfo's reminder list. initViews
 * connects the mask, the CircleTextView (stored in the base introView field) and the shutter and
 * cancel buttons. It starts the camera and shows the intro text and the first reminder. Later
 * reminders are shown by the base class's onTaskResult as captures come in.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.CameraInfo;

public class CircleCameraActivity extends BaseCameraActivity {

    private ImageButton shutterButton;
    private TextView cancelButton;
    private CameraSurfaceView surfaceView = null;
    private CircleMaskView maskView;
    /**
     * One listener instance is shared by the cancel and shutter buttons.
     */
    private View.OnClickListener clickListener = new CircleCameraClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews(Context context, View contentView) {
        surfaceView = (CameraSurfaceView) findViewById(R.id.id_surfaceview);
        // Stored in the inherited introView field, which the base onTaskResult updates with each
        // following prompt.
        introView = (CircleTextView) findViewById(R.id.id_CircleTextView);
        maskView = (CircleMaskView) findViewById(R.id.id_maskView);
        shutterButton = (ImageButton) findViewById(R.id.id_btn_shutter);
        cancelButton = (TextView) findViewById(R.id.bnt_cancel);
        cancelButton.setOnClickListener(clickListener);

        shutterButton.setOnClickListener(clickListener);
        surfaceView.initCamera();
        // captureCount is still 0 here, so the first reminder entry is shown. The list must hold
        // at least one entry.
        if (cameraInfo != null) {
            introView.setIntroText(cameraInfo.getText());
            CameraInfo.TextIntroduce introduce = cameraInfo.getReminder().get(
                    captureCount);
            introView.setPrompt(introduce.getText(), introduce.getProcess());
        }

        ViewGroup.LayoutParams layout_params = surfaceView.getLayoutParams();
        Point point = ScreenUtil.getScreenSize(this);
        layout_params.width = point.x;
        layout_params.height = point.y;
        surfaceView.setLayoutParams(layout_params);
        super.initViews(context, contentView);
    }

    /**
     * A final no-op: nothing happens when a capture starts, and subclasses cannot change that.
     */
    @Override
    public final void onTaskStart() {
    }

}
