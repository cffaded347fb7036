// A small replacement of FastLib's GsonUtils, written for this app from its callers.
package com.aries.library.fast.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** JSON to objects with Gson; a text that does not parse gives null. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A JSON object as a map; numbers come back as Double, objects as maps, arrays as lists. */
    public static <T> Map<String, T> GsonToMaps(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
