package com.galrarel.qianbao.im.model.ash;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ServiceInfo implements Serializable {

    public String qq;

    public String getQq() {
        return qq;
    }
}
