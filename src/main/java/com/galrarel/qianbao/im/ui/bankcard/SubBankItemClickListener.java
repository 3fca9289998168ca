/*
 * Item tap handler for the sub-bank list. The row object is cast to SubBankItem and sent under the
 * "subBankItem" extra. The adapter's getItem must return a SubBankItem for that row, or the cast
 * fails.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.bank.SubBankItem;

/**
 * Returns the chosen sub-bank to the caller with RESULT_OK, then closes.
 */
final class SubBankItemClickListener implements AdapterView.OnItemClickListener {
    final SubBankListActivity activity;

    SubBankItemClickListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("subBankItem", (SubBankItem) adapterView.getItemAtPosition(position));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
