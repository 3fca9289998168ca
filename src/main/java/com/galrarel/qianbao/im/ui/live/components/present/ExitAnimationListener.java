/*
 * Follows a slot's exit animation. It marks the slot as leaving when the animation starts. When it
 * ends, it frees the slot, hides its row and reports the gift's vod id and combo id to the present
 * listener.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.View;
import android.view.animation.Animation;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class ExitAnimationListener implements Animation.AnimationListener {
    final PresentSlot slot;
    final PresentEntity entity;

    ExitAnimationListener(PresentSlot slot, PresentEntity entity) {
        this.slot = slot;
        this.entity = entity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // State 3 lets display cancel this exit when another gift arrives for the row.
        this.slot.state = 3;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Back at 0 with no entity, the panel sees this slot as free and stops matching new gifts
        // to the old combo.
        this.slot.state = 0;
        this.slot.entity = null;
        this.slot.rootLayout.setVisibility(View.INVISIBLE);
        this.slot.listener.onChatText(this.entity.getVodId(), this.entity.getComboId());
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
