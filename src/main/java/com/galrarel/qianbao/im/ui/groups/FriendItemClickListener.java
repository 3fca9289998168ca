/*
 * Toggles a friend's selection when a row is tapped. It keeps the selected-avatar strip, the list
 * rows and the confirm button in step.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.friends.Friend;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final CreateGroupActivity activity;

    FriendItemClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Friend friend = (Friend) parent.getAdapter().getItem(position);
        // Users already in existingUserIds cannot be selected or deselected.
        if (activity.existingUserIds.containsKey(friend.userId)) {
            return;
        }
        // In MODE_CHOOSE only one friend can be picked: while one is selected, tapping another
        // unselected friend does nothing, but the selected one can still be deselected.
        if ("MODE_CHOOSE".equals(activity.mode) && activity.selectedFriends.size() > 0 && !friend.isSelected) {
            return;
        }
        friend.isSelected = !friend.isSelected;
        if (friend.isSelected) {
            activity.addHorizontalItem(friend);
        } else {
            activity.removeHorizontalItem(friend);
        }
        // The adapter is notified after the strip changes, so rows redraw with the new isSelected
        // state.
        activity.listAdapter.notifyDataSetChanged();
        activity.handler.postDelayed(activity.scrollBackRunnable, 50);
        activity.updateConfirmButton();
    }
}
