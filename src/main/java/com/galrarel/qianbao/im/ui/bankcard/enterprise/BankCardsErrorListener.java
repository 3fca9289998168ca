/*
 * Handles a failed enterprise bank-card request. It switches the activity's empty layout to state
 * 3 and passes the Volley error to Utils.showError. Tapping the empty layout's button calls
 * loadBankCards again through EmptyButtonClickListener.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class BankCardsErrorListener implements Response.ErrorListener {

    final EnterpriseBankCardListActivity activity;

    BankCardsErrorListener(EnterpriseBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {

        activity.emptyLayout.setState(3);
        Utils.showError(activity, error);
    }

}
