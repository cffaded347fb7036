// A small replacement of TakePhoto's CompressConfig (org.devio.takephoto), written for this app.
package org.devio.takephoto.compress;

/** Limits for the compressed copy: its longer side in pixels and its size in bytes. */
public class CompressConfig {

    private final int maxPixel;
    private final int maxSize;

    public CompressConfig(int maxPixel, int maxSize) {
        this.maxPixel = maxPixel;
        this.maxSize = maxSize;
    }

    /** 1200 px on the longer side, 200 KB. */
    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig(1200, 200 * 1024);
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
