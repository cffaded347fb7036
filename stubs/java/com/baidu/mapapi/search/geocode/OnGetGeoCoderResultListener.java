/*
 * A stand-in for the Baidu geocoding service's listener, written for this app from its caller
 * (LocationActivity); results arrive on the main thread.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
