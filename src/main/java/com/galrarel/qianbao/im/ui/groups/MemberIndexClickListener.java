/*
 * Index-bar callback for the member list: a letter found in sectionIndexMap scrolls memberListView
 * to its stored position, and unknown letters do nothing.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BladeView;

final class MemberIndexClickListener implements BladeView.OnItemClickListener {
    final InviteGroupMemberActivity activity;

    MemberIndexClickListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(String word) {
        if (activity.sectionIndexMap.get(word) != null) {
            int pos = activity.sectionIndexMap.get(word);
            activity.memberListView.setSelection(pos);
            // The divider is hidden for position 0 and shown for any later position, for example a
            // section starting at row 12.
            activity.findViewById(R.id.horizontal_line).setVisibility(
                    pos == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
