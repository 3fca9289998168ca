/*
 * Flips a two-state chat setting on click and saves it right away. Kind 1 is the sticky flag, kind
 * 2 is the notification switch, and the item's group field holds the state between clicks. The
 * clicked view's selected state is set to match before the store is written, and other kinds
 * change nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;

final class SingleChatSettingToggleClickListener implements View.OnClickListener {
	final SingleChatSettingActivity.SettingListAdapter owner;
	final ChatSettingActivity.RadioSettingItem item;
	
	SingleChatSettingToggleClickListener(final SingleChatSettingActivity.SettingListAdapter owner, final ChatSettingActivity.RadioSettingItem item) {
		this.owner = owner;
		this.item = item;
	}
  
    @Override
    public final void onClick(final View v) {
        boolean switchStatus = false;
        NBSEventTrace.onClickEvent(v);
        // Any group other than 1 becomes 1, so a stray value turns sticky on.
        if (item.kind == 1) {
            if (item.group == 1) {
            	item.group = 0;
            } else {
            	item.group = 1;
            }
            switchStatus = item.group == 1;
            v.setSelected(switchStatus);
            ChatlistManager.getInstance().setThreadSticky(owner.activity.threadId, switchStatus);
        } else if (item.kind == 2) {
        	// For kind 2 the selected state is inverted: the view is selected when group is 0 (do
        	// not disturb). The store reads switch 0 as notifications on, so quiet is stored as 1.
        	if (item.group == 0) {
        		// Example: group 1 becomes 0, the view is selected and the store receives 1.
        		item.group = 1;
        	} else {
        		item.group = 0;
        	}
        	v.setSelected(item.group == 0);
			ThreadSettingsDao.getInstance().setMsgNotificationSwitch(owner.activity.threadId, item.group == 0 ? 1 : 0);
        }
    }
}
