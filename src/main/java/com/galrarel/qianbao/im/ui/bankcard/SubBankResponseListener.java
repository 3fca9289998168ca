/*
 * Fills the sub-bank list from a SubBankItem reply. The reply's getData list, or an empty list
 * when that is null, goes to allBankAdapter. The adapter is then refreshed and the empty layout
 * set to state 4.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.SubBankItem;

import java.util.ArrayList;

final class SubBankResponseListener implements com.android.volley.Response.Listener {
    final SubBankListActivity activity;

    SubBankResponseListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        SubBankItem subBankItem = (SubBankItem) result;
        this.activity.hideWaitingDialog();
        ArrayList arrayList = new ArrayList();
        ArrayList<SubBankItem> data = subBankItem.getData();
        if (data != null) {
            arrayList = data;
        }
        this.activity.allBankAdapter.setSubBanks(arrayList);
        this.activity.allBankAdapter.notifyDataSetChanged();
        this.activity.emptyLayout.setState(4);
        // The divider is hidden once the list view's adapter has rows; with no rows it keeps its
        // current visibility.
        if (this.activity.bankListView.getAdapter().getCount() > 0) {
            this.activity.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
        }
    }
}
