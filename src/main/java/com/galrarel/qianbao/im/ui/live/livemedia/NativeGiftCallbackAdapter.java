/*
 * Adapts the native gift view's round-end notice to GiftAnimCallback. It forwards
 * onAnimationFinish when a callback was given, which is how playRacingCarAnimation reports
 * completion.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.galrarel.qianbao.im.ui.live.widget.nativegift.AnimationEndListener;

final class NativeGiftCallbackAdapter implements AnimationEndListener {

    final GiftImageLoader.GiftAnimCallback callback;

    NativeGiftCallbackAdapter(GiftImageLoader.GiftAnimCallback giftAnimCallback) {
        this.callback = giftAnimCallback;
    }

    @Override
    public final void onRoundEnd() {
        if (this.callback != null) {
            this.callback.onAnimationFinish();
        }
    }
}
