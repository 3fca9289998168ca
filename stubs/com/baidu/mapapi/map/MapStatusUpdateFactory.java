// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) { return new MapStatusUpdate(latLng); }
}
