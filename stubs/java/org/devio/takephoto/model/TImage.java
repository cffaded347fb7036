// A small replacement of TakePhoto's TImage (org.devio.takephoto), written for this app from its callers.
package org.devio.takephoto.model;

/** A picked picture, as the path of its compressed copy. */
public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
