// A small replacement of utilcode's StringUtils (com.blankj), written for this app from its callers.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
