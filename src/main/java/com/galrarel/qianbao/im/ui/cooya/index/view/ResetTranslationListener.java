/*
 * Zeroes a RedPacketView's X and Y translation whenever an attached animation ends, including on
 * cancel, so the view sits back at its layout margins for the next fall.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束时复位红包位移的Listener
 */
final class ResetTranslationListener extends AnimatorListenerAdapter {

    final RedPacketView packetView;

    ResetTranslationListener(RedPacketView packetView) {
        this.packetView = packetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        packetView.setTranslationY(0);
        packetView.setTranslationX(0);
    }
}
