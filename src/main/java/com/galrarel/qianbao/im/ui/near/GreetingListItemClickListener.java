/*
 * Opens the greeting chat for a tapped row of the greeting list, reading the thread and user id
 * columns from the adapter's cursor.
 */
package com.galrarel.qianbao.im.ui.near;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class GreetingListItemClickListener implements AdapterView.OnItemClickListener {

    final GreetingListActivity activity;

    GreetingListItemClickListener(GreetingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views shift list positions, so their count is subtracted to get the adapter
        // index; a null or empty cursor ends the click without action.
        Cursor cursor = (Cursor) activity.adapter.getItem(position - activity.listView.getHeaderViewsCount());
        if (cursor == null || cursor.getCount() == 0)
            return;
        String thread = cursor.getString(cursor.getColumnIndex("thread"));
        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
        GreetingChatActivity.start(activity, userId, thread);
    }
}
