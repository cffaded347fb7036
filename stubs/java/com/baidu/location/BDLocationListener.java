/*
 * A stand-in for the Baidu location device's listener, written for this app from its callers:
 * receives each fix on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
