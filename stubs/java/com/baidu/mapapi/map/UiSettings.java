/*
 * A stand-in for the Baidu map renderer's UI switches, written for this app from its caller
 * (BaiduLocationHelper); the stand-in draws no compass, it keeps the switch.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
