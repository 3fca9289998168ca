/*
 * Index-bar callback: the tapped letter is looked up in sectionIndexMap. When present, the friend
 * list jumps to that position; letters with no entry are ignored.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BladeView;

final class FriendIndexClickListener implements BladeView.OnItemClickListener {
    final CreateGroupActivity activity;

    FriendIndexClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(String word) {
        if (activity.sectionIndexMap.get(word) != null) {
            int pos = activity.sectionIndexMap.get(word);
            activity.friendList.setSelection(activity.sectionIndexMap.get(word));
            // The divider is hidden only when jumping to position 0 and shown for any later
            // position, for example row 12.
            activity.findViewById(R.id.horizontal_line).setVisibility(
                    pos == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
