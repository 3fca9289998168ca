/*
 * Receives item lists from BlockUpdateTask and passes them to the fragment's adapter with
 * setNewData; it needs initViews to have created that adapter already.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.galrarel.qianbao.im.logic.discovery.DiscoveryDataCallback;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;

import java.util.List;

final class FragmentDataCallback implements DiscoveryDataCallback {
    final DiscoveryFragment fragment;

    FragmentDataCallback(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(List<DiscoveryMultiItem> items) {
        fragment.adapter.setNewData(items);
    }
}
