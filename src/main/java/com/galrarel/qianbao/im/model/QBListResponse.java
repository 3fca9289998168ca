/*
 * Generic wrapper whose data field holds a list of T; getData returns that same list object.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class QBListResponse<T> extends QBDataModel {

    List<T> data;

    public List<T> getData() {
        return data;
    }
}
