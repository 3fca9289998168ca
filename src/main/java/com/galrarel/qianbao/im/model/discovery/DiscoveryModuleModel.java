package com.galrarel.qianbao.im.model.discovery;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DiscoveryModuleModel implements Serializable {

    public int type;
    public int nameLocation;
    public String name;
    public List<DiscoveryNavigationModel> navs;

    public int getNameLocation() {
        return nameLocation;
    }

    public List<DiscoveryNavigationModel> getNavs() {
        return navs;
    }

    public int getType() {
        return type;
    }
}
