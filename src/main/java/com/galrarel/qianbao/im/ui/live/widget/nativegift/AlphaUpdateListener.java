/*
 * Frame-update listener that the enter listener attaches to the repeating flash alpha animator; it
 * keeps the car view it was created for.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RacingCarView carView;

    AlphaUpdateListener(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
    }
}
