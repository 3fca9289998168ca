package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class TaskCV extends QBDataModel {

    public TaskCV data;
    public String promoter;
    public String sourceType;

    public TaskCV getData() {
        return data;
    }

    public void setPromoter(String arg0) {
        this.promoter = arg0;
    }

    public void setSourceType(String arg0) {
        this.sourceType = arg0;
    }
}
