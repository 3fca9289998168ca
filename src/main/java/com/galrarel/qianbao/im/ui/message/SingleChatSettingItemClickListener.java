/*
 * Click listener for a detail row in the single-chat settings list. It records the click for
 * tracing and, only for kind 21 items, calls SingleChatSettingActivity.handleDetailClick with the
 * adapter's activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SingleChatSettingItemClickListener implements View.OnClickListener {
	final SingleChatSettingActivity.SettingListAdapter owner;
	final ChatSettingActivity.DetailSettingItem item;
	SingleChatSettingItemClickListener(final SingleChatSettingActivity.SettingListAdapter owner, final ChatSettingActivity.DetailSettingItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
    public final void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		if (item.kind == 21) {
			SingleChatSettingActivity.handleDetailClick(this.owner.activity);
		}
	}
}
