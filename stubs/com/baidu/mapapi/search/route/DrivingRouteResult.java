// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
    private final java.util.List<DrivingRouteLine> lines = new java.util.ArrayList<DrivingRouteLine>();

    public java.util.List<DrivingRouteLine> getRouteLines() { return lines; }
}
