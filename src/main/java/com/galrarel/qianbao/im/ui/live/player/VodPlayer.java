/*
 * Sizes and places the video surface inside a player root frame so the picture fits the screen.
 * onVideoSizeChanged stores the reported width, height and pixel ratio, and onConfigurationChanged
 * reacts to rotation. Both call updateLayout, which combines those fields with the screen size,
 * LiveState.fullScreen and the orientation to build new layout params for the surface. Until the
 * first size callback the fields are zero, so the layout is computed as for a square video.
 */
package com.galrarel.qianbao.im.ui.live.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.BuildUtil;

public class VodPlayer extends VideoRootFrame {
    private SurfaceView surfaceView;
    private Context context;
    private int videoWidth;
    private int videoHeight;
    private float pixelAspect;

    public VodPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VodPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The id is resolved by name at run time and must already be in the frame's view tree; if
        // it is missing, surfaceView stays null and setLayoutParams in updateLayout throws.
        surfaceView = (SurfaceView) findViewById(BuildUtil.getResourceIdByName("id", "surface_view"));
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixWidthHeightRatio) {
        videoWidth = width;
        videoHeight = height;
        pixelAspect = pixWidthHeightRatio;
        updateLayout();
    }

    @Override
    public void setPlayerRatio(double newPlayerRatio) {
        super.setPlayerRatio(newPlayerRatio);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    private void updateLayout() {
        int parentWidth = ScreenUtil.getWidth();
        // The context must be an Activity, since it is cast to read the status bar height; the
        // usable height is the screen height less that bar.
        int parentHeight = ScreenUtil.getHeight() - ScreenUtil.getStatuHeight((Activity) context);
        // This is displayed width over height, with the pixel ratio stretching each pixel:
        // 1920x1080 at ratio 1 gives about 1.778. A zero height gives 1, so nothing divides by
        // zero.
        float videoAspect = videoHeight == 0 ? 1 : videoWidth * pixelAspect / videoHeight;

        float playerAspect = parentWidth / (float) parentHeight;

        int childWidth = 0;
        int childHeight = 0;
        if (LiveState.fullScreen) {
            if (ScreenUtil.isPortrait()) {
                childWidth = parentWidth;
                // Portrait full screen fills the width and derives the height, so 1080 / 1.778
                // gives 607.
                childHeight = (int) (parentWidth / videoAspect);
            } else {
                // Here parentHeight is the width budget and parentWidth the height budget. With
                // parentWidth 1080, parentHeight 1800 and aspect 1.778, which exceeds 1.667, the
                // surface is 1920 by 1080.
                if (videoAspect >= (parentHeight / (float) parentWidth)) {
                    float scale = videoHeight == 0 ? 1 : parentWidth / (parentHeight / videoAspect);
                    childWidth = (int) (parentHeight * scale);
                    childHeight = parentWidth;
                } else {
                    childWidth = parentHeight;
                    float scale = videoHeight == 0 ? 1 : parentHeight / (videoAspect * parentWidth);
                    childHeight = (int) (parentWidth * scale);
                }
            }
        } else {
            // video ratio is bigger than player ratio, align to height
            if (videoAspect >= playerAspect) {
                // This fills the height and lets the centred width overflow: with 1080x1800 and
                // aspect 1.778 the scale is 1800 / 607.5 ≈ 2.96, giving about 3200 by 1800.
                float scale = videoHeight == 0 ? 1 : parentHeight / (parentWidth / videoAspect);
                childWidth = (int) (parentWidth * scale);
                childHeight = parentHeight;
            } else {
                // video ratio is smaller than player ratio, align to width
                float scale = videoHeight == 0 ? 1 : (parentWidth / (videoAspect * parentHeight));
                // For aspect 0.5 the scale is 1080 / 900 = 1.2, giving 1080 by 2160.
                childWidth = parentWidth;
                childHeight = (int) (parentHeight * scale);
            }
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childWidth, childHeight);
        // Portrait full screen pins the surface 70dp from the top; every other case centres it.
        if (LiveState.fullScreen) {
            if (ScreenUtil.isPortrait()) {
                layoutParams.topMargin = Utils.dpToPixel(context, 70);
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }

        surfaceView.setLayoutParams(layoutParams);
    }
}
