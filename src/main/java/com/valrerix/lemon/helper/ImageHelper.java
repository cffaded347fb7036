package com.valrerix.lemon.helper;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.aries.library.fast.util.FastStackUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;

import java.io.File;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

/**
 * Starts a picture pick on a TakePhotoActivity's TakePhoto, with compression on: the result comes
 * back as a compressed copy (TImage.getCompressPath()).
 */
public class ImageHelper {

    /**
     * which: 0 picks from the album, 1 takes a photo once the camera is allowed.
     */
    public void onClick(final TakePhoto takePhoto, int which) {
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        if (which == 0) {
            takePhoto.onPickFromGallery();
        } else if (which == 1) {
            final Activity activity = FastStackUtil.getInstance().getCurrent();
            HiPermission.create(activity).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void onClose() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onDeny(String permission, int position) {
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    takePhoto.onPickFromCapture(captureUri(activity));
                }
            });
        }
    }

    /**
     * A new file under cache/capture, shared with the camera app through the app's FileProvider.
     */
    private Uri captureUri(Activity activity) {
        File dir = new File(activity.getCacheDir(), "capture");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
