package com.galrarel.qianbao.im.model.discovery;

import com.galrarel.qianbao.im.model.action.ActionElement;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DiscoveryNavigationModel implements Serializable {

    public String androidExcludeVers;
    public String name;
    public String iconUrl;
    public ActionElement actionElement;

    public String getAndroidExcludeVers() {
        return androidExcludeVers;
    }
}
