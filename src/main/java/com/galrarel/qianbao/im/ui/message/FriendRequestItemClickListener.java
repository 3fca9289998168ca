/*
 * Opens the detail screen for a tapped contact-notice row, reading the type, user id and thread
 * from the adapter's cursor.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.friends.FriendAddDetails;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

/**
 * 联系人通知点击事件
 */
final class FriendRequestItemClickListener implements AdapterView.OnItemClickListener {
    final FriendRequestActivity activity;
    FriendRequestItemClickListener(FriendRequestActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts a list position to an adapter position. With one header, list position 3
        // becomes 2, and the header itself becomes -1 and is ignored.
        position = position - activity.listView.getHeaderViewsCount();
        if (position < 0) {
            return;
        }
        Cursor itemCursor = (Cursor) activity.adapter.getItem(position);
        // A null or empty cursor means there is no row to open.
        if (itemCursor == null || itemCursor.getCount() == 0) {
            return;
        }
        int type = itemCursor.getInt(itemCursor
                .getColumnIndex("data1"));
        String userId = itemCursor.getString(itemCursor
                .getColumnIndex("user_id"));
        String threadId = itemCursor.getString(itemCursor
                .getColumnIndex("thread"));
        // Types 0 to 3 open the user's SNS page. Any other type opens the friend-add details for
        // that thread and user.
        if (type == 3
                || type == 1
                || type == 2
                || type == 0) {
            SnsUserActivity.launch((Context) activity, userId);
        } else {
            FriendAddDetails.launch(activity, threadId, userId);
        }
    }
}
