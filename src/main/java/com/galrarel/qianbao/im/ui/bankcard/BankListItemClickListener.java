package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.bank.BankItem;

/**
 * Returns the tapped bank and the verify message to the caller with RESULT_OK (-1), then closes.
 */
final class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(BankListActivity bankListActivity) {
        this.activity = bankListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("bankItem", (BankItem) adapterView.getItemAtPosition(position));
        intent.putExtra("jsVerifyInfo", this.activity.verifyInfo);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
