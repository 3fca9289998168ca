/*
 * Response model that adds a ShopMerchant payload, held in data, to whatever fields QBDataModel
 * contributes.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class ShopMerchantResponse extends QBDataModel {

    private ShopMerchant data;

    public ShopMerchant getData() {
        return data;
    }

    public void setData(ShopMerchant data) {
        this.data = data;
    }
}
