/*
 * Forwards a drawable's redraw requests to the activity's action bar by setting the drawable as
 * the bar's background on each invalidation, while scheduling requests are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.drawable.Drawable;

final class ActionBarDrawableCallback implements android.graphics.drawable.Drawable.Callback {

    final SnsTopicFeedActivity activity;

    ActionBarDrawableCallback(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Setting the background again makes the bar pick up whatever the drawable now draws.
        activity.mActionBar.setBackgroundDrawable(drawable);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }
}
