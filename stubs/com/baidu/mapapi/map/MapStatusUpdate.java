// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map view (its centre). */
public class MapStatusUpdate {
    final LatLng center;

    MapStatusUpdate(LatLng center) { this.center = center; }
}
