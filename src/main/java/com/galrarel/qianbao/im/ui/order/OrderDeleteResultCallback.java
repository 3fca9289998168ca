/*
 * Removes the order at the captured row position from the fragment's list and redraws, but only
 * when the delete reports success; a failure leaves the list unchanged.
 */
package com.galrarel.qianbao.im.ui.order;

final class OrderDeleteResultCallback implements OrderActionDialogs.ResultCallback {
    final MyOrderFragment fragment;
    final int position;

    OrderDeleteResultCallback(MyOrderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            fragment.orders.remove(position);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
