/*
 * Re-evaluates the seller dispatch screen's submit state through updateSubmitState whenever the
 * watched MyEditText reports a text change.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.views.MyEditText;

final class SellerDispatchTextChangeListener implements MyEditText.OnTextChangeListener {
    final SellerDispatchActivity activity;

    public final void onTextChange(MyEditText editText) {
        activity.updateSubmitState();
    }

    SellerDispatchTextChangeListener(SellerDispatchActivity act) {
        activity = act;
    }
}
