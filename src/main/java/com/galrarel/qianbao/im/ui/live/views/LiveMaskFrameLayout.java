/*
 * Overlay layout that turns raw touches into tap, long-press and double-tap actions. initView
 * hands this layout to a touch listener and a gesture listener. The detector and callback sit in
 * package-private fields, and the callback stays null until setOnMaskActionListener is called.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.FrameLayout;

public class LiveMaskFrameLayout extends FrameLayout {
    GestureDetector gestureDetector;
    OnMaskActionListener maskActionListener;

    public LiveMaskFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveMaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveMaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveMaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        gestureDetector = new GestureDetector(context, new LiveMaskGestureListener(this));
        setLongClickable(true);
        setOnTouchListener(new LiveMaskTouchListener(this));
    }

    public void setOnMaskActionListener(OnMaskActionListener maskActionListener) {
        this.maskActionListener = maskActionListener;
    }

    /**
     * There is one method per gesture, so an implementer handles tap, long press and double tap
     * separately.
     */
    public interface OnMaskActionListener {
        void onMaskTap();

        void onMaskLongPress();

        void onMaskDoubleTap();
    }
}
