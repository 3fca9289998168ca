package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Failures of the non-merchant count request are ignored. Stored counts and badges stay as they
 * were.
 */
final class OrderNumsFallbackErrorListener implements u.a_2 {

    final MerchantActivity activity;

    OrderNumsFallbackErrorListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> volleyError, ab s) {

    }
}
