/*
 * A stand-in for the Baidu map renderer's icon handle, written for this app from its callers:
 * it remembers the drawable resource it was made from, so tests can read a marker's icon.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
