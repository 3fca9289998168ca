/*
 * One-shot layout listener registered in RedEnvelopeRainImplActivity.onCreate. On the canvas's
 * first global layout, it unregisters itself and, after the rain_activity_appear_millus delay,
 * starts the ready animation through StartReadyRunnable.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.galrarel.qianbao.R;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final RedEnvelopeRainImplActivity activity;

	LayoutReadyListener(RedEnvelopeRainImplActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		// Removing the listener first stops later layout passes from scheduling the sequence
		// again.
		activity.getRainCanvas().getViewTreeObserver().removeGlobalOnLayoutListener(activity.layoutListener);
		// A Handler built here binds to the calling thread's looper, which is the UI thread during
		// layout.
		new Handler().postDelayed(new StartReadyRunnable(this), activity.getResources().getInteger(R.integer.rain_activity_appear_millus));
	}
	
}
