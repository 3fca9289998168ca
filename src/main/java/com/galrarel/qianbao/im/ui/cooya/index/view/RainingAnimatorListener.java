/*
 * Serves as one listener shared by every red-packet drop animation. A cancelled animation pops the
 * next pending red-packet model, shows the waiting dialog and asks the service to grab that drop,
 * with RedPacketResultListener receiving the amount. An ended animation pops one pending model
 * without using it and moves the drop view from activeDrops to recycledDrops.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;

final class RainingAnimatorListener extends AnimatorListenerAdapter {
    final RainingCanvas canvas;

    RainingAnimatorListener(RainingCanvas rainingCanvas) {
        this.canvas = rainingCanvas;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // The null or empty check means a cancel with nothing pending sends no request and shows
        // no dialog.
        if (!(this.canvas.pendingRedPackets == null || this.canvas.pendingRedPackets.isEmpty())) {
            RedPacketModel redPacketModel = this.canvas.pendingRedPackets.pop();
            if (redPacketModel != null) {
                this.canvas.activity.showWaitingDialog();
                // The request carries the current meteor-rain id and the popped packet's id.
                this.canvas.redPacketService.grabDrop(new RedPacketResultListener(this), this.canvas.meteorRainModel.getId(), redPacketModel.getId());
            }
        }
        // The listener is shared, so removing listeners detaches it only from this cancelled
        // animation object.
        animation.removeAllListeners();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Each finished drop uses up one pending model. This relies on dropRedPacket having set
        // pendingRedPackets before any drop starts.
        if (!this.canvas.pendingRedPackets.isEmpty()) {
            this.canvas.pendingRedPackets.pop();
        }
        if (animation instanceof AnimatorSet) {
            // The first child of the set must be an ObjectAnimator whose target is the drop view;
            // any other first child would make the cast throw.
            Object target = ((ObjectAnimator) ((AnimatorSet) animation).getChildAnimations().get(0)).getTarget();
            if (target != null && (target instanceof RedPacketView)) {
                RedPacketView redPacketView = (RedPacketView) target;
                this.canvas.activeDrops.remove(redPacketView);
                this.canvas.recycledDrops.push(redPacketView);
            }
        }
    }
}
