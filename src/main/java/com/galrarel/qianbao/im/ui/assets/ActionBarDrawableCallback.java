/*
 * Reassigns each drawable that asks to be redrawn as the activity's action bar background, so
 * every change the drawable reports reaches the bar; scheduling requests are ignored.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.graphics.drawable.Drawable;

final class ActionBarDrawableCallback implements Drawable.Callback {
    final PersonalAssetsActivity activity;

    ActionBarDrawableCallback(PersonalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        this.activity.mActionBar.setBackgroundDrawable(who);
    }

    /**
     * Both scheduling methods do nothing, so frames the drawable schedules never run and only
     * invalidations update the bar.
     */
    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
