/*
 * Runs whenever the TypeSelectPopup window closes. It swaps the anchor's right-hand drawable back
 * to btn_drop after show() had set btn_drop_up_arrow.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final TypeSelectPopup popup;

    PopupDismissListener(TypeSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // The other three drawable slots are passed as null, so any left, top or bottom drawable
        // on the anchor is removed.
        popup.anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        popup.context.getResources().getDrawable(R.drawable.btn_drop), null);
    }

}
