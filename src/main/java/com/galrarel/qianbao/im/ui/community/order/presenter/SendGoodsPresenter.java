/*
 * Drives the share-order form for a SendGoodView with three requests. A GET fetches goods and
 * order details, one POST submits the form's parameters, and another POST fetches an upload token.
 * Each result goes to its own callback, and a successful submit resets the form.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;
import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodsRequest;
import com.galrarel.qianbao.im.ui.community.order.view.SendGoodView;

import java.util.HashMap;
import java.util.Map;

public final class SendGoodsPresenter extends BasePresenter<SendGoodView> {
    /**
     * 加载发送晒单的商品信息
     */
    public final void requestSendGoodDetail(final String goodId, final String orderId) {

        // A null goodId or orderId is left out of the query by the encoder rather than sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodId);
        params.put("orderNo", orderId);

        String url = "https://m.shop.example/sunaccount/orderGoodsDetail.jhtml?";
        url += encodeParamsUtf8(params);
        request(url, SendGoodItem.class, new SendGoodDetailCallback(this));
    }


    /**
     * 提交一条晒单申请
     */
    public final void submitSendGoods(SendGoodsRequest request) {
        String url = "https://m.shop.example/sunaccount/saveSunOrderInfo.jhtml";
        // The plain QBDataModel class is enough here because only the success check matters and
        // the callback ignores the body.
        requestWithParams(url, request.getParams(), QBDataModel.class, new SendGoodsSuccessCallback(this));
    }

    /**
     * 获取七牛的token,该请求无需参数
     */
    public final void requestToken() {
        String url = "https://m.shop.example/sunaccount/gettoken.jhtml";
        requestWithParams(url, null, QiNiuToken.class, new SendGoodsTokenCallback(this));
    }
}
