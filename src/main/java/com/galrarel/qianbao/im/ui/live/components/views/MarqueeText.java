/*
 * Text view that paints its own string scrolling from right to left, starting just past the right
 * edge. MarqueeHandler moves the offset and calls back after each full pass. setText restarts the
 * scroll, detaching stops it and reattaching resumes it.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String text;
    /**
     * Horizontal shift in pixels, zero or negative; the string is drawn at x = width + offset.
     */
    float offset;
    float textWidth;
    private Handler scrollHandler = new MarqueeHandler(this);

    /**
     * Overloads setText for String arguments. The value is kept in its own field and painted only
     * by onDraw.
     */
    public void setText(String text) {
        offset = 0.0f;
        this.text = text;
        textWidth = getPaint().measureText(this.text);
        if (scrollHandler.hasMessages(0)) scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, 1);
    }

    MarqueeCallback callback;

    public void setMarqueeCallback(MarqueeCallback callback) {
        this.callback = callback;
    }

    public interface MarqueeCallback {

        void onScrollCycle();
    }

    boolean detached;

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        // Resumes only if there is text and no step is already queued, so reattaching does not add
        // a second stream of steps.
        if (!TextUtils.isEmpty(text) && !scrollHandler.hasMessages(0)) {
            scrollHandler.sendEmptyMessageDelayed(0, 1);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // The baseline is fixed at 12 sp from the top.
            canvas.drawText(text, getWidth() + offset, DisplayMetricsUtils.sp2px(12), getPaint());
        }
    }

}
