/*
 * Click listener for an option row in the single-chat settings list. It records the click and,
 * only when the item's kind is 11, hands the adapter's activity to
 * SingleChatSettingActivity.handleOptionClick.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SingleChatSettingOptionClickListener implements View.OnClickListener {
	final SingleChatSettingActivity.SettingListAdapter owner;
	final ChatSettingActivity.SwitchSettingItem item;
	SingleChatSettingOptionClickListener(final SingleChatSettingActivity.SettingListAdapter owner, final ChatSettingActivity.SwitchSettingItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
    public final void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		if (item.kind == 11) {
			SingleChatSettingActivity.handleOptionClick(this.owner.activity);
		}
	}
}
