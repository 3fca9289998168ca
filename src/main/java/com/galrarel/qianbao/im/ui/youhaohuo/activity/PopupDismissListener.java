/*
 * Resets SearchActivity's arrow icon to the drop image each time the popup this listener is
 * attached to closes.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SearchActivity activity;

    PopupDismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.arrowImage.setImageResource(R.drawable.btn_drop);
    }

}
