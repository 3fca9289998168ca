/*
 * Passes a click to LivePanel.shareLiveByMember, ignoring the clicked view; the ButterKnife base
 * class drops clicks that follow too quickly after another.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareLiveByMemberClick extends DebouncingOnClickListener {
	final LivePanel$$ViewBinder binder;
	final LivePanel panel;

	ShareLiveByMemberClick(LivePanel$$ViewBinder binder, LivePanel panel) {
		this.binder = binder;
		this.panel = panel;
	}

	@Override
	public final void doClick(View v) {
		panel.shareLiveByMember();
	}
}
