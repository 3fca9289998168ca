/*
 * Follows a slot's slide-in. It marks the slot as sliding in when the animation starts. When it
 * ends, it reveals the gift image with its fly-in and passes the gift to showCombo, which leads to
 * the showing state and the hide timer.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.View;
import android.view.animation.Animation;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class ShowAnimationListener implements Animation.AnimationListener {
    final PresentSlot slot;
    final PresentEntity entity;

    ShowAnimationListener(PresentSlot slot, PresentEntity entity) {
        this.slot = slot;
        this.entity = entity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // While the state is 1, the panel treats the slot as busy and sends gifts with the same
        // combo id to it.
        this.slot.state = 1;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // display hid the image, so it appears only after the content has arrived.
        this.slot.presentImage.setVisibility(View.VISIBLE);
        this.slot.presentImage.startAnimation(this.slot.shakeAnimation);
        this.slot.showCombo(this.entity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
