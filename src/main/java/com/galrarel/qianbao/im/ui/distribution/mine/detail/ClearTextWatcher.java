/*
 * Clears and hides a message TextView as soon as the watched text changes, so a warning shown
 * under an input disappears once the user edits it.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

final class ClearTextWatcher implements TextWatcher {

    final MyDistributionDetailActivity activity;
    final TextView view;

    ClearTextWatcher(MyDistributionDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires on any edit, deletions included; the other two callbacks do nothing.
        view.setText("");
        view.setVisibility(View.GONE);
    }
}
