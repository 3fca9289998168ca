/*
 * Passes a click to LiveOver.follow, ignoring the clicked view; the ButterKnife base class drops
 * clicks that follow too quickly after another.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OverFollowClick extends DebouncingOnClickListener {
	final LiveOver$$ViewBinder binder;
	final LiveOver over;

	OverFollowClick(LiveOver$$ViewBinder binder, LiveOver over) {
		this.binder = binder;
		this.over = over;
	}

	@Override public final void doClick(View v) {
		over.follow();
	}
}
