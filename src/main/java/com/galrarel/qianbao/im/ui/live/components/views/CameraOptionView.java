/*
 * Overlay that the camera streamer drives through ICameraHintView to draw a focus rectangle and a
 * zoom label. Each update sets a shown flag, cancels the matching hide task on one Handler,
 * reposts it with a delay and invalidates, and onDraw paints whatever is flagged. The two hide
 * runnables are created once per view so removeCallbacks can find them by identity.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ksyun.media.streamer.capture.camera.ICameraHintView;

import java.util.Locale;

/**
 * 摄像头相关操作视图
 *
 */
public class CameraOptionView extends View implements ICameraHintView {

    /**
     * Function: 开始对焦后对焦框的显示时长(毫秒)
     */
    private static final int CAMERA_OPTION_SHOW_MSG_TIME = 3000;

    /**
     * Function: 缩放倍数
     */
    private float zoomRatio;
    /**
     * Function: 是否显示对焦框
     */
    boolean focusShown;
    /**
     * Function: 缩放倍数文字画笔
     */
    private Paint zoomPaint;
    /**
     * Function: 对焦框画笔
     */
    private Paint focusPaint;
    /**
     * Function: 用于投递隐藏任务的Handler
     */
    private Handler handler;
    /**
     * Function: 隐藏对焦框的任务
     */
    private Runnable hideFocusTask;
    /**
     * Function: 隐藏缩放倍数的任务
     */
    private Runnable hideZoomTask;
    /**
     * Function: 是否显示缩放倍数
     */
    boolean zoomShown;
    /**
     * Function: 对焦区域
     */
    private Rect focusRect;

    /**
     * Function: 构造函数
     */
    public CameraOptionView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Function: 构造函数
     */
    public CameraOptionView(Context context, AttributeSet attr) {
        super(context, attr);
        initPaints();
    }

    /**
     * Function: 初始化方法
     */
    private void initPaints() {
        // Handler() binds to the Looper of the constructing thread, so every task posted below
        // runs on that thread.
        handler = new Handler();
        hideFocusTask = new CameraOptionRefreshTask(this);
        hideZoomTask = new CameraOptionUpdateTask(this);
        focusPaint = new Paint();
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(dipToPx(1));
        zoomPaint = new Paint();
        zoomPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        zoomPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        zoomPaint.setStrokeWidth(1);
        zoomPaint.setColor(0xffffffff);
        zoomPaint.setTextAlign(Paint.Align.CENTER);
        zoomPaint.setTextSize(dipToPx(16));
        zoomPaint.setAntiAlias(true);
        zoomPaint.setFilterBitmap(true);
    }

    /**
     * Function: 重置显示状态，立即投递隐藏任务
     */
    public final void resetOverlays() {
        // Removing before posting leaves at most one pending copy of each task, and posting with
        // no delay runs both on the next turn of the Handler.
        handler.removeCallbacks(hideFocusTask);
        handler.removeCallbacks(hideZoomTask);
        handler.post(hideFocusTask);
        handler.post(hideZoomTask);
    }

    /**
     * Function: 更新缩放倍数，倍数为1时延时隐藏
     */
    @Override
    public void updateZoomRatio(float mZoomRatio) {
        zoomShown = true;
        zoomRatio = mZoomRatio;
        handler.removeCallbacks(hideZoomTask);
        // Only a ratio of exactly 1.0 schedules the hide after 1000 ms; any other ratio keeps the
        // label up until the ratio returns to 1.0 or resetOverlays runs.
        if (mZoomRatio == 1.0f) {
            handler.postDelayed(hideZoomTask, 1000);
        }
        invalidate();
    }

    /**
     * Function: 开始对焦，显示对焦框并延时隐藏
     */
    @Override
    public void startFocus(Rect rect) {
        focusShown = true;
        focusRect = rect;
        focusPaint.setColor(0xeed7d7d7);
        // Cancelling first means repeated focus requests push the hide to 3000 ms after the latest
        // one.
        handler.removeCallbacks(hideFocusTask);
        handler.postDelayed(hideFocusTask, CAMERA_OPTION_SHOW_MSG_TIME);
        invalidate();
    }

    /**
     * Function: 根据对焦结果更新对焦框颜色并延时隐藏
     */
    @Override
    public void setFocused(boolean status) {
        focusShown = true;
        // Green on success, red on failure; the shorter 400 ms delay replaces the one startFocus
        // queued.
        focusPaint.setColor(status ? 0xee00ff00 : 0xeeff0000);
        handler.removeCallbacks(hideFocusTask);
        handler.postDelayed(hideFocusTask, 400);
        invalidate();
    }

    /**
     * Function: 绘制对焦框和缩放倍数
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (focusShown) {
            // The stroke is set to 3 raw pixels on each draw, replacing the 1dp width from
            // initPaints.
            focusPaint.setStrokeWidth(3);
            focusPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(focusRect.left, focusRect.top, focusRect.right, focusRect.bottom, focusPaint);
        }
        if (zoomShown) {
            // The label is centred horizontally through Align.CENTER with its baseline 48dp from
            // the top; for example, a ratio of 2.04 prints as 2.0x.
            canvas.drawText(String.format(Locale.getDefault(), "%.1f", zoomRatio) + "x", (int) (getWidth() * 0.5f),
                    (int) dipToPx(48), zoomPaint);
        }

    }

    /**
     * Function: dp转换为像素
     */
    private float dipToPx(float dipValue) {
        // Uses the current display density; for example, 16dp on a density-2 screen gives 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }
}
