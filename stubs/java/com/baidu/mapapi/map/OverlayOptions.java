/*
 * A stand-in for the Baidu map renderer's overlay description, written for this app from its
 * callers: what BaiduMap.addOverlays takes (markers only here).
 */
package com.baidu.mapapi.map;

public interface OverlayOptions {
}
