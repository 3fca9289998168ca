package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DaylyQuestion implements Serializable {

    public String id;
    public String problem;

    public String getId() {
        return id;
    }

    public String getProblem() {
        return problem;
    }
}
