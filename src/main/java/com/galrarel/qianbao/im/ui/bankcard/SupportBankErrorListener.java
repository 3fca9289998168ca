/*
 * Volley error callback for SupportBankListActivity: it clears lastLoadTime, shows the error
 * through Utils.showError and puts both list fragments, index 0 and 1, into the failed state.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SupportBankErrorListener implements Response.ErrorListener {

    final SupportBankListActivity activity;

    SupportBankErrorListener(SupportBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError e) {
        // Zeroing lastLoadTime matches what SupportBankResponseListener does after any reply.
        activity.lastLoadTime = 0;
        Utils.showError(activity.getApplicationContext(), e);
        ((SupportBankListFragment) activity.fragments.get(0)).showBanks(null, false, null);
        ((SupportBankListFragment) activity.fragments.get(1)).showBanks(null, false, null);
    }

}
