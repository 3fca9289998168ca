/*
 * Keeps the detail screen's action bar in step with a drawable: each time the drawable invalidates
 * itself, it is set again as the bar's background.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.drawable.Drawable;

final class ActionBarDrawableCallback implements Drawable.Callback {
	
	ActionBarDrawableCallback(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}
	
	final HuodongDetailActivity820 activity;

	@Override
	public final void invalidateDrawable(Drawable who) {
		activity.mActionBar.setBackgroundDrawable(who);
	}

	@Override
	public final void scheduleDrawable(Drawable who, Runnable what, long when) {
	}

	@Override
	public final void unscheduleDrawable(Drawable who, Runnable what) {
	}

}
