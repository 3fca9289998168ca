/*
 * Carries one drawable and, when run, sets it on the detail activity's bagIcon.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.drawable.Drawable;

final class DrawableUpdater implements Runnable {
	
	DrawableUpdater(BlurBitmapThread holder, Drawable drawable) {
		this.holder = holder;
		this.drawable = drawable;
	}
	
	final BlurBitmapThread holder;
	final Drawable drawable;

	@Override
	public final void run() {
		// The activity is reached through the thread's listener and its owner; this changes a
		// view, so it must run on that view's UI thread.
		holder.listener.owner.activity.bagIcon.setImageDrawable(drawable);
	}

}
