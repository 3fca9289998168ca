/*
 * Routes a tap on a compass card's action text to NewSignInActivity.openEntry, passing the view's
 * tag, which CompassAdapter sets to the card name.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SignInClickListener implements View.OnClickListener {
	final NewSignInActivity activity;

	SignInClickListener(NewSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		String entry = (String) v.getTag();
		
		activity.openEntry(entry);
	}
}
