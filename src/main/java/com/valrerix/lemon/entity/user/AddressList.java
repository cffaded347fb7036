package com.valrerix.lemon.entity.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressList implements Serializable{

    /**
     * id : 1
     * uid : 4
     * consignee : 收货人
     * tel : 收货人电话
     * default : 0
     * sex : 1
     * province : 河北省
     * city : 石家庄市
     * area : 井陉县
     * address : 详细地址
     */

    public int id;
    public int uid;
    public String consignee;
    public String tel;
    /**
     * default is a Java keyword, so SerializedName binds that key to isDefault, an int flag.
     */
    @SerializedName("default")
    public int isDefault;
    public int sex;
    public String province;
    public String city;
    public String area;
    public String address;
}
