/*
 * A stand-in for the Baidu map renderer's view, written for this app from its callers
 * (HomeActivity, LocationActivity; ids home_mapView and bmapView): a plain FrameLayout that owns
 * a BaiduMap (see there for what it keeps) and hands it its touches. No tiles or controls are
 * drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops map changes still waiting to be reported. */
    public void onDestroy() {
        map.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}
