/*
 * A stand-in for the Umeng sharing service's share-board entry, written for this app from its
 * caller (ShareActivity reads mPlatform; ShareTool makes them).
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
    }
}
