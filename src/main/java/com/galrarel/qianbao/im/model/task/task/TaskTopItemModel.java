package com.galrarel.qianbao.im.model.task.task;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class TaskTopItemModel implements Serializable {

    public int receiveCount;
    public String name;

    public String getName() {
        return name;
    }

    public int getReceiveCount() {
        return receiveCount;
    }
}
