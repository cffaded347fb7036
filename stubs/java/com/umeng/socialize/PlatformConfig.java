/*
 * A stand-in for the Umeng sharing service's platform keys: the stand-in reaches no platform,
 * so the keys are accepted and not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
