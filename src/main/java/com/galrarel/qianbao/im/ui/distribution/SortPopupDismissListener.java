/*
 * Runs whenever the sort popup closes, whether or not an option was picked. It resets both views'
 * indicators to the down arrow and, if a listener is set, reports the SortOrder at selectedIndex.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    final DisOrderView.OrderPopupWindow owner;
    final DisOrderView view;

    SortPopupDismissListener(DisOrderView.OrderPopupWindow owner, DisOrderView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        this.owner.orderView.orderIndicator.setImageResource(R.drawable.icon_distribution_down);
        this.owner.orderView.otherView.orderIndicator.setImageResource(R.drawable.icon_distribution_down);
        if (this.owner.orderView.listener != null) {
            // selectedIndex is used as an ordinal, so index 0 maps to the first declared SortOrder
            // constant and orderNames must follow the same order.
            this.owner.orderView.listener.onOrderChanged(DisOrderView.SortOrder.values()[this.owner.orderView.selectedIndex]);
        }
    }
}
