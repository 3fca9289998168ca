// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

/** A marker icon (a drawable resource). */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }
}
