/*
 * Describes one block of the "me" page, with its floor index, a list of navigation entries and two
 * names. The floorIndex and extName setters let code adjust a block after it is parsed.
 */
package com.galrarel.qianbao.im.model.me;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MeBlocksInfo implements Serializable {

    public int floorIndex;
    /**
     * Null when the answer has no navigations key, so check it before iterating.
     */
    public List<NavigationsInfo> navigations;
    public String extName;
    public String name;

    public String getExtName() {
        return extName;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public String getName() {
        return name;
    }

    public List<NavigationsInfo> getNavigations() {
        return navigations;
    }

    public void setExtName(String arg0) {
        this.extName = arg0;
    }

    public void setFloorIndex(int arg0) {
        this.floorIndex = arg0;
    }
}
