/*
 * A stand-in for the Baidu place-search service's nearby request: a keyword around a position.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

    String keyword;
    LatLng location;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** The stand-in answers at the position itself, so the radius does not matter. */
    public PoiNearbySearchOption radius(int radius) {
        return this;
    }
}
