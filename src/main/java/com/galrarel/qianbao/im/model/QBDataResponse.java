/*
 * Generic wrapper whose data field holds one value of type T, readable only through getData.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class QBDataResponse<T> extends QBDataModel {

    T data;

    public T getData() {
        return data;
    }
}
