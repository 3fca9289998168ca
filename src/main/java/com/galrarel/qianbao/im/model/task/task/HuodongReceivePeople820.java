package com.galrarel.qianbao.im.model.task.task;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HuodongReceivePeople820 implements Serializable {

    public String avatar;

    public String getAvatar() {
        return avatar;
    }
}
