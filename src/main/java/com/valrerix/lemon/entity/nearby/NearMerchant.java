/*
 * Holds a nearby-merchant result: a row count and a list of ShopBean entries, each with map
 * coordinates, counts, picture and distance.
 */
package com.valrerix.lemon.entity.nearby;

import java.io.Serializable;
import java.util.List;

public class NearMerchant {

    /**
     * rows : 8
     * shop : 附近商户列表
     */

    private int rows;
    private List<ShopBean> shop;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    /**
     * Serializable so BaiduLocationHelper can store each shop in a marker's Bundle; can_use and
     * total are strings it parses as integers, so non-numeric values stop its info sheet.
     */
    public static class ShopBean implements Serializable{
        /**
         * img : base64
         * address : tages
         * can_use : 0
         * total : 0
         * pictrue : 54e92a3ce992481ba661cd17f47f1396
         * distance : 50315.61083005904
         */

        public String img;
        public String title;
        public String address;
        public String can_use;
        public String total;
        public double lat;
        public double lng;
        public String pictrue;
        public String agentName;
        public double distance;
    }
}
