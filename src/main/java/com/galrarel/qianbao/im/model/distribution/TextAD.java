package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class TextAD extends AD implements Serializable {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String arg0) {
        this.data = arg0;
    }

    public void setDuration(int arg0) {
        this.duration = arg0;
    }
}
