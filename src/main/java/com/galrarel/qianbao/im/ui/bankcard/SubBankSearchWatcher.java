/*
 * Refilters the sub-bank list on every text change by passing the field's full current text to
 * SubBankListActivity.filterSubBanks. The before and after callbacks are empty, so filtering runs
 * once per edit.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

final class SubBankSearchWatcher implements TextWatcher {
    final SubBankListActivity activity;

    SubBankSearchWatcher(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SubBankListActivity.filterSubBanks(this.activity, s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
