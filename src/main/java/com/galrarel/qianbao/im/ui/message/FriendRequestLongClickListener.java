/*
 * Long-press handler that asks FriendRequestActivity to show its delete dialog for the pressed
 * list position.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

final class FriendRequestLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendRequestActivity activity;
    FriendRequestLongClickListener(FriendRequestActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FriendRequestActivity.showDeleteDialog(activity, position);
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
