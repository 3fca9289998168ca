/*
 * Jumps the vcard list to the first row for a tapped index letter. It then shows the divider line
 * unless the list is now at its top.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BladeView;

final class VcardIndexItemClickListener implements BladeView.OnItemClickListener {
    final ChatVcardListActivity activity;
    VcardIndexItemClickListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(String letter) {
        // A letter with no entry in letterPositions does nothing.
        if (activity.letterPositions.get(letter) != null) {
            int position = activity.letterPositions.get(letter);
            activity.listView.setSelection(position);
            View viewLine = activity.findViewById(R.id.horizontal_line);
            // Position 0 hides the line, matching how the list scroll listener treats the top.
            if (position == 0) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
