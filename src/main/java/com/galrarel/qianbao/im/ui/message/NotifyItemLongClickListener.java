/*
 * Shows the delete menu for the long-pressed row on the notify screen, passing the raw list
 * position with headers included. Returning true consumes the long press, so no item click
 * follows.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

final class NotifyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupNotifyActivity activity;

    NotifyItemLongClickListener(GroupNotifyActivity activity) {
        this.activity = activity;
    }

    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        GroupNotifyActivity.showDeleteMenu(this.activity, position);
        return true;
    }
}
