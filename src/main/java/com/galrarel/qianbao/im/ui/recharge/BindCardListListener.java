/*
 * Applies the bound-card list response. It stores the list on the activity and shows the add-card
 * row when the list is empty, or the select-card row otherwise. It then decides which card is
 * selected and refreshes the selected bank view.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;

import java.util.ArrayList;
import java.util.Iterator;

final class BindCardListListener implements Response.Listener {
    final RechargeActivity activity;

    BindCardListListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request paramq, Object paramObject) {
        QBListResponse response = (QBListResponse) paramObject;
        this.activity.hideWaitingDialog();
        if ((response != null) && (response.getData() != null)) {
            this.activity.bindCardList = response.getData();
            if (this.activity.bindCardList == null) {
                this.activity.bindCardList = new ArrayList();
            }
            // The add row is shown first and swapped for the select row only when at least one
            // card is bound, so an empty list leaves just the add row visible.
            this.activity.findViewById(R.id.add_recharge_bank).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.select_recharge_bank).setVisibility(View.GONE);
            if (this.activity.bindCardList.size() > 0) {
                this.activity.findViewById(R.id.add_recharge_bank).setVisibility(View.GONE);
                this.activity.findViewById(R.id.select_recharge_bank).setVisibility(View.VISIBLE);
                // When bankResponseJson is set, the card whose bind id equals it becomes the
                // selection. The loop does not stop at the first match, so with duplicate ids the
                // last one wins, and with no match the earlier selection is kept.
                if (this.activity.bankResponseJson != null) {
                    Object iterator = this.activity.bindCardList.iterator();
                    while (((Iterator) iterator).hasNext()) {
                        RechargeBindCardList bindCard = (RechargeBindCardList) ((Iterator) iterator).next();
                        if (bindCard.getBindId().equals(this.activity.bankResponseJson)) {
                            this.activity.selectedBindCard = bindCard;
                        }
                    }
                    RechargeActivity.matchSelectedBindCard(this.activity);
                }
                // Falls back to the first card, which exists because the size is above zero in
                // this branch.
                if (this.activity.selectedBindCard == null) {
                    this.activity.selectedBindCard = ((RechargeBindCardList) this.activity.bindCardList.get(0));
                }
                RechargeActivity.updateSelectedBankView(this.activity);
            }
        }
    }
}
