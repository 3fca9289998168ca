/*
 * Click listener for the red-packet entrance: it traces the click, sends a public QBEvent with the
 * id redpacket_entrance_button_click_id and an empty value, then starts SplendidActivityActivity
 * from the fragment's activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.subscribe.activity.SplendidActivityActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

final class RedPacketEntranceClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	RedPacketEntranceClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		QBEvent.sendPublicEvent(fragment.getActivity(), "redpacket_entrance_button_click_id", "");
		SplendidActivityActivity.start(fragment.getActivity());
	}
}
