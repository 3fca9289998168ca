/*
 * Undoes the open animation's visual state when the fade ends, setting alpha and scale back to 1
 * and clearing the image so the same RedPacketView can start a new fall.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 透明动画结束Listener
 */
final class ResetAlphaListener extends AnimatorListenerAdapter {

    final RedPacketView packetView;

    ResetAlphaListener(RedPacketView packetView) {
        this.packetView = packetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        packetView.setAlpha(1f);
        packetView.setScaleX(1f);
        packetView.setScaleY(1f);
        packetView.setImageDrawable(null);
    }
}
