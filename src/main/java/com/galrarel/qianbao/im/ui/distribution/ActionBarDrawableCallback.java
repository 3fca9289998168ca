/*
 * Keeps the action bar of a DistributionDetailBaseActivity showing a drawable's latest state by
 * setting it again as the background whenever the drawable asks to be redrawn; scheduling requests
 * are ignored.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.drawable.Drawable;

/**
 *  action bar 背景被修改时回调
 */
 final class ActionBarDrawableCallback implements Drawable.Callback {
    final DistributionDetailBaseActivity activity;
    ActionBarDrawableCallback(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        activity.mActionBar.setBackgroundDrawable(drawable);
    }
    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {

    }
    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {

    }
}
