package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SystemConfigModel implements Serializable {

    public String code;
    public String codeValue;

    public String getCodeValue() {
        return codeValue;
    }

    public String getCode() {
        return code;
    }
}
