/*
 * Click listener that reports the clicked view to the click-trace hook, then asks the LoginManager
 * singleton to start the IM service.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.login.LoginManager;

final class AccountClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	AccountClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		LoginManager.getInstance().startImService();
	}
}
