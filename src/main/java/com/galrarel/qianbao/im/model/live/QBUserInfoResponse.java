/*
 * Response model that adds a QBUserInfo payload, held in data, to whatever fields QBDataModel
 * contributes.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class QBUserInfoResponse extends QBDataModel {

    private QBUserInfo data;

    public QBUserInfo getData() {
        return data;
    }

    public void setData(QBUserInfo data) {
        this.data = data;
    }
}
