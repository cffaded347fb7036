/*
 * A stand-in for the Baidu map renderer, written for this app from its callers
 * (BaiduLocationHelper, LocationActivity). Nothing is drawn: it keeps the state the app sets so
 * tests can read it back (map status, markers, my-location data and look, listeners).
 * - setMapStatus applies the change and reports start/change/finish to the status listener at
 *   once; animateMapStatus applies it and reports on the main looper's next turn.
 * - A drag on the MapView moves the centre and reports change, then finish on lift; a tap within
 *   24dp of a marker calls the marker listener, elsewhere the map click listener. Every touch
 *   goes to the touch listener first.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Reason given to onMapStatusChangeStart for a drag. */
    public static final int REASON_GESTURE = 1;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView view;
    /**
     * onTouch never reads these settings, so a one-finger drag still pans the centre even after
     * gestures are turned off through UiSettings, unlike the Baidu map, where turning off scroll
     * gestures stops panning.
     */
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapTouchListener onMapTouchListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private float lastX, lastY;
    private boolean dragging;

    BaiduMap(MapView view) {
        this.view = view;
    }

    static double degreesPerPixel(float zoom) {
        return 360 / (256 * Math.pow(2, zoom));
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    /** targetScreen is the view's centre (the display's centre before the view is laid out). */
    public MapStatus getMapStatus() {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || height == 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
            height = view.getResources().getDisplayMetrics().heightPixels;
        }
        return new MapStatus(target, new Point(width / 2, height / 2), zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
        reportChange();
    }

    /**
     * The Baidu map moves to the new status over an animation, but here target and zoom jump at
     * once and only the listener report waits for the main looper's next turn.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
        handler.post(this::reportChange);
    }

    private void apply(MapStatusUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }

    private void reportChange() {
        if (onMapStatusChangeListener == null) return;
        MapStatus status = getMapStatus();
        onMapStatusChangeListener.onMapStatusChangeStart(status);
        onMapStatusChangeListener.onMapStatusChange(status);
        onMapStatusChangeListener.onMapStatusChangeFinish(status);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /**
     * Only MarkerOptions become markers here, and other overlay options such as lines or circles
     * are dropped without notice, whereas the Baidu map adds and draws every kind of overlay it is
     * given.
     */
    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions) markers.add(new Marker((MarkerOptions) option));
        }
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public OnMapStatusChangeListener getOnMapStatusChangeListener() {
        return onMapStatusChangeListener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    /**
     * Only a one-finger pan and a tap are handled here, using the first pointer's coordinates,
     * with no pinch zoom or rotation as the Baidu map offers; an ACTION_CANCEL is ignored, so an
     * unfinished drag reports no finish.
     */
    void onTouch(MotionEvent event) {
        if (onMapTouchListener != null) onMapTouchListener.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                if (!dragging && Math.hypot(dx, dy) < 8 * view.getResources().getDisplayMetrics().density) break;
                if (!dragging && onMapStatusChangeListener != null) {
                    onMapStatusChangeListener.onMapStatusChangeStart(getMapStatus(), REASON_GESTURE);
                }
                dragging = true;
                double step = degreesPerPixel(zoom);
                target = new LatLng(target.latitude + dy * step * Math.cos(Math.toRadians(target.latitude)),
                        target.longitude - dx * step);
                lastX = event.getX();
                lastY = event.getY();
                if (onMapStatusChangeListener != null) onMapStatusChangeListener.onMapStatusChange(getMapStatus());
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (onMapStatusChangeListener != null) onMapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
                } else {
                    tap(new Point((int) event.getX(), (int) event.getY()));
                }
                break;
        }
    }

    private void tap(Point point) {
        Projection projection = getProjection();
        double reach = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point at = projection.toScreenLocation(markers.get(i).getPosition());
            if (onMarkerClickListener != null && Math.hypot(at.x - point.x, at.y - point.y) <= reach) {
                onMarkerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(projection.fromScreenLocation(point));
    }
}
