/*
 * Request for posting a topic about a purchased goods item into a forum; getParams maps its seven
 * fields to the parameter names the request sends.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import java.util.HashMap;
import java.util.Map;

public class SendGoodsRequest extends BaseRequest {
    public String goodsId;//商品ID
    public String shopUserId;//店铺ID
    public String orderNo;//订单号
    public String forumId;//社区ID
    public String title;//标题
    public String content;//话题内容

    public String pictureUrl;//图片路径

    @Override
    public Map<String, String> getParams() {
        // All seven keys are put every time; because of the empty-string concatenation, a null
        // field is sent as the text "null".
        Map<String, String> stringStringMap = new HashMap<String, String>();
        stringStringMap.put("goodsId", "" + goodsId);
        stringStringMap.put("shopUserId", "" + shopUserId);
        stringStringMap.put("orderNo", "" + orderNo);
        stringStringMap.put("forumId", "" + forumId);
        stringStringMap.put("title", "" + title);
        stringStringMap.put("content", "" + content);
        stringStringMap.put("pictureUrl", "" + pictureUrl);
        return stringStringMap;
    }
}
