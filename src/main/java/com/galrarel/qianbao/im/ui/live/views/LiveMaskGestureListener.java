/*
 * Turns gestures on the mask layout into calls on its maskActionListener: a single tap calls
 * onMaskTap, and a fast horizontal scroll calls onMaskDoubleTap or onMaskLongPress depending on
 * direction. The tap and scroll handlers return true only when a listener is set.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 左右滑动与点击
 */
final class LiveMaskGestureListener implements GestureDetector.OnGestureListener {
    /**
     * LiveMaskFrameLayout
     */
    final LiveMaskFrameLayout layout;

    LiveMaskGestureListener(LiveMaskFrameLayout maskFrameLayout) {
        this.layout = maskFrameLayout;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent arg0, MotionEvent arg1, float distanceX, float distanceY) {
        // distanceX is the movement since the previous scroll callback and is positive when the
        // finger moves left, so a single step must exceed 40px and be larger than the vertical
        // step. A leftward step calls onMaskDoubleTap and a rightward step calls onMaskLongPress.
        if (Math.abs(distanceX) > Math.abs(Math.abs(distanceY)) && Math.abs(distanceX) > 40) {
            if (null != layout.maskActionListener) {
                if (distanceX > 0) {
                    layout.maskActionListener.onMaskDoubleTap();
                } else {
                    layout.maskActionListener.onMaskLongPress();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (null != layout.maskActionListener) {
            layout.maskActionListener.onMaskTap();
            return true;
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
