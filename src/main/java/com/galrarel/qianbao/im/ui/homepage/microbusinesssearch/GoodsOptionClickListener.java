/*
 * Handles the goods option in TypeSelectPopup. It marks itself selected and the other two options
 * unselected, writes the fixed label on the anchor, records GOODS as the popup's type, notifies
 * the listener if one is set, and then closes the popup.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GoodsOptionClickListener implements View.OnClickListener {

    final TypeSelectPopup popup;

    GoodsOptionClickListener(TypeSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        v.setSelected(true);
        popup.storeView.setSelected(false);
        popup.stuffView.setSelected(false);
        popup.anchorView.setText("商品");
        popup.selectedType = MicroBusinessSearchActivity.SearchType.GOODS;
        if (popup.listener != null) {
            popup.listener.onTypeSelected(popup.selectedType);
        }
        // Dismissing fires PopupDismissListener, which puts the btn_drop icon back on the anchor.
        popup.popupWindow.dismiss();
    }

}
