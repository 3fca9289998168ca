/*
 * Long-press handler that shows the item menu for the pressed row.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

final class PublishChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PublishChatListActivity activity;
	
	PublishChatItemLongClickListener(PublishChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PublishChatListActivity.showItemMenu(activity, position);
		// Returning true consumes the long press, so no regular item click follows it.
		return true;
	}
}
