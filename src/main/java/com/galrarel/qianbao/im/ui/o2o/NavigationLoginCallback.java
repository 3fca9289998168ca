package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.logic.LocationJsBridge;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * JS bridge of the navigation page: it gives the page the user's location (getLon/getLat).
 */
final class NavigationLoginCallback extends LocationJsBridge {

    final O2OStoreLocationNavigationActivity owner;

    NavigationLoginCallback(BaseActivity activity, O2OStoreLocationNavigationActivity owner) {
        super(activity);
        this.owner = owner;
    }
}
