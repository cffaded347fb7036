/*
 * A stand-in for the Umeng sharing service's platform list, written for this app from its
 * callers (ShareActivity, WithdrawActivity).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    ALIPAY
}
