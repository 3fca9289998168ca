/*
 * Error handler for the goods detail request. It shows the error and puts emptyLayout into state
 * 3. For two business error codes it then switches the layout to state 2 with a fixed icon and a
 * message.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class GoodsInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final GoodsDetailActivity activity;

    GoodsInfoErrorListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(this.activity.mContext, error);
        // State 3 is set first, so every failure changes the layout, and the branches below only
        // override it.
        this.activity.emptyLayout.setState(3);
        if (error instanceof com.android.volley.BusinessError) {
            QBDataModel dataModel = ((com.android.volley.BusinessError) error).getDataModel();
            // Only response code 1005 is inspected. Error code 1005 gets the fixed "not yet
            // approved" text, and 1007 uses the server message, or the fixed "deleted" text when
            // that message is empty.
            if (dataModel.getResponseCode() == 1005) {
                if (dataModel.getErrorCode() == 1005) {
                    this.activity.emptyLayout.setEmptyIcon(this.activity.getResources().getDrawable(R.drawable.icon_shop_products_notapprove));
                    this.activity.emptyLayout.setEmptyText("该商品尚未通过审核");
                    this.activity.emptyLayout.setState(2, "");
                } else if (dataModel.getErrorCode() == 1007) {
                    this.activity.emptyLayout.setEmptyIcon(this.activity.getResources().getDrawable(R.drawable.icon_shop_products_notapprove));
                    String text = TextUtils.isEmpty(dataModel.getMessage()) ? "该商品已被删除" : dataModel.getMessage();
                    this.activity.emptyLayout.setEmptyText(text);
                    this.activity.emptyLayout.setState(2, "");
                }
            }
        }
    }
}
