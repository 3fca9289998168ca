// Stand-in for the Tencent qcload video player SDK: no playback here; the player is a plain view.
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player frame: a plain view. */
public class VideoRootFrame extends FrameLayout {
    private double playerRatio;

    public VideoRootFrame(Context context) { super(context); }
    public VideoRootFrame(Context context, AttributeSet attrs) { super(context, attrs); }
    public VideoRootFrame(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void onVideoSizeChanged(int width, int height, float pixWidthHeightRatio) { }
    public void setPlayerRatio(double ratio) { playerRatio = ratio; }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); }
}
