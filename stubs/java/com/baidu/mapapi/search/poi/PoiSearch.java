/*
 * A stand-in for the Baidu place-search service. With no place data, a nearby search answers with
 * one place: the keyword itself at the given position, its address the coordinates (latitude
 * first). Without a keyword or position it answers RESULT_NOT_FOUND with no places. The result
 * reaches the listener on the main thread, on the looper's next turn.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        if (TextUtils.isEmpty(option.keyword) || option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo place = new PoiInfo();
            place.name = option.keyword;
            place.location = option.location;
            place.address = String.format(Locale.US, "%.6f, %.6f", option.location.latitude, option.location.longitude);
            result.getAllPoi().add(place);
        }
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
