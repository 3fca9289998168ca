/*
 * Retry button handler for the record screen's empty layout: it sets the layout to state 1 and
 * then calls loadRecords again; the button index is ignored.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class RefundRecordEmptyButtonListener implements EmptyLayout.OnButtonClickListener {
    final RefundRecordActivity activity;

    RefundRecordEmptyButtonListener(RefundRecordActivity act) {
        activity = act;
    }

    public final void onClick(View view, int i) {
        activity.emptyLayout.setState(1);
        activity.loadRecords();
    }
}
