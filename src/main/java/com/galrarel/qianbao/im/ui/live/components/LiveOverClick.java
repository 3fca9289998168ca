/*
 * Passes a click to LiveHead.liveOver, ignoring the clicked view; the ButterKnife base class drops
 * clicks that follow too quickly after another.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LiveOverClick extends DebouncingOnClickListener {
	final LiveHead$$ViewBinder binder;
	final LiveHead head;

	LiveOverClick(LiveHead$$ViewBinder binder, LiveHead head) {
		this.binder = binder;
		this.head = head;
	}

	@Override
	public final void doClick(View v) {
		head.liveOver();
	}
}
