/*
 * Response model whose data is kept as an untyped Gson JsonObject.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.google.gson.JsonObject;
import com.galrarel.qianbao.im.net.http.QBDataModel;

public class PostReplyResponse extends QBDataModel {
    public JsonObject data;
}
