/*
 * Opens the publisher chat for a tapped thread row, reading its thread, user_id, target_avatar_url
 * and target_name columns from the adapter's cursor.
 */
package com.galrarel.qianbao.im.ui.message;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class PublishChatItemClickListener implements AdapterView.OnItemClickListener {
	final PublishChatListActivity activity;
	
	PublishChatItemClickListener(PublishChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = (Cursor) activity.adapter.getItem(position);
		// A null or empty cursor means there is no row to open, so the tap is ignored.
		if (cursor == null || cursor.getCount() == 0) {
			return;
		}
		String threadid = cursor.getString(cursor.getColumnIndex("thread"));
		String title = cursor.getString(cursor.getColumnIndex("user_id"));
		String userPic = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
		String userID = cursor.getString(cursor.getColumnIndex("target_name"));
		
		// The user_id column is passed as the title and target_name as the user ID argument.
		PublisherChatActivity.startPublisherChat(activity, title, threadid, userPic, userID);
	}
}
