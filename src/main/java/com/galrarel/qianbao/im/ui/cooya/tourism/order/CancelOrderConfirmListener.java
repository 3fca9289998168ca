/*
 * Runs when the user confirms cancellation in the list dialog. It sends a cancel request through
 * the adapter's helper with the order's id, scenic id, ticket type, date and quantity.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;

final class CancelOrderConfirmListener implements CommonDialog.CommonDialogCallback {
    final CancelOrderClickListener parent;

    CancelOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        // The result callback gets this listener so it can walk back to the adapter's activity and
        // refresh it.
        parent.adapter.tourismHelper.cancelOrder(
            parent.model.getOrderId(),
            parent.model.getScenicId(),
            parent.model.getTicketTypeId(),
            parent.model.getTicketDate(),
            parent.model.getQuantity(),
            new CancelOrderCallback(CancelOrderConfirmListener.this)
        );
    }
}
