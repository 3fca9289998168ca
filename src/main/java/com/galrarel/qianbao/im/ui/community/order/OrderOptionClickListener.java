/*
 * Handles a tap on the order option. It marks that option selected and clears the other two,
 * relabels the anchor, stores index 3, notifies the popup's listener if one is set, then
 * dismisses, which restores the arrow.
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class OrderOptionClickListener implements View.OnClickListener {

    private final CategorySelectPopup owner;

    OrderOptionClickListener(CategorySelectPopup categorySearchOptionSelectPopup) {
        this.owner = categorySearchOptionSelectPopup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        v.setSelected(true);
        owner.postButton.setSelected(false);
        owner.communityButton.setSelected(false);
        owner.anchorView.setText(R.string.order_text_str);
        owner.selectedIndex = 3;
        if (owner.listener != null) {
            owner.listener.onSelected(owner.selectedIndex);
        }
        owner.popupWindow.dismiss();
    }
}
