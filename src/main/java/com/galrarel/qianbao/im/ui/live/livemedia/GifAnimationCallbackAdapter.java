/*
 * Bridges GifView's finish notification to a GiftImageLoader.GiftAnimCallback. It logs the finish
 * and forwards onAnimationFinish only when a callback was supplied.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.util.Log;

import com.galrarel.qianbao.im.ui.live.views.GifView;

final class GifAnimationCallbackAdapter implements GifView.OnGifPlayingListener {

    final GiftImageLoader.GiftAnimCallback callback;

    GifAnimationCallbackAdapter(GiftImageLoader.GiftAnimCallback giftAnimCallback) {
        this.callback = giftAnimCallback;
    }

    @Override
    public final void onGifFinish() {
        Log.i("DDD", "on gif animation finish");
        if (this.callback != null) {
            this.callback.onAnimationFinish();
        }
    }
}
