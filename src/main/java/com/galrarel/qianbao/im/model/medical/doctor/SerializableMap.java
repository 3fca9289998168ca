package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;
import java.util.Map;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SerializableMap implements Serializable {

    public Map<String,Object> map;

    public void setMap(Map<String,Object> arg0) {
        this.map = arg0;
    }
}
