/*
 * Holds an order id with its list of line items, each giving user, item and goods ids, quantity,
 * name, image key and string price.
 */
package com.valrerix.lemon.entity.shop;

import java.util.List;

public class OrderDetail {
    /**
     * id : 5
     * order_detail : [{"goods_num":1,"name":"中华超级快速充ddddd","img":"10582b38faf7480aa8267d8e4ab5e048","price":15,"coupale_money":null}]
     */
    public int id;
    public List<OrderDetailInfo> order_detail;

    /**
     * Non-static inner class, so every instance is tied to an enclosing OrderDetail.
     */
    public class OrderDetailInfo {
        /**
         * goods_num : 1
         * name : 中华超级快速充ddddd
         * img : 10582b38faf7480aa8267d8e4ab5e048
         * price : 15
         * coupale_money : null
         */

        public int uid;
        public int id;
        public int goods_num;
        public String name;
        public String img;
        public String price;
        public int good_id;
    }
}
