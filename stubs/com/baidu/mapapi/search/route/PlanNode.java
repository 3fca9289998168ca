// Stand-in for the Baidu map SDK: no map service here; the map is a plain view that keeps its overlays and settings.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A start or end point of a route. */
public class PlanNode {
    public final LatLng location;
    public final String city;
    public final String place;

    private PlanNode(LatLng location, String city, String place) {
        this.location = location;
        this.city = city;
        this.place = place;
    }

    public static PlanNode withLocation(LatLng location) { return new PlanNode(location, null, null); }
    public static PlanNode withCityNameAndPlaceName(String city, String place) { return new PlanNode(null, city, place); }
}
