/*
 * Fills the bank picker from a BankList reply. It hides the waiting dialog and takes the item list
 * and verify message from the data. It then groups the items through
 * BankListActivity.groupBankItems, hands them to the adapter, refreshes it and sets the empty
 * layout to state 4.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.bank.BankItem;
import com.galrarel.qianbao.im.model.bank.BankList;

import java.util.ArrayList;

final class BankListResponseListener implements com.android.volley.Response.Listener {
    final BankListActivity activity;

    BankListResponseListener(BankListActivity bankListActivity) {
        this.activity = bankListActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        BankList bankList = (BankList) result;
        this.activity.hideWaitingDialog();
        // When the result or its data is null, an empty list is shown.
        ArrayList<BankItem> list;
        if (bankList == null || bankList.getData() == null) {
            list = new ArrayList<BankItem>();
        } else {
            list = bankList.getData().getList();
            // Only updated when data is present, so a null reply keeps any earlier value;
            // BankListItemClickListener returns it to the caller.
            this.activity.verifyInfo = bankList.getData().getJsVerifyMsg();
        }
        ArrayList banks = BankListActivity.groupBankItems(list);
        this.activity.adapter.setData(banks);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.emptyLayout.setState(4);
    }
}
