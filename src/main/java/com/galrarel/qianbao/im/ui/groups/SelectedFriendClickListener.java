/*
 * Click handler for an avatar in the selected-friends strip. The Friend stored as the view's tag
 * is removed from the strip and from the selection, then the list and the confirm button are
 * refreshed.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.friends.Friend;

final class SelectedFriendClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    SelectedFriendClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Views whose tag is not a Friend are ignored, and nothing changes.
        if (v.getTag() instanceof Friend) {
            Friend friend = (Friend) v.getTag();
            activity.removeHorizontalItem(friend);
            activity.removeSelectItem(friend);
            activity.handler.postDelayed(activity.scrollBackRunnable, 50);
            activity.listAdapter.notifyDataSetChanged();
            activity.updateConfirmButton();
        }
    }
}
