/*
 * A stand-in for the Baidu geocoding service, written for this app from its caller
 * (LocationActivity). With no address data, a reverse geocode answers with the position itself:
 * the address is the coordinates ("22.543100, 114.057900", latitude first) and the list of
 * nearby places is empty. The result reaches the listener on the main thread, on the looper's
 * next turn; a request without a position answers RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result;
        if (option.location == null) {
            result = new ReverseGeoCodeResult(null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result = new ReverseGeoCodeResult(String.format(Locale.US, "%.6f, %.6f",
                    option.location.latitude, option.location.longitude), option.location);
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    /** Drops the listener and the answers not yet delivered. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
