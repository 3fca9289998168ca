// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId); }
}
