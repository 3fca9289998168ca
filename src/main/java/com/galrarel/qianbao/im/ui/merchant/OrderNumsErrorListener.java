package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Errors are ignored. orderNums and the badges keep their previous state.
 */
final class OrderNumsErrorListener implements u.a_2 {
    final MerchantActivity activity;

    OrderNumsErrorListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> volleyError, ab s) {

    }
}
