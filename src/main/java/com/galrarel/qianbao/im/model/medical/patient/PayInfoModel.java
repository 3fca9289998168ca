package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PayInfoModel implements Serializable {

    public Object data;

    public Object getData() {
        return data;
    }
}
