package com.umeng.message.lib;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a picture file through Umeng: getShareFileData keeps the picture and its title and lists
 * the platforms it can go to, share sends it to one of them, clearCache forgets it.
 */
public class ShareTool {

    /** Sina Weibo keys for the Umeng platform set-up (placeholders). */
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_CALLBACK = "https://sina-callback.example/oauth";

    private static final ShareTool INSTANCE = new ShareTool();

    private final List<SnsPlatform> platforms = new ArrayList<>();
    private String title;
    private UMImage image;

    public static ShareTool getInstance() {
        return INSTANCE;
    }

    public ShareTool getShareFileData(Activity activity, String title, File file) {
        this.title = title;
        this.image = new UMImage(activity, file);
        platforms.clear();
        platforms.add(new SnsPlatform(SHARE_MEDIA.WEIXIN_CIRCLE));
        platforms.add(new SnsPlatform(SHARE_MEDIA.WEIXIN));
        platforms.add(new SnsPlatform(SHARE_MEDIA.QQ));
        platforms.add(new SnsPlatform(SHARE_MEDIA.QZONE));
        platforms.add(new SnsPlatform(SHARE_MEDIA.SINA));
        return this;
    }

    public List<SnsPlatform> getPlatforms() {
        return platforms;
    }

    /**
     * Shares the kept picture to the platform; withTitle sends the title along as text. The
     * outcome reaches the listener.
     */
    public void share(Activity activity, SHARE_MEDIA platform, boolean withTitle, UMShareListener listener) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(image).setCallback(listener);
        if (withTitle) {
            action.withText(title);
        }
        action.share();
    }

    public void clearCache() {
        platforms.clear();
        title = null;
        image = null;
    }
}
