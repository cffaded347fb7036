/*
 * A stand-in for the Baidu geocoding service's position-to-address result, written for this app
 * from its caller (LocationActivity).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final LatLng location;
    private final List<PoiInfo> poiList = new ArrayList<>();

    ReverseGeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    /** No places are known nearby, so the list is empty. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
