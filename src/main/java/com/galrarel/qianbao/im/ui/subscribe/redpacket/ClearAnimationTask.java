/*
 * Stops the open button's spin, which fires AnimationEndListener.onAnimationEnd; reply handlers
 * post it with a delay so the spin lasts at least one second.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

final class ClearAnimationTask implements Runnable {
    final RedPacketPopup owner;

    ClearAnimationTask(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.rotateAnimation != null) {
            owner.rotateAnimation.cancel();
            owner.openButton.clearAnimation();
        }
    }
}
