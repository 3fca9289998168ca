/*
 * When the count's scale animation for a combo ends, marks the slot as showing and starts its hide
 * countdown for the plain display time.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.animation.Animation;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class ComboAnimationListener implements Animation.AnimationListener {
    final PresentSlot slot;
    final PresentEntity entity;

    ComboAnimationListener(PresentSlot slot, PresentEntity entity) {
        this.slot = slot;
        this.entity = entity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With state 2, a later display call for this slot takes the combo path instead of sliding
        // in again.
        this.slot.state = 2;
        this.slot.scheduleHide(this.slot.displayDuration, this.entity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
