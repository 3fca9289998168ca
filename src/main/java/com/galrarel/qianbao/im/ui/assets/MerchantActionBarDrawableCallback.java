/*
 * Drawable callback that sets the watched drawable again as the action bar background of
 * MerchantAssetsActivity each time the drawable asks to be redrawn; scheduling requests are
 * ignored, so animated drawables get no timed frames from here.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.graphics.drawable.Drawable;

final class MerchantActionBarDrawableCallback implements Drawable.Callback {
    final MerchantAssetsActivity activity;

    MerchantActionBarDrawableCallback(MerchantAssetsActivity merchantAssetsActivity) {
        this.activity = merchantAssetsActivity;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        this.activity.mActionBar.setBackgroundDrawable(who);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
