/*
 * Applies banner image results for QBWifiDetailActivity. Each overload writes to the activity's
 * bannerImage field, not to the ImageView argument. The Drawable and Bitmap overloads set the
 * loaded image, the single-ImageView overload sets chat_default_pic, and the no-argument overload
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.bitmapfun.h;
import com.galrarel.qianbao.R;

final class WifiDetailImageCallback implements h {
    final QBWifiDetailActivity activity;

    WifiDetailImageCallback(final QBWifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Drawable drawable, final ImageView bannerImg, final boolean isTransition) {
        activity.bannerImage.setImageDrawable(drawable);
    }

    @Override
    public final void a(final ImageView bannerImg, final Bitmap bitmap) {
        activity.bannerImage.setImageBitmap(bitmap);
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(final ImageView bannerImg) {
        activity.bannerImage.setImageResource(R.drawable.chat_default_pic);
    }
}
