/*
 * Stand-in for the app's backend: accounts (register, SMS codes, logins, profile), notices, sign-in and its
 * rankings, team and recommender, nearby shops and the charge records.
 */
package com.valrerix.lemon.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrerix.lemon.server.LemonServer.Fail;
import com.valrerix.lemon.server.LemonServer.Req;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static com.valrerix.lemon.server.Store.*;

final class AccountApi {
    private final Store st;

    AccountApi(LemonServer s) {
        st = s.st;
        s.on("/api/user/isRegister", true, r -> obj("is_register", st.byTel(r.s("phone")) == null ? 0 : 1, "phone", r.s("phone")));
        s.on("/api/Verify/sendSms", true, this::sendSms);
        s.on("/api/user/Login", true, this::codeLogin);
        s.on("/api/user/pwdLogin", true, this::pwdLogin);
        s.on("/api/verify/msgLogin", true, this::register);
        s.on("/api/user/savePass", true, this::savePass);
        s.on("/api/verify/alterTel", false, this::alterTel);
        s.on("/api/user/info", false, r -> userJson(r.user, r.token));
        s.on("/api/user/updateInfo", false, r -> {
            r.user.addProperty("name", r.need("username", "昵称不能为空", "Name is empty"));
            return obj("name", r.s("username"));
        });
        s.on("/api/user/uploadAvater", false, r -> {
            r.user.addProperty("img", st.upload(r.need("file", "请选择图片", "Choose a picture"), "avatar"));
            return obj("img", s(r.user, "img"));
        });
        s.on("/api/user/codeSetAgent", false, this::setRecommender);
        s.on("/api/cabinet/telGetName", false, r -> {
            JsonObject u = st.byTel(r.s("phone"));
            if (u == null) throw new Fail("用户不存在", "No such user");
            return obj("name", s(u, "name"), "tel", s(u, "tel"));
        });
        s.on("/api/notice/index", true, r -> {
            List<JsonObject> l = where(st.notices, n -> i(n, "type") == r.i("type", 1));
            l.sort(Comparator.comparing((JsonObject n) -> s(n, "create_time")).reversed());
            return obj("result", arr(page(l, r.i("page", 1))));
        });
        s.on("/api/verify/getMsg", true, r -> {
            if (st.popup == null) throw new Fail("暂无公告", "No notice");
            return st.popup;
        });
        s.on("/api/Notice/customerPhone", true, r -> arr(where(st.phones, p -> i(p, "type") == r.i("type", 1))));
        s.on("/api/Verify/homeImg", true, r -> st.splash == null ? obj("code", 1, "img", "") : obj("code", 0, "img", s(st.splash, "img")));
        s.on("/api/user/signType", false, r -> obj("sign_type", st.signedOn(r.uid(), today()) ? 1 : 0, "sign_in", st.streak(r.uid())));
        s.on("/api/user/signIN", false, r -> {
            if (st.signedOn(r.uid(), today())) throw new Fail("今天已签到", "Already signed in today");
            st.signs.add(obj("uid", r.uid(), "date", stamp()));
            return obj("sign_in", st.streak(r.uid()));
        });
        s.on("/api/User/signSort", false, r -> ranking(u -> st.streak(i(u, "id")), true));
        s.on("/api/user/recommendSort", false, r -> ranking(u -> earned(u, "recommend"), false));
        s.on("/api/user/rechargeSort", false, r -> ranking(u -> earned(u, "charge"), false));
        s.on("/api/Agent/teamAgent", false, this::myTeam);
        s.on("/api/Agent/otherTeam", false, r -> {
            JsonObject u = st.user(r.i("uid", 0));
            if (u == null || (u != r.user && i(u, "code") != i(r.user, "aid"))) throw new Fail("不是您的团队成员", "Not in your team");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.team(u))
                out.add(obj("img", s(m, "img"), "name", s(m, "name"), "city_or_area", i(m, "city_or_area"), "create_time", s(m, "create_time")));
            return arr(out);
        });
        s.on("/api/Agent/myRecommender", false, this::myRecommender);
        s.on("/api/shop/near", false, this::nearby);
        s.on("/api/Agent/chargeRecord", false, r -> chargeRecords(r, false));
        s.on("/api/agent/leaseOrder", false, r -> chargeRecords(r, true));
    }

    private Object sendSms(Req r) {
        String phone = r.need("phone", "请输入手机号", "Enter the phone number");
        int type = r.i("type", 1);
        boolean known = st.byTel(phone) != null;
        // 2 register and 5 new phone want a free number; 1 login, 3 withdraw and 4 reset a registered one.
        if (known && (type == 2 || type == 5)) throw new Fail("该手机号已注册", "This number is already registered");
        if (!known && type != 2 && type != 5) throw new Fail("该手机号未注册", "This number is not registered");
        st.newSmsCode(phone);
        return obj("phone", phone);
    }

    private JsonObject registered(Req r) {
        JsonObject u = st.byTel(r.need("phone", "请输入手机号", "Enter the phone number"));
        if (u == null) throw new Fail("该手机号未注册", "This number is not registered");
        return u;
    }

    private JsonObject login(JsonObject u) {
        return obj("id", s(u, "id"), "name", s(u, "name"), "img", s(u, "img"), "tel", s(u, "tel"), "token", st.newToken(u));
    }

    private Object codeLogin(Req r) {
        JsonObject u = registered(r);
        st.checkCode(s(u, "tel"), r.s("code"));
        return login(u);
    }

    private Object pwdLogin(Req r) {
        JsonObject u = st.byTel(r.s("phone"));
        if (u == null || r.s("pwd").isEmpty() || !r.s("pwd").equals(s(u, "pwd")))
            throw new Fail("账号或密码错误", "Wrong phone number or password");
        return login(u);
    }

    private static String password(Req r) {
        if (r.s("pwd").length() < 6) throw new Fail("密码至少6位", "The password needs at least 6 characters");
        return r.s("pwd");
    }

    private Object register(Req r) {
        String phone = r.need("phone", "请输入手机号", "Enter the phone number");
        if (st.byTel(phone) != null) throw new Fail("该手机号已注册", "This number is already registered");
        String pwd = password(r);
        JsonObject ref = null;
        if (!r.s("recommender_id").isEmpty()) {
            ref = st.byAid(r.i("recommender_id", 0));
            if (ref == null) throw new Fail("推荐码不存在", "No such recommender code");
        }
        st.checkCode(phone, r.s("code"));
        int id = nextId(st.users, "id");
        JsonObject u = obj("id", id, "tel", phone, "pwd", pwd, "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "img", "", "aid", 10000 + id, "code", ref == null ? 0 : i(ref, "aid"), "city_or_area", 0, "sid", 0,
                "certificate", "0", "deposit", "0.00", "freeze", 0, "create_time", stamp());
        st.users.add(u);
        return login(u);
    }

    private Object savePass(Req r) {
        JsonObject u = registered(r);
        String pwd = password(r);
        st.checkCode(s(u, "tel"), r.s("code"));
        u.addProperty("pwd", pwd);
        return userJson(u, st.newToken(u));
    }

    private Object alterTel(Req r) {
        String tel = r.need("newphone", "请输入新手机号", "Enter the new phone number");
        if (st.byTel(tel) != null) throw new Fail("该手机号已注册", "This number is already registered");
        st.checkCode(tel, r.s("code"));
        r.user.addProperty("tel", tel);
        return obj("phone", tel);
    }

    private JsonObject userJson(JsonObject u, String token) {
        LocalDateTime created = time(u, "create_time");
        return obj("token", token, "id", i(u, "id"), "tel", s(u, "tel"), "name", s(u, "name"), "cash", money(st.balance(u)),
                "deposit", s(u, "deposit"), "certificate", s(u, "certificate"), "create_time", s(u, "create_time"),
                "update_time", seconds(created), "sign_type", st.signedOn(i(u, "id"), today()) ? 1 : 0, "sid", i(u, "sid"),
                "aid", i(u, "aid"), "img", s(u, "img"), "out_time", null, "code", i(u, "code"), "city_or_area", i(u, "city_or_area"));
    }

    private Object setRecommender(Req r) {
        JsonObject ref = st.byAid(r.i("code", 0));
        if (ref == null) throw new Fail("推荐码不存在", "No such recommender code");
        if (ref == r.user || i(ref, "code") == i(r.user, "aid")) throw new Fail("不能填写该推荐码", "This code cannot be your recommender");
        if (i(r.user, "code") != 0) throw new Fail("已设置推荐人", "Your recommender is already set");
        r.user.addProperty("code", i(ref, "aid"));
        return obj("code", i(ref, "aid"));
    }

    private double earned(JsonObject u, String kind) {
        return sums(where(st.profits, p -> i(p, "uid") == i(u, "id") && s(p, "kind").equals(kind)))[3];
    }

    private List<JsonObject> ranked(ToDoubleFunction<JsonObject> score) {
        List<JsonObject> l = list(st.users);
        l.sort(Comparator.comparingDouble(score).reversed());
        return l;
    }

    /** Users ranked by the score; profit carries it (days as a whole number). */
    private JsonArray ranking(ToDoubleFunction<JsonObject> score, boolean days) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : ranked(score))
            out.add(obj("id", i(u, "id"), "name", s(u, "name"), "img", s(u, "img"),
                    "profit", days ? String.valueOf((int) score.applyAsDouble(u)) : money(score.applyAsDouble(u)),
                    "sign_in", st.streak(i(u, "id")), "rank", out.size() + 1));
        return arr(out);
    }

    private Object myTeam(Req r) {
        List<JsonObject> data = new ArrayList<>();
        int two = 0;
        for (JsonObject m : st.team(r.user)) {
            int count = st.team(m).size();
            two += count;
            data.add(obj("img", s(m, "img"), "name", s(m, "name"), "city_or_area", i(m, "city_or_area"), "uid", i(m, "id"),
                    "count", count, "create_time", s(m, "create_time")));
        }
        return obj("oneAgentCount", data.size(), "twoAgentCount", two, "data", arr(data));
    }

    private Object myRecommender(Req r) {
        JsonObject ref = st.byAid(i(r.user, "code"));
        if (ref == null) throw new Fail("暂无推荐人", "No recommender");
        return obj("img", s(ref, "img"), "name", s(ref, "name"), "tel", s(ref, "tel"),
                "sign_rank", ranked(u -> st.streak(i(u, "id"))).indexOf(ref) + 1,
                "rec_rank", ranked(u -> earned(u, "recommend")).indexOf(ref) + 1,
                "city_or_area", i(ref, "city_or_area"), "aid", s(ref, "aid"));
    }

    /** Metres between two positions (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Shops within 20 km of the position sent, nearest first. */
    private Object nearby(Req r) {
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail("定位失败", "No position");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject shop : list(st.shops)) {
            double m = distance(lat, lng, d(shop, "lat"), d(shop, "lng"));
            if (m > 20000) continue;
            int canUse = 0, total = 0;
            for (JsonObject c : where(st.cabinets, c -> i(c, "sid") == i(shop, "sid"))) {
                total += c.getAsJsonArray("slots").size();
                canUse += DeviceApi.count(c, 1);
            }
            JsonObject agent = st.user(i(shop, "user_id"));
            near.add(obj("img", s(shop, "pictrue"), "title", s(shop, "title"), "address", s(shop, "province") + s(shop, "city")
                            + s(shop, "area") + s(shop, "addr"), "can_use", String.valueOf(canUse), "total", String.valueOf(total),
                    "lat", d(shop, "lat"), "lng", d(shop, "lng"), "pictrue", s(shop, "pictrue"),
                    "agentName", agent == null ? "" : s(agent, "name"), "distance", Math.round(m * 10) / 10.0));
        }
        near.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        return obj("rows", near.size(), "shop", arr(page(near, r.i("page", 1))));
    }

    /** Rentals the caller made or that ran in the caller's cabinets: renting ones or completed ones. */
    private Object chargeRecords(Req r, boolean renting) {
        List<JsonObject> l = where(st.rentals, x -> s(x, "end").isEmpty() == renting && (i(x, "uid") == r.uid()
                || st.cabinet(s(x, "cabinet_id")) != null && i(st.cabinet(s(x, "cabinet_id")), "agent") == r.uid()));
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "start")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : page(l, r.i("page", 1))) {
            JsonObject shop = st.shop(i(x, "sid"));
            LocalDateTime end = renting ? now() : time(x, "end");
            out.add(obj("time_long", Duration.between(time(x, "start"), end).getSeconds(), "title", shop == null ? "" : s(shop, "title"),
                    "cabinet_id", s(x, "cabinet_id"), "battery_id", s(x, "battery_id"), "order_no", s(x, "order_no"),
                    "img", shop == null ? "" : s(shop, "pictrue"), "amount", s(x, "amount"), "time_start", s(x, "start"),
                    "time_end", s(x, "end")));
        }
        return obj("code", 0, "msg", "", "data", arr(out));
    }
}
