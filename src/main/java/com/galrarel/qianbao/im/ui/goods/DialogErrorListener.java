/*
 * Error handler for goods-detail requests: it hides the loader's waiting dialog and passes the
 * error to Utils.showError, leaving the rest of the loader unchanged.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.utils.Utils;

final class DialogErrorListener implements com.android.volley.Response.ErrorListener {

    final GoodsDetailLoader loader;

    DialogErrorListener(GoodsDetailLoader goodsDetailLoader) {
        this.loader = goodsDetailLoader;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError volleyError) {
        this.loader.activity.hideWaitingDialog();
        Utils.showError(this.loader.activity, volleyError);
    }
}
