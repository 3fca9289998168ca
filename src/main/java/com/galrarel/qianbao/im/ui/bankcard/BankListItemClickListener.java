/*
 * Item tap handler for the bank picker. The row object is cast to BankItem and sent under the
 * "bankItem" extra, with the activity's verifyInfo under "jsVerifyInfo".
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.bank.BankItem;

/**
 * Returns the tapped bank and the verify message to the caller with RESULT_OK, then closes.
 */
final class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(BankListActivity bankListActivity) {
        this.activity = bankListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // The adapter's item at this position must be a BankItem, or the cast throws.
        intent.putExtra("bankItem", (BankItem) adapterView.getItemAtPosition(position));
        // verifyInfo is set by BankListResponseListener and stays null if no reply with data has
        // arrived yet.
        intent.putExtra("jsVerifyInfo", this.activity.verifyInfo);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
