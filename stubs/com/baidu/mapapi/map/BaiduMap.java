// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map of a MapView: keeps overlays, centre and listeners; nothing is drawn. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.newOverlay();
        overlays.add(o);
        return o;
    }

    public void clear() { overlays.clear(); }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public void setMapStatus(MapStatusUpdate update) { if (update != null) center = update.center; }
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    /** The map is there at once (nothing to load), so the callback is told now. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) callback.onMapLoaded();
    }
}
