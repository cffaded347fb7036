/*
 * Stand-in for the app's backend: the shop's goods (paging and search), the cart, delivery addresses and
 * orders. buyGoods makes an unpaid order and answers the payment request the app hands to WeChat or Alipay;
 * no payment is ever confirmed here.
 */
package com.valrerix.lemon.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrerix.lemon.server.LemonServer.Fail;
import com.valrerix.lemon.server.LemonServer.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.valrerix.lemon.server.Store.*;

final class MallApi {
    private final Store st;

    MallApi(LemonServer s) {
        st = s.st;
        s.on("/api/Mall/list", false, r -> arr(page(where(st.goods, g -> s(g, "name").contains(r.s("name"))), r.i("page", 1))));
        s.on("/api/Mall/getCart", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cart(r)) {
                JsonObject item = good(i(c, "good_id")).deepCopy();
                item.addProperty("selectCount", i(c, "num"));
                out.add(item);
            }
            return arr(out);
        });
        s.on("/api/Mall/addToCart", false, r -> {
            int id = i(good(r.i("good_id", 0)), "id");
            JsonObject c = first(st.cart, x -> i(x, "uid") == r.uid() && i(x, "good_id") == id);
            if (c == null) st.cart.add(c = obj("uid", r.uid(), "good_id", id, "num", 0));
            c.addProperty("num", i(c, "num") + 1);
            return c;
        });
        s.on("/api/Mall/reduceToCart", false, r -> {
            JsonObject c = first(st.cart, x -> i(x, "uid") == r.uid() && i(x, "good_id") == r.i("good_id", 0));
            if (c == null) throw new Fail("购物车中没有该商品", "Not in the cart");
            c.addProperty("num", i(c, "num") - 1);
            if (i(c, "num") <= 0) remove(st.cart, c);
            return c;
        });
        s.on("/api/Mall/clearToCart", false, r -> {
            for (JsonObject c : cart(r)) remove(st.cart, c);
            return obj();
        });
        s.on("/api/Mall/getAddrList", false, r -> {
            List<JsonObject> l = where(st.addresses, a -> i(a, "uid") == r.uid());
            l.sort(Comparator.comparingInt((JsonObject a) -> i(a, "default")).reversed());
            return arr(l);
        });
        s.on("/api/Mall/addAddress", false, r -> saveAddress(r, null));
        s.on("/api/Mall/updateAddress", false, r -> {
            JsonObject a = first(st.addresses, x -> i(x, "uid") == r.uid() && i(x, "id") == r.i("addr_id", 0));
            if (a == null) throw new Fail("地址不存在", "No such address");
            return saveAddress(r, a);
        });
        s.on("/api/Mall/buyGoods", false, this::buy);
        s.on("/api/Mall/allOrders", false, r -> {
            List<JsonObject> l = where(st.orders, o -> i(o, "user_id") == r.uid());
            l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) out.add(orderInfo(o));
            return arr(out);
        });
        s.on("/api/Mall/ordersDetail", false, r -> {
            JsonObject o = first(st.orders, x -> i(x, "user_id") == r.uid() && i(x, "id") == r.i("id", 0));
            if (o == null) throw new Fail("订单不存在", "No such order");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : list(o.getAsJsonArray("items")))
                out.add(obj("id", out.size() + 1, "uid", r.uid(), "good_id", i(it, "good_id"), "goods_num", i(it, "goods_num"),
                        "name", s(it, "name"), "img", s(it, "img"), "price", s(it, "price")));
            return obj("id", i(o, "id"), "order_detail", arr(out));
        });
    }

    private List<JsonObject> cart(Req r) {
        return where(st.cart, c -> i(c, "uid") == r.uid());
    }

    private JsonObject good(int id) {
        JsonObject g = first(st.goods, x -> i(x, "id") == id);
        if (g == null) throw new Fail("商品不存在", "No such goods");
        return g;
    }

    private Object saveAddress(Req r, JsonObject a) {
        String[] keys = {"consignee", "tel", "province", "city", "area", "address"};
        for (String k : keys) r.need(k, "请填写完整的收货信息", "Fill in the whole address");
        if (a == null) st.addresses.add(a = obj("id", nextId(st.addresses, "id"), "uid", r.uid()));
        for (String k : keys) a.addProperty(k, r.s(k));
        a.addProperty("sex", r.i("sex", 1));
        a.addProperty("default", r.i("default", 0));
        if (i(a, "default") == 1)
            for (JsonObject other : where(st.addresses, x -> i(x, "uid") == r.uid())) if (other != a) other.addProperty("default", 0);
        return a;
    }

    private Object buy(Req r) {
        String[] ids = r.need("good_id", "请选择商品", "Choose the goods").split(",");
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids) goods.add(good(Integer.parseInt(id.trim())));
        int num = r.i("num", 0), payType = r.i("pay_type", 0);
        if (num < goods.size()) throw new Fail("购买数量有误", "Wrong quantity");
        if (payType != 1 && payType != 2) throw new Fail("请选择支付方式", "Choose how to pay");
        for (String k : new String[]{"consignee", "address", "tel"}) r.need(k, "请选择收货地址", "Choose an address");
        double amount = r.d("amount", 0);
        if (amount <= 0) throw new Fail("订单金额有误", "Wrong amount");
        // Per-goods counts come from the cart, which must hold each of these goods, num in all.
        int[] counts = new int[goods.size()];
        int fromCart = 0;
        for (int k = 0; k < goods.size(); k++) {
            int id = i(goods.get(k), "id");
            JsonObject c = first(st.cart, x -> i(x, "uid") == r.uid() && i(x, "good_id") == id);
            counts[k] = c == null ? 0 : i(c, "num");
            fromCart += counts[k];
        }
        if (fromCart != num || min(counts) == 0) throw new Fail("购买数量有误", "Wrong quantity");
        JsonArray items = new JsonArray();
        for (int k = 0; k < goods.size(); k++) {
            JsonObject g = goods.get(k);
            if (counts[k] > i(g, "stocknum")) throw new Fail("库存不足: " + s(g, "name"), "Out of stock: " + s(g, "name"));
            items.add(obj("good_id", i(g, "id"), "goods_num", counts[k], "name", s(g, "name"), "img", s(g, "img"), "price", s(g, "price")));
        }
        int id = nextId(st.orders, "id");
        String no = "SO" + now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
        st.orders.add(obj("id", id, "user_id", r.uid(), "out_trade_no", no, "amount", money(amount), "create_time", stamp(),
                "pay_type", payType, "pay_time", "", "status", 0, "consignee", r.s("consignee"), "tel", r.s("tel"),
                "address", r.s("address"), "remark", r.s("remark"), "items", items));
        if (payType == 2) {
            // The order string returned for Alipay has no sign or sign_type field, and Alipay's
            // app payment accepts only a signed order string. The app can pass it on, but Alipay
            // would not take it as a real payment request.
            return "app_id=ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + stamp()
                    + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\""
                    + s(goods.get(0), "name") + "\"}";
        }
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(seconds(now()));
        String prepay = "wx" + no;
        // The sign is the upper-case MD5 of these six fields alone, with no merchant API key
        // appended, and the prepayid is built from the order number instead of coming from
        // WeChat's unified order. WeChat Pay signs with the merchant key and issues its own prepay
        // id, so it would reject this request.
        String sign = md5("appid=WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepay + "&timestamp=" + ts);
        return obj("appid", "WECHAT_APP_ID", "noncestr", nonce, "timestamp", ts, "prepayid", prepay, "sign", sign,
                "partnerid", "1900000109", "package", "Sign=WXPay");
    }

    private static int min(int[] a) {
        int m = Integer.MAX_VALUE;
        for (int v : a) m = Math.min(m, v);
        return m;
    }

    private static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h)).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject orderInfo(JsonObject o) {
        List<JsonObject> items = list(o.getAsJsonArray("items"));
        StringBuilder ids = new StringBuilder(), names = new StringBuilder();
        int num = 0;
        for (JsonObject it : items) {
            ids.append(ids.length() == 0 ? "" : ",").append(i(it, "good_id"));
            names.append(names.length() == 0 ? "" : ",").append(s(it, "name"));
            num += i(it, "goods_num");
        }
        return obj("id", i(o, "id"), "user_id", i(o, "user_id"), "voucher", "", "order_detail", o.get("items").toString(),
                "amount", s(o, "amount"), "create_time", s(o, "create_time"), "pay_type", i(o, "pay_type"), "pay_time", s(o, "pay_time"),
                "out_trade_no", s(o, "out_trade_no"), "trade_no", s(o, "trade_no"), "express_num", s(o, "express_num"), "express_code", "", "express_company", s(o, "express_company"),
                "address", s(o, "address"), "consignee", s(o, "consignee"), "tel", s(o, "tel"), "status", i(o, "status"),
                "remark", s(o, "remark"), "is_delete", 0, "deliver_time", "", "recept_time", "", "img", s(items.get(0), "img"),
                "good_id", ids.toString(), "good_name", names.toString(), "aid", 0, "num", num, "price", d(items.get(0), "price"));
    }
}
