/*
 * Callback that receives the discovery page's list of items once they are loaded.
 */
package com.galrarel.qianbao.im.logic.discovery;

import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;

import java.util.List;

public interface DiscoveryDataCallback {
    public void onDataLoaded(List<DiscoveryMultiItem> items);
}
