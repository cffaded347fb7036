/*
 * A stand-in for the Baidu place-search service's listener (for the app's location search);
 * results arrive on the main thread.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
