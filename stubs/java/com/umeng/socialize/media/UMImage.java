/*
 * A stand-in for the Umeng sharing service's image (for the app's ShareTool): the picture file to
 * share.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }
}
