/*
 * A stand-in for the Baidu geocoding service's address-to-position result; the app names the type
 * only (OnGetGeoCoderResultListener), and the stand-in never produces one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
