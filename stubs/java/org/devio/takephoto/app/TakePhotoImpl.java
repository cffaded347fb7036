// A small replacement of TakePhoto's TakePhotoImpl (org.devio.takephoto), written for this app; uses Android's gallery and camera intents.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** See TakePhoto. The listener is called from onActivityResult, on the main thread. */
public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_PICK_GALLERY = 0x3001;
    public static final int REQUEST_PICK_CAPTURE = 0x3002;
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig = CompressConfig.ofDefaultConfig();
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        start(intent, REQUEST_PICK_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_PICK_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored here, so no progress dialog appears while the
        // picture is compressed, unlike TakePhoto, which shows one when it is true.
        compressConfig = config == null ? CompressConfig.ofDefaultConfig() : config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_GALLERY && requestCode != REQUEST_PICK_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_PICK_CAPTURE ? captureUri : (data == null ? null : data.getData());
        if (source == null) {
            listener.takeFail(new TResult(null), "No picture was returned");
            return;
        }
        try {
            // The compression runs here on the main thread and finishes before takeSuccess is
            // called, unlike TakePhoto, which compresses on a separate thread and reports back
            // afterwards.
            listener.takeSuccess(new TResult(new TImage(compress(source))));
        } catch (IOException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    /** Scales the picture so its longer side fits maxPixel, then writes a JPEG of at most maxSize bytes (as far as quality 10 allows). */
    private String compress(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (options.inSampleSize * 2) >= compressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("The picture could not be read");
        }
        int scaledLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scaledLonger > compressConfig.getMaxPixel()) {
            float ratio = (float) compressConfig.getMaxPixel() / scaledLonger;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getPath();
    }
}
