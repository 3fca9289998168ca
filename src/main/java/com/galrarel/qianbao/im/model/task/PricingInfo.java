package com.galrarel.qianbao.im.model.task;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PricingInfo implements Serializable {
    /** Pricing id, sent back when subscribing. */
    public String id;
    public String name;
    /** Price in hundredths (1990 is 19.90). */
    public long price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }


}
