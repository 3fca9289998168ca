package com.galrarel.qianbao.im.model.security;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CheckPhoneBindData implements Serializable {

    public String chargeContent;

    public String getChargeContent() {
        return chargeContent;
    }
}
