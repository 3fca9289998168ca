/*
 * Response model that adds a RecommendInfo payload, held in data, to whatever fields QBDataModel
 * contributes.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class RecommendResponse extends QBDataModel {

    private RecommendInfo data;

    public RecommendInfo getData() {
        return data;
    }

    public void setData(RecommendInfo data) {
        this.data = data;
    }
}
