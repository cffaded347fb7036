/*
 * A small replacement of the citypicker library's CityBean, written for this app from its callers
 * (UIHelper, AddMerchantActivity, AddAddressActivity): an entry of the region list with its
 * administrative code and name.
 */
package com.lljjcoder.bean;

public class CityBean {

    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Lists show the name. */
    @Override
    public String toString() {
        return name;
    }
}
