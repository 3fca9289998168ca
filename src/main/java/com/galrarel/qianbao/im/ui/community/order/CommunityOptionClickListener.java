/*
 * Handles a tap on the community option. It marks that option selected and clears the other two,
 * relabels the anchor, stores index 2, notifies the popup's listener if one is set, then
 * dismisses, which also restores the anchor arrow.
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CommunityOptionClickListener implements View.OnClickListener {

    private final CategorySelectPopup owner;

    CommunityOptionClickListener(CategorySelectPopup categorySearchOptionSelectPopup) {
        this.owner = categorySearchOptionSelectPopup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        v.setSelected(true);
        owner.postButton.setSelected(false);
        owner.orderButton.setSelected(false);
        owner.anchorView.setText(R.string.community_text_str);
        owner.selectedIndex = 2;
        if (owner.listener != null) {
            owner.listener.onSelected(owner.selectedIndex);
        }
        owner.popupWindow.dismiss();
    }
}
