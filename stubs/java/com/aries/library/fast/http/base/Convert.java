// A small replacement of FastLib's Convert, written for this app from its callers.
package com.aries.library.fast.http.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to and from objects with Gson; a text that does not parse throws Gson's unchecked exception. */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
