package com.valrerix.lemon.entity.shop;

import com.google.gson.annotations.SerializedName;

public class WechatPay {
    /**
     * appid : YOUR_WECHAT_APP_ID
     * noncestr : 1568201698
     * timestamp : 1568201698
     * prepayid : YOUR_PREPAY_ID
     * sign : YOUR_SIGN
     * partnerid : YOUR_PARTNER_ID
     * package : Sign=WXPay
     */

    public String appid;
    public String noncestr;
    public String timestamp;
    public String prepayid;
    public String sign;
    public String partnerid;
    /**
     * package is a Java keyword, so SerializedName binds that key to packageMessage.
     */
    @SerializedName("package")
    public String packageMessage;
}
