/*
 * Error callback for the latest-record request of MerchantAssetsActivity: any Volley failure is
 * passed to Utils.showError with the application context, and nothing else on the screen changes.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class LatestRecordErrorListener implements Response.ErrorListener {
    final MerchantAssetsActivity activity;

    LatestRecordErrorListener(MerchantAssetsActivity merchantAssetsActivity) {
        this.activity = merchantAssetsActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        Utils.showError(this.activity.getApplicationContext(), volleyError);
    }
}
