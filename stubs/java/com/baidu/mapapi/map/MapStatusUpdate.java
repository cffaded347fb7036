/*
 * A stand-in for the Baidu map renderer's view change, written for this app from its callers:
 * a new centre, a new zoom, or both (null parts stay as they are).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
