package com.galrarel.qianbao.im.model.publisher;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SubscriberItem implements Serializable {

    public String userId;

    public String getUserId() {
        return userId;
    }
}
