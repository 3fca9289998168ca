/*
 * Final step of the warning dialog's exit animation. When the bottom slide animation ends, it
 * creates a DismissHandler for the host dialog and posts message 0 to it after 1000 + 300 = 1300
 * ms.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DelayedHandlerAnimListener extends AnimatorListenerAdapter {
	final RebateHeaderAnimListener parent;

	DelayedHandlerAnimListener(RebateHeaderAnimListener listener) {
		parent = listener;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		OuterNetWarningDialog.DismissHandler handler = new OuterNetWarningDialog.DismissHandler(parent.host);
		handler.sendEmptyMessageDelayed(0, 1000 + 300);
	}
}
