/*
 * Editor action handler for the sub-bank keyword field. It returns true for every action, marking
 * it consumed so the default IME handling does not run.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.KeyEvent;
import android.widget.TextView;

final class SubBankEditorActionListener implements TextView.OnEditorActionListener {
    final SubBankListActivity activity;

    SubBankEditorActionListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }
}
