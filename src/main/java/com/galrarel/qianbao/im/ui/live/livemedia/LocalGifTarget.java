/*
 * Glide target for GIF bytes read from a present file saved on the device. If the callback allows
 * play, the bytes go to GifView as a stream, with a GifAnimationCallbackAdapter attached so the
 * callback hears when the GIF ends.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.views.GifView;

import java.io.ByteArrayInputStream;

final class LocalGifTarget extends SimpleTarget<byte[]> {

    final PresentEntity entity;

    final GiftImageLoader.GiftAnimCallback callback;

    final GifView gifView;

    LocalGifTarget(int width, int height, PresentEntity presentEntity, GifView gifView, GiftImageLoader.GiftAnimCallback giftAnimCallback) {
        super(width, height);
        this.entity = presentEntity;
        this.gifView = gifView;
        this.callback = giftAnimCallback;
    }

    @Override
    public final void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> animation) {
        byte[] bytes = (byte[]) resource;
        Log.i("DDD", this.entity.getGiftname() + "show gif from local");
        // If play is not allowed the bytes are dropped, and no finish is reported from this
        // method.
        if (this.callback.isPlayAllowed()) {
            this.gifView.setGifInputStream(new ByteArrayInputStream(bytes));
            this.gifView.setOnGifPlayingListener(new GifAnimationCallbackAdapter(this.callback));
        }
    }

    @Override
    public final void onLoadFailed(Exception exc, Drawable drawable) {
        super.onLoadFailed(exc, drawable);
        Log.i("DDD", this.entity.getGiftname() + "show gif from local error");
        if (this.callback != null) {
            this.callback.onAnimationFinish();
        }
    }
}
