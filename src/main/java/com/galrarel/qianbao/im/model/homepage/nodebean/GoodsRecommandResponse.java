/*
 * Response model that unwraps a nested data object: getData returns its results list, or null when
 * data is absent.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 猜你喜欢数据，响应
 */
public class GoodsRecommandResponse extends QBDataModel {

    InternalData data;

    public List<ProductItem> getData() {
        if( data != null ){
            return data.results;
        } else {
            return null;
        }
    }

    /**
     * If data is present but results was never filled, getData still returns null.
     */
    private class InternalData{
        List<ProductItem> results;
    }
}
