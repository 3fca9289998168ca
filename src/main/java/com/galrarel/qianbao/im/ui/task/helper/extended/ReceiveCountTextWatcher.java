/*
 * Keeps receiveCount in step with the count field on every edit and redraws the totals. Entries
 * above 10 are capped: typing 25 sets receiveCount to 10 and rewrites the field to "10". The
 * watcher detaches itself around that setText; otherwise the rewrite would call afterTextChanged
 * again from inside itself.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveCountTextWatcher implements TextWatcher {
    final CustomDistributionFragment fragment;

    ReceiveCountTextWatcher(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.receiveCount = Utils.parseStringToInt(fragment.countEditText
                .getEditableText().toString().trim());
        if (fragment.receiveCount > 10) {
            fragment.receiveCount = 10;
            fragment.countEditText.removeTextChangedListener(ReceiveCountTextWatcher.this);
            fragment.countEditText.setText(fragment.receiveCount + "");
            fragment.countEditText.addTextChangedListener(ReceiveCountTextWatcher.this);
        }

        fragment.refreshAmounts(fragment.receiveCount);
    }
}
