/*
 * Handles a tap on the post option. It marks that option selected and clears the other two,
 * relabels the anchor, stores index 1, notifies the popup's listener if one is set, then
 * dismisses, which restores the arrow.
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class PostOptionClickListener implements View.OnClickListener {

    private final CategorySelectPopup owner;

    PostOptionClickListener(CategorySelectPopup categorySearchOptionSelectPopup) {
        this.owner = categorySearchOptionSelectPopup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        v.setSelected(true);
        owner.communityButton.setSelected(false);
        owner.orderButton.setSelected(false);
        owner.anchorView.setText(R.string.post_text_str);
        owner.selectedIndex = 1;
        if (owner.listener != null) {
            owner.listener.onSelected(owner.selectedIndex);
        }
        owner.popupWindow.dismiss();
    }
}
