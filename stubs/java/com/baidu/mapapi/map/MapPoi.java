/*
 * A stand-in for the Baidu map renderer's labelled map place; the app names the type only
 * (BaiduMap.OnMapClickListener) and the stand-in map has no labelled places.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
