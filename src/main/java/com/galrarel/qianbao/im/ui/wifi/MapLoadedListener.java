/*
 * Waits for the map to finish loading, then fits the view to all markers, and only after that lets
 * the overlay manager handle marker taps.
 */
package com.galrarel.qianbao.im.ui.wifi;

import com.baidu.mapapi.map.BaiduMap;

final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    MapLoadedListener(
        final QBWifiMapActivity activity,
        final QBWifiMapActivity.MarkerOverlayManager overlay
    ) {
        this.activity = activity;
        this.overlay = overlay;
    }

    final QBWifiMapActivity.MarkerOverlayManager overlay;
    final QBWifiMapActivity activity;

    @Override
    public void onMapLoaded() {
        overlay.zoomToSpan();
        activity.baiduMap.setOnMarkerClickListener(overlay);
    }

}
