package com.galrarel.qianbao.im.model.tourism.scenic;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ScenicTicketCondition implements Serializable {

    public String name;

    public String getName() {
        return name;
    }
}
