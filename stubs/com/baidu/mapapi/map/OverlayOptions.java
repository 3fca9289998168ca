// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.map;

/** Options of an overlay. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
