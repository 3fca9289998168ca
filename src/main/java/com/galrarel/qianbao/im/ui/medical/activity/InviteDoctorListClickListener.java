/*
 * Opens the list of doctors the user has invited, starting from the invite screen, with no extras,
 * after passing the click to event tracing.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class InviteDoctorListClickListener implements View.OnClickListener {
	final InviteDoctorActivity activity;

	InviteDoctorListClickListener(InviteDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.startActivity(new Intent(activity.mContext, MyInvitedListActivity.class));
	}
}
