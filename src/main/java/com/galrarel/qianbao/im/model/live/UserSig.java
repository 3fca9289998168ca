package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class UserSig implements Serializable {

    public String data;

    public String getData() {
        return data;
    }
}
