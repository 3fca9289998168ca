/*
 * Dispatches action-bar icon clicks by view id: the more icon opens the activity's popup through a
 * static helper, and the contacts icon starts FriendsActivity from the held MessageCenterActivity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;

final class ActionBarClickListener implements View.OnClickListener {
	final MessageCenterActivity activity;

	ActionBarClickListener(MessageCenterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A view with any other id falls through the switch, so only the trace call runs for it.
		switch (v.getId()) {
		case R.id.action_more_icon:
			MessageCenterActivity.showMorePopup(activity);
			break;
		case R.id.action_contacts_icon:
			Intent intent = new Intent(activity, FriendsActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
