/*
 * A stand-in for the Baidu location device, written for this app from its callers
 * (BaiduLocationHelper, LocationActivity). It reads Android's own LocationManager: once started,
 * it delivers the newest last-known location of the GPS (when the option opens it) and network
 * providers to the registered listeners on the main thread, again every scan span (1000 ms or
 * more) until stop(). While no location is known it looks again every second and delivers
 * nothing. A Robolectric test sets the position with ShadowLocationManager.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            Location location = lastKnown();
            if (location != null) {
                BDLocation fix = new BDLocation(location);
                for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
            }
            if (started && (location == null || option.getScanSpan() >= 1000)) {
                handler.postDelayed(this, Math.max(1000, option.getScanSpan()));
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(poll);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(poll);
    }

    public boolean isStarted() {
        return started;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        String[] providers = option.isOpenGps()
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider: nothing from it
            }
        }
        return best;
    }
}
