/*
 * Drawable callback that copies each invalidation of a drawable onto the activity's action bar by
 * setting that drawable as its background again, so a changing or animated drawable is redrawn
 * there; requests to schedule or unschedule frames are ignored.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.graphics.drawable.Drawable;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            DistributionGoodsActivity

final class ActionBarDrawableCallback implements Drawable.Callback {

    final DistributionGoodsActivity activity;

    ActionBarDrawableCallback(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        this.activity.mActionBar.setBackgroundDrawable(drawable);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }
}
