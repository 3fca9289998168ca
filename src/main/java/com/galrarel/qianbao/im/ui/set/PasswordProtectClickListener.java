/*
 * Forwards a click to SetPasswordProtectActivity.handleProtectItem with the protectItem the
 * activity holds at click time, after tracing the click.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 密码保护页的点击事件
 * 
 * 
 */
final class PasswordProtectClickListener implements android.view.View.OnClickListener {
	final SetPasswordProtectActivity activity;

	PasswordProtectClickListener(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// protectItem is read on each click rather than at construction, so later updates to it
		// are seen.
		SetPasswordProtectActivity.handleProtectItem(activity, activity.protectItem);
	}
}
