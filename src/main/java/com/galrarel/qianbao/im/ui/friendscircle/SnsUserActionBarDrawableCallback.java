/*
 * A Drawable callback that ignores scheduling requests; whenever its drawable asks to be redrawn,
 * it sets that drawable again as the owning activity's action bar background.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.drawable.Drawable;

final class SnsUserActionBarDrawableCallback implements Drawable.Callback {
    final SnsUserActivity activity;

    SnsUserActionBarDrawableCallback(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Setting the background again is how changes to the drawable reach the action bar.
        activity.mActionBar.setBackgroundDrawable(who);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
