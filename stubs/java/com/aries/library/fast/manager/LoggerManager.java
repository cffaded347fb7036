// A small replacement of FastLib's LoggerManager, written for this app from its callers.
package com.aries.library.fast.manager;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Logging through android.util.Log; safe from any thread. */
public class LoggerManager {

    private static final String TAG = "FastLog";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, Object message) {
        Log.e(String.valueOf(tag), String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    /** Logs the JSON indented; a text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException ignored) {
        }
        Log.d(String.valueOf(tag), text);
    }
}
