package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveAllGoods implements Serializable {

    public java.util.List<LiveGoods> products;
    public int totalCount;

    public java.util.List<LiveGoods> getProducts() {
        return products;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
