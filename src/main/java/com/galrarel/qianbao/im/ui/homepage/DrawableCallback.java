/*
 * Lets a drawable redraw and animate through the header view: invalidation redraws the listener's
 * header if it exists, and scheduled frames run on the main thread.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * 标题栏背景的重绘回调（旧系统改透明度后需要它来刷新标题栏）。
 */
final class DrawableCallback implements Drawable.Callback {
    final HomeTitleScrollListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    DrawableCallback(HomeTitleScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (listener.headerView != null) {
            listener.headerView.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The drawable is the token, so unscheduleDrawable removes exactly the runnables posted
        // for it; when is an uptime instant.
        handler.postAtTime(what, who, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        handler.removeCallbacks(what, who);
    }
}
