/*
 * Response model that adds a StreamStatus payload, held in data, to whatever fields QBDataModel
 * contributes.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class StreamStatusInfo extends QBDataModel {

    private StreamStatus data;

    public StreamStatus getData() {
        return data;
    }

    public void setData(StreamStatus data) {
        this.data = data;
    }

}
