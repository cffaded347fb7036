/*
 * A stand-in for the Baidu search service's place entry, written for this app from its caller
 * (LocationActivity): name, address and position.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
