/*
 * Clears and hides the detail activity's errorMessageText whenever the watched text changes, so an
 * old password error goes away as soon as the user types.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    SearchTextWatcher(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.errorMessageText.setText("");
        activity.errorMessageText.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    final DistributionDetailBaseActivity activity;
}
