/*
 * Second stage of the warning dialog's animation, started when the first animator ends. Over 750
 * ms the scrip view moves from startY to -20, turns from 325 to 361 degrees and fades out. The
 * shadow fades at the same time, and the bottom view slides in from one dialog width to the left.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.DecelerateInterpolator;

final class RebateHeaderAnimListener extends AnimatorListenerAdapter {
	final OuterNetWarningDialog host;
	final float startY;

	RebateHeaderAnimListener(OuterNetWarningDialog host, float startY) {
		this.host = host;
		this.startY = startY;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", startY, -20.0f);
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", 325, 361);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(host.scripView, translationY, rotation,
				alpha);
		objectAnimator.setDuration(750);
		objectAnimator.setInterpolator(new DecelerateInterpolator(1));
		objectAnimator.start();
		ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(host.shadowView, "alpha", 1.0f, 0);
		shadowAnim.setDuration(750);
		shadowAnim.start();
		ObjectAnimator bottomViewAnim = ObjectAnimator.ofFloat(host.bottomAnimView, "translationX", -host.dialogWidth,
				0);
		// The slide begins 100 ms after the others and so ends at 850 ms. Its end hands over to
		// DelayedHandlerAnimListener, which waits another 1300 ms.
		bottomViewAnim.setStartDelay(100);
		bottomViewAnim.setDuration(750);
		bottomViewAnim.start();
		// The listener is added after start(), but it still receives the end callback, because the
		// end is reported on a later animation frame.
		bottomViewAnim.addListener(new DelayedHandlerAnimListener(this));
	}
}
