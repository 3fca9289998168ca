/*
 * Cleans up one barrage view after its animation: the view leaves the LiveBarrage, its animator is
 * dropped from the shared list, and its slot index is freed for reuse.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.animation.Animator;
import android.view.View;

final class BarrageRemoveListener implements Animator.AnimatorListener {
	final LiveBarrage barrage;
	final View view;
	final int index;
	final long duration;
	
	BarrageRemoveListener(LiveBarrage barrage, View view, int index, long duration) {
		this.barrage = barrage;
		this.view = view;
		this.index = index;
		this.duration = duration;
	}
	
	/**
	 * Makes the view fully opaque as the animation begins, whatever alpha it had before.
	 */
	@Override public final void onAnimationStart(Animator animation) {
		view.setAlpha(1);
	}

	/**
	 * Also runs after a cancel, since Animator.cancel ends the animation too; the slot is returned
	 * before clearBarrages receives the stored duration.
	 */
	@Override public final void onAnimationEnd(Animator animation) {
		barrage.removeView(view);
		barrage.animators.remove(animation);
		barrage.addSlot(index);
		barrage.delegate.clearBarrages(duration);
	}

	@Override public final void onAnimationCancel(Animator animation) {}
	@Override public final void onAnimationRepeat(Animator animation) {}
}
