/*
 * Keeps one static text, default 注册, shared by every instance.
 */
package com.valrerix.lemon.GOPUtils;

public class GTMTextUtils {
    private static String text = "注册";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        GTMTextUtils.text = text;
    }
}
