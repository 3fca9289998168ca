package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DistributionRelatedModel implements Serializable {

    public String id;
    public String logoSmallUrl;
    public String taskName;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getLogoSmallUrl() {
        return logoSmallUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean arg0) {
        this.selected = arg0;
    }
}
