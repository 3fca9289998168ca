package com.galrarel.qianbao.im.model.merchant;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MerchantInfo implements Serializable {

    public String shopName;
    public String tags;

    public String getShopName() {
        return shopName;
    }

    public String getTags() {
        return tags;
    }
}
