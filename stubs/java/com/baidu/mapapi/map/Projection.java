/*
 * A stand-in for the Baidu map renderer's screen-to-map conversion, written for this app from its
 * caller (LocationActivity): the map centre sits at the view's centre, and one pixel spans
 * 360 / (256 * 2^zoom) degrees of longitude (Web Mercator tiles), scaled by cos(latitude) for
 * latitude.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double step = BaiduMap.degreesPerPixel(status.zoom);
        double latitude = status.target.latitude
                - (point.y - status.targetScreen.y) * step * Math.cos(Math.toRadians(status.target.latitude));
        return new LatLng(latitude, status.target.longitude + (point.x - status.targetScreen.x) * step);
    }

    /** Where a coordinate falls on the view. */
    Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double step = BaiduMap.degreesPerPixel(status.zoom);
        int x = (int) Math.round(status.targetScreen.x + (latLng.longitude - status.target.longitude) / step);
        int y = (int) Math.round(status.targetScreen.y
                - (latLng.latitude - status.target.latitude) / (step * Math.cos(Math.toRadians(status.target.latitude))));
        return new Point(x, y);
    }
}
