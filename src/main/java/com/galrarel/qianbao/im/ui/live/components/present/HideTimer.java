/*
 * One-shot countdown that starts the slot's exit animation for the given gift when it runs out;
 * ticks are ignored.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.os.CountDownTimer;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class HideTimer extends CountDownTimer {
    final PresentSlot slot;
    final PresentEntity entity;

    HideTimer(PresentSlot slot, long millisInFuture, long countDownInterval, PresentEntity entity) {
        super(millisInFuture, countDownInterval);
        this.slot = slot;
        this.entity = entity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // A fresh listener is attached each time, so the exit reports the gift this timer was made
        // for.
        this.slot.exitAnimation.setAnimationListener(new ExitAnimationListener(this.slot, this.entity));
        this.slot.rootLayout.startAnimation(this.slot.exitAnimation);
    }
}
