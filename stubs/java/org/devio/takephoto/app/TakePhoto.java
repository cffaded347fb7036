// A small replacement of TakePhoto's TakePhoto interface (org.devio.takephoto), written for this app.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * Picks a picture through Android's own activities and hands back a compressed JPEG copy of it
 * (TResult.getImage().getCompressPath()). The host activity forwards onCreate,
 * onSaveInstanceState and onActivityResult to it.
 */
public interface TakePhoto {

    /** Opens the gallery (ACTION_GET_CONTENT, image/*). */
    void onPickFromGallery();

    /** Opens the camera (ACTION_IMAGE_CAPTURE) writing to outPutUri, a file: or content: Uri. */
    void onPickFromCapture(Uri outPutUri);

    /** Sets the compression limits; CompressConfig.ofDefaultConfig() applies until then. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
