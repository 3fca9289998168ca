/*
 * Runs whenever the popup closes, by an option tap, the toggle or an outside touch, and puts the
 * down-arrow drawable back in the anchor's right-hand compound slot, undoing the up arrow set in
 * show().
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final CategorySelectPopup owner;

    PopupDismissListener(CategorySelectPopup categorySearchOptionSelectPopup) {
        this.owner = categorySearchOptionSelectPopup;
    }

    @Override
    public void onDismiss() {
        owner.anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null,
            owner.context.getResources().getDrawable(R.drawable.btn_drop), null);
    }

}
