/*
 * Glide target for present GIF bytes downloaded from the remote URL. When the callback allows, it
 * plays them as LocalGifTarget does, attaching a GifAnimationCallbackAdapter for the end notice. A
 * failed download reports finish right away.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.views.GifView;

import java.io.ByteArrayInputStream;

final class WebGifTarget extends SimpleTarget<byte[]> {

    final GifView gifView;

    final Context context;

    final PresentEntity entity;

    final GiftImageLoader.GiftAnimCallback callback;

    WebGifTarget(int width, int height, PresentEntity presentEntity, GifView gifView, GiftImageLoader.GiftAnimCallback giftAnimCallback, Context context) {
        super(width, height);
        this.entity = presentEntity;
        this.gifView = gifView;
        this.callback = giftAnimCallback;
        this.context = context;
    }

    @Override
    public final void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> animation) {
        byte[] bytes = (byte[]) resource;
        Log.i("DDD", this.entity.getGiftname() + "show gif from web");
        if (this.callback.isPlayAllowed()) {
            this.gifView.setGifInputStream(new ByteArrayInputStream(bytes));
            this.gifView.setOnGifPlayingListener(new GifAnimationCallbackAdapter(this.callback));
        }
        // The bytes are saved whether or not they were played, so the next playGiftGif call for
        // this present finds the local file and goes through LocalGifTarget.
        PresentStorage.savePresentGif(this.context, bytes, this.entity);
    }

    @Override
    public final void onLoadFailed(Exception exc, Drawable drawable) {
        super.onLoadFailed(exc, drawable);
        Log.i("DDD", this.entity.getGiftname() + "show gif from web error");
        if (this.callback != null) {
            this.callback.onAnimationFinish();
        }
    }
}
