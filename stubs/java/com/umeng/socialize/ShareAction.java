/*
 * A stand-in for the Umeng sharing service's share request (for the app's ShareTool): the text,
 * picture and platform are kept; share() reports onStart, then onError with a
 * "not installed" message, on the main thread on the looper's next turn. Nothing is ever shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener == null) return;
        handler.post(() -> {
            listener.onStart(target);
            listener.onError(target, new IllegalStateException(UMShareAPI.notInstalled(target)));
        });
    }
}
