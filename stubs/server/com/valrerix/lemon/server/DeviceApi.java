/*
 * Stand-in for the app's backend: cabinets (devices) and their slots, shops, and the agent and shop
 * applications. Cabinets are not really commanded: what is asked is recorded in the state (a popped slot
 * becomes empty, an unbound cabinet leaves its shop). A slot is {lockid, batteryid ("0" = none), type: 1
 * battery to lend, 0 empty, 2 abnormal battery}.
 */
package com.valrerix.lemon.server;

import com.google.gson.JsonObject;
import com.valrerix.lemon.server.LemonServer.Fail;
import com.valrerix.lemon.server.LemonServer.Req;

import java.util.ArrayList;
import java.util.List;

import static com.valrerix.lemon.server.Store.*;

final class DeviceApi {
    private final Store st;

    DeviceApi(LemonServer s) {
        st = s.st;
        s.on("/api/pay/agentScan", false, r -> detail(r, own(r, true)));
        s.on("/api/pay/deviceStatus", false, r -> {
            JsonObject c = found(r);
            int agent = i(c, "agent");
            // 0 no agent, 1 the caller's but in no shop, 2 the caller's in a shop, 3 another agent's.
            return obj("type", agent == 0 ? 0 : agent != r.uid() ? 3 : i(c, "sid") == 0 ? 1 : 2);
        });
        s.on("/api/cabinet/scanAuthList", false, r -> {
            JsonObject c = own(r, false), u = st.byTel(s(c, "auth"));
            return obj("phone", u == null ? "" : s(u, "tel"), "cabinet_id", s(c, "cabinet_id"), "name", u == null ? "" : s(u, "name"));
        });
        s.on("/api/cabinet/setScanCabinet", false, r -> {
            JsonObject c = own(r, false), u = st.byTel(r.s("phone"));
            if (u == null) throw new Fail("用户不存在", "No such user");
            c.addProperty("auth", s(u, "tel"));
            return obj("phone", s(u, "tel"), "name", s(u, "name"));
        });
        s.on("/api/cabinet/delAuth", false, r -> {
            JsonObject c = own(r, false);
            if (s(c, "auth").isEmpty() || !s(c, "auth").equals(r.s("phone"))) throw new Fail("该用户没有此设备的权限", "This user has no permission");
            c.addProperty("auth", "");
            return obj("cabinet_id", s(c, "cabinet_id"));
        });
        s.on("/api/agent/addCabinetToShop", false, r -> bind(r, false));
        s.on("/api/agent/sureAddCabinetToShop", false, r -> bind(r, true));
        s.on("/api/cabinet/agentToCabinet", false, r -> {
            agent(r);
            JsonObject c = found(r);
            if (i(c, "agent") != 0 && i(c, "agent") != r.uid()) throw new Fail("该设备已被其他代理商绑定", "This device belongs to another agent");
            c.addProperty("agent", r.uid());
            return obj("cabinet_id", s(c, "cabinet_id"));
        });
        s.on("/api/cabinet/popBattery", false, this::pop);
        s.on("/api/cabinet/alterRemark", false, r -> {
            JsonObject c = own(r, false);
            c.addProperty("remark", r.s("remark"));
            return obj("remark", r.s("remark"));
        });
        s.on("/api/cabinet/abnormalBattery", false, r -> {
            String id = r.need("battery_id", "电池不存在", "No such battery");
            for (JsonObject c : list(st.cabinets))
                for (JsonObject slot : list(c.getAsJsonArray("slots")))
                    if (s(slot, "batteryid").equals(id)) {
                        JsonObject agent = st.user(i(c, "agent"));
                        return obj("now_cabinet_id", s(c, "cabinet_id"), "now_tel", agent == null ? "" : s(agent, "tel"),
                                "now_agent", agent == null ? "" : s(agent, "name"));
                    }
            throw new Fail("电池不存在", "No such battery");
        });
        s.on("/api/Cabinet/checkCabinetList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where(st.cabinets, c -> i(c, "agent") == r.uid() && i(c, "sid") == r.i("sid", 0)
                    && s(c, "cabinet_id").contains(r.s("cabinet_id"))))
                out.add(obj("cabinet_id", s(c, "cabinet_id"), "remark", s(c, "remark"), "create_time", seconds(time(c, "bind_time"))));
            return arr(out);
        });
        s.on("/api/agent/shoplist", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : where(st.shops, x -> i(x, "user_id") == r.uid()))
                out.add(obj("name", s(r.user, "name"), "pictrue", s(shop, "pictrue"), "title", s(shop, "title"), "phone", s(shop, "phone"),
                        "addr", s(shop, "addr"), "profit", money(shopProfit(shop)), "count", cabinets(shop).size(), "sid", i(shop, "sid"),
                        "lbs_name", s(shop, "lbs_name"), "lbs_addr", s(shop, "lbs_addr")));
            return arr(out);
        });
        s.on("/api/Agent/shopListNew", false, this::shopsAndCounts);
        s.on("/api/agent/delShop", false, r -> {
            JsonObject shop = ownShop(r);
            for (JsonObject c : cabinets(shop)) c.addProperty("sid", 0);
            remove(st.shops, shop);
            return obj("sid", i(shop, "sid"));
        });
        s.on("/api/cabinet/shopCabinetList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cabinets(ownShop(r))) {
                if (!s(c, "cabinet_id").contains(r.s("cabinet_id"))) continue;
                double[] p = profit(c);
                out.add(obj("cabinet_id", s(c, "cabinet_id"), "device_hole", c.getAsJsonArray("slots").size(), "status", status(c),
                        "lock_free", count(c, 0), "create_time", seconds(time(c, "bind_time")), "total_profit", money(p[3]),
                        "day_profit", money(p[1]), "month_profit", money(p[2]), "price", s(c, "price"), "can_borrow", count(c, 1),
                        "remark", s(c, "remark")));
            }
            return arr(out);
        });
        s.on("/api/agent/addShop", false, r -> saveShop(r, null));
        s.on("/api/agent/editShop", false, r -> saveShop(r, ownShop(r)));
        s.on("/api/Cabinet/relieveCabinet", false, r -> {
            List<JsonObject> cs = new ArrayList<>();
            for (String id : r.need("cabinet_id", "请选择设备", "Choose the devices").split(",")) cs.add(own(r, false, id.trim()));
            for (JsonObject c : cs) c.addProperty("sid", 0);
            return obj("count", cs.size());
        });
        s.on("/api/Agent/shopType", false, r -> st.shopTypes);
        s.on("/api/Agent/shopApply", false, r -> apply(r, "shop", "phone", "name", "title"));
        s.on("/api/Agent/applyAgent", false, r -> {
            if (i(r.user, "city_or_area") > 0) throw new Fail("您已是代理商", "You are an agent already");
            return apply(r, "agent", "phone", "name");
        });
        s.on("/api/pay/agentSetPrice", false, r -> {
            JsonObject c = own(r, false);
            if (r.d("price", 0) <= 0) throw new Fail("价格有误", "Wrong price");
            c.addProperty("price", money(r.d("price", 0)));
            return obj("price", s(c, "price"));
        });
        s.on("/api/agent/getShopRate", false, r -> obj("rate", i(ownShop(r), "rate")));
        s.on("/api/agent/setShopRate", false, r -> {
            JsonObject shop = ownShop(r);
            int rate = r.i("rate", -1);
            if (rate < 0 || rate > 100) throw new Fail("分成比例有误", "Wrong rate");
            shop.addProperty("rate", rate);
            return obj("rate", rate);
        });
        s.on("/api/agent/setCharecabinetDeposit", false, r -> {
            JsonObject c = own(r, false);
            if (r.d("deposit", 0) <= 0) throw new Fail("押金有误", "Wrong deposit");
            c.addProperty("deposit", money(r.d("deposit", 0)));
            return obj("deposit", s(c, "deposit"));
        });
        s.on("/api/agent/alterAddr", false, r -> {
            JsonObject shop = ownShop(r);
            shop.addProperty("lng", r.d("lng", 0));
            shop.addProperty("lat", r.d("lat", 0));
            shop.addProperty("lbs_name", r.s("lbs_name"));
            shop.addProperty("lbs_addr", r.s("lbs_addr"));
            return obj("sid", i(shop, "sid"));
        });
    }

    static int count(JsonObject c, int type) {
        return where(c.getAsJsonArray("slots"), x -> i(x, "type") == type).size();
    }

    /** 0 damaged, 1 normal, 2 offline, 3 empty (as MerchantDevice reads it). */
    private static int status(JsonObject c) {
        return i(c, "online") == 0 ? 2 : count(c, 2) > 0 ? 0 : count(c, 1) == 0 ? 3 : 1;
    }

    private static void agent(Req r) {
        if (i(r.user, "city_or_area") <= 0) throw new Fail("仅代理商可操作", "Agents only");
    }

    private JsonObject found(Req r) {
        JsonObject c = st.cabinet(r.s("cabinet_id"));
        if (c == null) throw new Fail("设备不存在", "No such device");
        return c;
    }

    private JsonObject own(Req r, boolean orAuthorised) {
        return own(r, orAuthorised, r.s("cabinet_id"));
    }

    /** A cabinet of the caller's (or, where allowed, one the caller is authorised to scan). */
    private JsonObject own(Req r, boolean orAuthorised, String id) {
        JsonObject c = st.cabinet(id);
        if (c == null) throw new Fail("设备不存在", "No such device");
        if (i(c, "agent") != r.uid() && !(orAuthorised && s(c, "auth").equals(s(r.user, "tel"))))
            throw new Fail("无权操作该设备", "No permission for this device");
        return c;
    }

    private JsonObject ownShop(Req r) {
        JsonObject shop = st.shop(r.i("sid", 0));
        if (shop == null || i(shop, "user_id") != r.uid()) throw new Fail("商户不存在", "No such shop");
        return shop;
    }

    private List<JsonObject> cabinets(JsonObject shop) {
        return where(st.cabinets, c -> i(c, "sid") == i(shop, "sid"));
    }

    /** The cabinet agent's own charge profit from this cabinet: yesterday, today, month, all. */
    private double[] profit(JsonObject c) {
        return sums(where(st.profits, p -> s(p, "kind").equals("charge") && i(p, "uid") == i(c, "agent")
                && i(p, "from") == i(c, "agent") && s(p, "cabinet_id").equals(s(c, "cabinet_id"))));
    }

    private double shopProfit(JsonObject shop) {
        return sums(where(st.profits, p -> s(p, "kind").equals("shop") && i(p, "sid") == i(shop, "sid")))[3];
    }

    private Object detail(Req r, JsonObject c) {
        JsonObject shop = st.shop(i(c, "sid"));
        double[] p = profit(c);
        String online = r.en() ? (i(c, "online") == 1 ? "Online" : "Offline") : (i(c, "online") == 1 ? "在线" : "离线");
        return obj("device_hole", c.getAsJsonArray("slots").size(), "sname", shop == null ? "" : s(shop, "title"),
                "stel", shop == null ? "" : s(shop, "phone"), "day_profit", money(p[1]), "total_profit", money(p[3]),
                "month_profit", money(p[2]), "clientip", s(c, "clientip"), "rate", shop == null ? 0 : i(shop, "rate"),
                "status", online, "deposit", s(c, "deposit"), "can_borrow", count(c, 1), "price", s(c, "price"),
                "lock_free", count(c, 0), "remark", s(c, "remark"), "cabinet_id", s(c, "cabinet_id"), "sid", i(c, "sid"),
                "battery", c.getAsJsonArray("slots").deepCopy());
    }

    /** Binds a cabinet to one of the caller's shops; one bound elsewhere moves only when sure. */
    private Object bind(Req r, boolean sure) {
        agent(r);
        JsonObject c = found(r);
        if (i(c, "agent") != 0 && i(c, "agent") != r.uid()) throw new Fail("该设备已被其他代理商绑定", "This device belongs to another agent");
        JsonObject shop = ownShop(r);
        if (!sure && i(c, "sid") != 0 && i(c, "sid") != i(shop, "sid"))
            return obj("type", 1, "msg", r.en() ? "The device is bound to another shop" : "该设备已绑定其他商户");
        c.addProperty("agent", r.uid());
        c.addProperty("sid", i(shop, "sid"));
        c.addProperty("bind_time", stamp());
        return obj("type", 0, "msg", r.en() ? "Bound" : "绑定成功");
    }

    private Object pop(Req r) {
        JsonObject c = own(r, true);
        if (i(c, "online") == 0) throw new Fail("设备离线", "The device is offline");
        JsonObject slot = first(c.getAsJsonArray("slots"), x -> i(x, "lockid") == r.i("lockid", 0));
        if (slot == null) throw new Fail("仓位不存在", "No such slot");
        String battery = r.s("battery_id");
        if (!battery.isEmpty() && !battery.equals("0") && !battery.equals(s(slot, "batteryid")))
            throw new Fail("电池不在该仓位", "The battery is not in this slot");
        String popped = s(slot, "batteryid");
        slot.addProperty("batteryid", "0");
        slot.addProperty("type", 0);
        return obj("cabinet_id", s(c, "cabinet_id"), "lockid", i(slot, "lockid"), "battery_id", popped);
    }

    private Object shopsAndCounts(Req r) {
        List<JsonObject> mine = where(st.cabinets, c -> i(c, "agent") == r.uid());
        int inShops = where(st.cabinets, c -> i(c, "agent") == r.uid() && i(c, "sid") != 0).size();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject shop : where(st.shops, x -> i(x, "user_id") == r.uid() && s(x, "title").contains(r.s("title")))) {
            int borrow = 0, free = 0, damaged = 0;
            for (JsonObject c : cabinets(shop)) {
                borrow += count(c, 1);
                free += count(c, 0);
                damaged += count(c, 2);
            }
            data.add(obj("sid", i(shop, "sid"), "title", s(shop, "title"), "lbs_name", s(shop, "lbs_name"), "lbs_addr", s(shop, "lbs_addr"),
                    "addr", s(shop, "addr"), "pictrue", s(shop, "pictrue"), "lat", s(shop, "lat"), "lng", s(shop, "lng"),
                    "phone", s(shop, "phone"), "create_time", s(shop, "create_time"), "can_borrow", borrow, "shop_type", i(shop, "shop_type"),
                    "user_id", i(shop, "user_id"), "area", s(shop, "area"), "city", s(shop, "city"), "provine", s(shop, "province"),
                    "lock_free", free, "damage_count", damaged));
        }
        return obj("img", s(r.user, "img"), "name", s(r.user, "name"), "totalCabinetNum", mine.size(), "onlineCabinetNum", inShops,
                "stockCabinetNum", mine.size() - inShops, "data", arr(data));
    }

    private Object saveShop(Req r, JsonObject shop) {
        agent(r);
        if (shop == null) {
            r.need("title", "请输入商户名称", "Enter the shop name");
            r.need("phone", "请输入联系电话", "Enter the phone number");
            shop = obj("sid", nextId(st.shops, "sid"), "user_id", r.uid(), "rate", 0, "pictrue", "", "create_time", stamp());
            st.shops.add(shop);
        }
        for (String k : new String[]{"title", "phone", "province", "city", "area", "addr", "lbs_name", "lbs_addr"})
            if (!r.s(k).isEmpty()) shop.addProperty(k, r.s(k));
        if (!r.s("shop_type").isEmpty()) shop.addProperty("shop_type", r.i("shop_type", 0));
        if (r.d("lng", 0) != 0 || r.d("lat", 0) != 0) {
            shop.addProperty("lng", r.d("lng", 0));
            shop.addProperty("lat", r.d("lat", 0));
        }
        if (!r.s("file").isEmpty()) shop.addProperty("pictrue", st.upload(r.s("file"), "shop"));
        return obj("sid", i(shop, "sid"));
    }

    private Object apply(Req r, String kind, String... required) {
        for (String k : required) r.need(k, "请填写完整的申请信息", "Fill in the whole application");
        if (first(st.applies, a -> i(a, "uid") == r.uid() && s(a, "kind").equals(kind) && i(a, "status") == 0) != null)
            throw new Fail("申请已提交，请等待审核", "Already applied, please wait for the review");
        JsonObject a = obj("id", nextId(st.applies, "id"), "uid", r.uid(), "kind", kind, "status", 0, "create_time", stamp());
        for (String k : new String[]{"phone", "name", "qq", "company_name", "title", "shop_type", "device_num", "province", "city", "area", "addr"})
            if (r.p.containsKey(k)) a.addProperty(k, r.s(k));
        st.applies.add(a);
        return obj("id", i(a, "id"));
    }
}
