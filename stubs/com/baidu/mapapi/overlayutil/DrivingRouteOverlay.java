// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/** Draws a driving route (a plain stand-in: the route line has no points here). */
public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap baiduMap) { super(baiduMap); }

    public void setData(DrivingRouteLine line) { this.line = line; }

    @Override
    public List<OverlayOptions> getOverlayOptions() { return new ArrayList<OverlayOptions>(); }

    @Override
    public boolean onMarkerClick(Marker marker) { return false; }
}
