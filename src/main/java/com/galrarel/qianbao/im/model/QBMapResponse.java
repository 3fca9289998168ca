/*
 * Generic wrapper whose data field holds a map from K to V; getData returns that same map object.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.Map;

public class QBMapResponse<K, V> extends QBDataModel {

    Map<K, V> data;

    public Map<K, V> getData() {
        return data;
    }
}
