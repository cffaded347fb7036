/*
 * Holds an application to become a merchant as public, mutable fields. They are set either
 * directly after the no-argument constructor or together through the full constructor, which
 * copies each argument as given.
 */
package com.valrerix.lemon.request.merchant;

/**申请成为商家**/
public class MerchantApplyRequest {

    public String phone;
    public String name;
    public String title;
    public int shop_type;
    /**
     * Like shop_type this is a plain int, so it is 0 when left unset.
     */
    public int device_num;
    public String province;
    public String city;
    public String area;
    public String addr;

    public MerchantApplyRequest() {
    }

    public MerchantApplyRequest(String phone, String name, String title, int shop_type, int device_num, String province, String city, String area, String addr) {
        this.phone = phone;
        this.name = name;
        this.title = title;
        this.shop_type = shop_type;
        this.device_num = device_num;
        this.province = province;
        this.city = city;
        this.area = area;
        this.addr = addr;
    }
}
