package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PatientModel implements Serializable {

    public String userId;
    public long modifyTime;
    public String userName;
    public String iconUrl;

    public long getModifyTime() {
        return modifyTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
