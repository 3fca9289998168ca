/*
 * Keeps a typed ticket count within the activity's minCount..maxCount range and recomputes the
 * order total and both payment amounts after each edit.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class BuyCountTextWatcher implements TextWatcher {

    final CommitOrderActivity activity;

    BuyCountTextWatcher(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void afterTextChanged(Editable editable) {
        // An empty field is ignored, so buyCount keeps its previous value while the user clears
        // the box.
        if(!TextUtils.isEmpty(editable)) {
            // Integer.valueOf throws NumberFormatException for text that is not a plain int, such
            // as a number too large for int.
            activity.buyCount = Integer.valueOf(editable.toString()).intValue();
            if(activity.buyCount > activity.maxCount) {
                activity.buyCount = activity.maxCount;
                // Writing the clamped value back runs afterTextChanged again, and that pass finds
                // the value in range and only recomputes, so it does not loop. For example, typing
                // 150 with maxCount 99 stores 99 and the field then shows 99.
                activity.buy_count_et.setText(String.valueOf(activity.buyCount));
            } else
            if(activity.buyCount < activity.minCount) {
                activity.buyCount = activity.minCount;
                activity.buy_count_et.setText(String.valueOf(activity.buyCount));
            }
            activity.ticketPrice = activity.selectedPrice * activity.buyCount;
            int i = (int)(activity.ticketPrice * activity.bqPayRate);
            activity.bqAmountTv.setText(String.valueOf(i));
            activity.rmbAmountTv.setText(String.valueOf(activity.ticketPrice / 100F));
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
