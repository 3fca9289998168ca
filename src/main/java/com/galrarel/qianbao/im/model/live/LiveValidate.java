/*
 * Response model that adds a LiveInfo payload, held in data, to the fields it gets from
 * QBDataModel.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveValidate extends QBDataModel{

    private LiveInfo data;

    public LiveInfo getData() {
        return data;
    }

    public void setData(LiveInfo data) {
        this.data = data;
    }
}
