/*
 * Resets the drawing: it clears the activity's pattern view, then calls the activity's
 * onPatternCleared, in that order.
 */
package com.galrarel.qianbao.im.ui.gesturelock;

/**
 * 显示错误图案一秒后清除，重新开始绘制。
 */
final class ResetPatternRunnable implements Runnable {
    final DrawGestureActivity activity;

    ResetPatternRunnable(DrawGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
        activity.onPatternCleared();
    }
}
