/*
 * Volley success callback for SupportBankListActivity that splits the reply between its two
 * SupportBankListFragment pages. Index 0 gets the debit list and index 1 the credit list, each
 * with the shared bankInfo string as protocol. A missing reply or data, or any code other than
 * 10000, puts both pages in the failed state; a code other than 10000 also shows the server
 * message as a toast.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.SupportBankList;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SupportBankResponseListener implements Response.Listener {

    final SupportBankListActivity activity;

    SupportBankResponseListener(SupportBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<SupportBankList> qbDataResponse = (QBDataResponse<SupportBankList>) response;
        // lastLoadTime is reset on every reply, as SupportBankErrorListener does on errors.
        activity.lastLoadTime = 0;
        if (qbDataResponse == null || qbDataResponse.getData() == null) {
            ((SupportBankListFragment) activity.fragments.get(0)).showBanks(null, false, null);
            ((SupportBankListFragment) activity.fragments.get(1)).showBanks(null, false, null);
        } else {
            SupportBankList supportBankList = qbDataResponse.getData();
            // 10000 is the only code treated as success.
            if (supportBankList.getCode() == 10000) {
                // A successful reply without a data body still counts as success: both pages get a
                // null list, so their adapters show no rows and the empty view takes over in its
                // success state.
                if (supportBankList.getData() == null) {
                    ((SupportBankListFragment) activity.fragments.get(0)).showBanks(null, true, null);
                    ((SupportBankListFragment) activity.fragments.get(1)).showBanks(null, true, null);
                } else {
                    ((SupportBankListFragment) activity.fragments.get(0)).showBanks(supportBankList.getData().getDebitList(), true, supportBankList.getBankInfo());
                    ((SupportBankListFragment) activity.fragments.get(1)).showBanks(supportBankList.getData().getCreditList(), true, supportBankList.getBankInfo());
                }
            } else {
                ((SupportBankListFragment) activity.fragments.get(0)).showBanks(null, false, null);
                ((SupportBankListFragment) activity.fragments.get(1)).showBanks(null, false, null);
                ShowUtils.showToast(supportBankList.getMessage());
            }
        }
    }
}
