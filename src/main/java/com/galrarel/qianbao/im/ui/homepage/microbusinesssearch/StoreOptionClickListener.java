/*
 * Handles the store option in TypeSelectPopup. It marks itself selected and the other two options
 * unselected, writes the fixed label on the anchor, records STORE as the popup's type, notifies
 * the listener if one is set, and then closes the popup.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StoreOptionClickListener implements View.OnClickListener {

    final TypeSelectPopup popup;

    StoreOptionClickListener(TypeSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        v.setSelected(true);
        popup.goodsView.setSelected(false);
        popup.stuffView.setSelected(false);
        popup.anchorView.setText("店铺");
        popup.selectedType = MicroBusinessSearchActivity.SearchType.STORE;
        if (popup.listener != null) {
            popup.listener.onTypeSelected(popup.selectedType);
        }
        // Dismissing fires PopupDismissListener, which puts the btn_drop icon back on the anchor.
        popup.popupWindow.dismiss();
    }

}
