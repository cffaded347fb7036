// A small replacement of TakePhoto's TResult (org.devio.takephoto), written for this app from its callers.
package org.devio.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    /** The picture; null when the pick failed before one was read. */
    public TImage getImage() {
        return image;
    }
}
