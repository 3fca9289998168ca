// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Options of a marker. */
public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public LatLng getPosition() { return position; }

    @Override
    Overlay newOverlay() {
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        return m;
    }
}
