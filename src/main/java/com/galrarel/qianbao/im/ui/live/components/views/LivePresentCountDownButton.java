/*
 * Button that draws a circular three-second countdown: a gray ring, a colored arc that shrinks as
 * time runs out, a filled inner disc and a number. startCountDown creates a
 * LivePresentCountDownTimer. The timer writes progress, secondsLeft and running back into this
 * view, invalidates it every 10 ms, and reports each change of second through CountDownListener,
 * ending with -1.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public class LivePresentCountDownButton extends Button {

    /**
     * Fraction of the countdown still remaining, going from 1 toward 0 and set by the timer.
     * onDraw turns it into the arc sweep and the number.
     */
    float progress;
    private Paint ringPaint, bgPaint, fillPaint, textPaint;

    private ScaleAnimation scaleAnimation;
    private CountDownTimer countDownTimer;

    private float radius = DisplayMetricsUtils.dp2px(26);
    private float strokeWidth = DisplayMetricsUtils.dp2px(2);
    private float innerRadius = DisplayMetricsUtils.dp2px(22);
    private int center;
    private RectF arcRect;
    private Rect textBounds = new Rect();
    int secondsLeft;
    boolean running = false;

    public LivePresentCountDownButton(Context context) {
        super(context);

        initView(context);
    }

    public LivePresentCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LivePresentCountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LivePresentCountDownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {

        setBackground(null);
        // The square side is three radii, so with a 26 dp radius the button is 78 dp wide and the
        // 52 dp circle leaves a 13 dp margin on each side.
        int width = (int) (radius * 2 + radius);
        setWidth(width);
        setHeight(width);
        center = width / 2;

        arcRect = new RectF(center - radius, center - radius, center + radius, center + radius);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.live_primary_color));
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.live_txt_gray));
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.live_primary_color));
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayMetricsUtils.dp2px(20));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(context, android.R.anim.bounce_interpolator);
        scaleAnimation.setDuration(300);
    }

    /**
     * Cancels any running bounce and then starts it over: the view shrinks from 1.3x to full size
     * around its center in 300 ms.
     */
    public synchronized final void restartScaleAnimation() {
        scaleAnimation.cancel();
        startAnimation(scaleAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(center, center, radius, bgPaint);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise. A progress of 0.25
        // gives a 90 degree arc that ends at three o'clock.
        float angle = progress * 360;
        canvas.drawArc(arcRect, -90, angle, false, ringPaint);
        canvas.drawCircle(center, center, innerRadius, fillPaint);
        // The label is progress scaled to 30 and truncated: with 1500 ms left, progress is 0.5 and
        // the label reads 15.
        String seconds = String.valueOf((int) (progress * 30));
        textPaint.getTextBounds(seconds, 0, seconds.length(), textBounds);
        float x = center;
        // textBounds.top is negative, so subtracting half of it moves the baseline down. With top
        // -20 and bottom 0, the baseline sits 10 px below center, which roughly centers the
        // digits.
        float y = center + textBounds.bottom - textBounds.top / 2;
        canvas.drawText(seconds, x, y, textPaint);
    }

    public final void startCountDown() {
        // A timer that is still running is canceled before the new one starts, so only one timer
        // drives the view.
        cancelCountDown();
        running = true;
        countDownTimer = new LivePresentCountDownTimer(this);
        countDownTimer.start();
    }

    public final void cancelCountDown() {
        // Cancels only while running is true. This method leaves running set; only the timer's
        // onFinish clears it.
        if (running && countDownTimer != null) countDownTimer.cancel();
    }

    public interface CountDownListener {
        /**
         * Receives 3, 2 and 1 as each second begins, and -1 when the countdown finishes.
         */
        void onCountDown(int seconds);
    }

    CountDownListener countDownListener;

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

}
