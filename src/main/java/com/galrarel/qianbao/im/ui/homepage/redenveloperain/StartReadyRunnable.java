/*
 * Delayed task posted by LayoutReadyListener that starts the ready animation on that listener's
 * activity.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

final class StartReadyRunnable implements Runnable{
	
	final LayoutReadyListener layoutListener;

	StartReadyRunnable(LayoutReadyListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	@Override
	public final void run() {
		layoutListener.activity.startReadyAnimation();
	}
	
}
