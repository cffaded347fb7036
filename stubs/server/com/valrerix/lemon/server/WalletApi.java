/*
 * Stand-in for the app's backend: profits (own charge, shop, team, recommend, rewards) summed by day, month
 * and year from the stored profit records, the wallet balance, withdrawals (bank card, WeChat, Alipay) and
 * bank cards. A profit record is {uid earner, kind charge|shop|recommend|reward, from the member who
 * produced it, sid, cabinet_id, order_no, amount, profit, time}.
 */
package com.valrerix.lemon.server;

import com.google.gson.JsonObject;
import com.valrerix.lemon.server.LemonServer.Fail;
import com.valrerix.lemon.server.LemonServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import static com.valrerix.lemon.server.Store.*;

final class WalletApi {
    private final Store st;

    WalletApi(LemonServer s) {
        st = s.st;
        s.on("/api/wallet/myprofit", false, this::myProfit);
        s.on("/api/Wallet/shopProfit", false, this::shopProfit);
        s.on("/api/Wallet/chargeProfit", false, r -> memberProfit(r, "charge"));
        s.on("/api/Wallet/recommendProfit", false, r -> memberProfit(r, "recommend"));
        s.on("/api/Wallet/teamProfit", false, r -> teamProfit(r, "charge"));
        s.on("/api/Wallet/recommendTeamProfit", false, r -> teamProfit(r, "recommend"));
        // With a day the records of that day (getProfitDetailDay); without one the month (getProfitDetail).
        s.on("/api/Wallet/checkTeamProfit", false, r -> r.p.containsKey("day") ? day(r, "charge") : month(r, "charge"));
        s.on("/api/Wallet/recommendProfitDetail", false, r -> r.p.containsKey("day") ? day(r, "recommend") : month(r, "recommend"));
        s.on("/api/Wallet/shopProfitDetail", false, r -> r.p.containsKey("day") ? day(r, "shop") : month(r, "shop"));
        s.on("/api/wallet/cash", false, r -> obj("cash", money(st.balance(r.user)), "profit_all",
                money(sums(mine(r, p -> true))[3]), "freeze", i(r.user, "freeze")));
        s.on("/api/wallet/withdraw", false, this::withdrawals);
        s.on("/api/wallet/tocash", false, r -> withdraw(r, "card"));
        s.on("/api/wallet/wx_tocash", false, r -> withdraw(r, "wx"));
        s.on("/api/wallet/ali_tocash", false, r -> withdraw(r, "ali"));
        s.on("/api/mybank/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where(st.cards, c -> i(c, "uid") == r.uid()))
                out.add(obj("cid", i(c, "cid"), "banktype", s(c, "banktype"), "account_bank", s(c, "account_bank"), "account_no", s(c, "account_no")));
            return arr(out);
        });
        s.on("/api/mybank/addCard", false, this::addCard);
        s.on("/api/mybank/delCard", false, r -> {
            JsonObject c = first(st.cards, x -> i(x, "uid") == r.uid() && i(x, "cid") == r.i("id", 0));
            if (c == null) throw new Fail("银行卡不存在", "No such card");
            remove(st.cards, c);
            return obj("cid", i(c, "cid"));
        });
        s.on("/api/mybank/cardGetBank", false, r -> {
            JsonObject bank = bank(r.need("cardID", "请输入卡号", "Enter the card number"));
            if (bank == null) throw new Fail("暂不支持该银行卡", "This card is not supported");
            return obj("bankname", s(bank, "bankname"), "banktype", s(bank, "banktype"));
        });
    }

    private List<JsonObject> mine(Req r, Predicate<JsonObject> p) {
        return where(st.profits, x -> i(x, "uid") == r.uid() && p.test(x));
    }

    private static Predicate<JsonObject> kind(String kind) {
        return x -> s(x, "kind").equals(kind);
    }

    private static Predicate<JsonObject> from(Set<Integer> uids) {
        return x -> uids.contains(i(x, "from"));
    }

    private Set<Integer> secondLevel(JsonObject u) {
        Set<Integer> out = new java.util.HashSet<>();
        for (JsonObject m : st.team(u)) out.addAll(ids(st.team(m)));
        return out;
    }

    private Object myProfit(Req r) {
        Set<Integer> one = ids(st.team(r.user)), two = secondLevel(r.user);
        JsonObject o = obj("to_cash", money(st.balance(r.user)), "freeze", i(r.user, "freeze"));
        put4(o, "profit", sums(mine(r, kind("charge"))));
        put4(o, "s_profit", sums(mine(r, kind("shop"))));
        put4(o, "recommend_profit", sums(mine(r, kind("recommend"))));
        put4(o, "up_profit", sums(mine(r, kind("charge").and(from(one)))));
        put4(o, "upup_profit", sums(mine(r, kind("charge").and(from(two)))));
        o.addProperty("reward_up", money(sums(mine(r, kind("reward").and(from(one))))[3]));
        o.addProperty("reward_upup", money(sums(mine(r, kind("reward").and(from(two))))[3]));
        return o;
    }

    private Object shopProfit(Req r) {
        JsonObject o = new JsonObject();
        put4(o, "s_profit", sums(mine(r, kind("shop"))));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject shop : where(st.shops, x -> i(x, "user_id") == r.uid()))
            data.add(obj("pictrue", s(shop, "pictrue"), "picture", s(shop, "pictrue"), "title", s(shop, "title"),
                    "sid", s(shop, "sid"), "count", where(st.cabinets, c -> i(c, "sid") == i(shop, "sid")).size(),
                    "profit", money(sums(mine(r, kind("shop").and(x -> i(x, "sid") == i(shop, "sid"))))[3])));
        o.add("data", arr(data));
        return o;
    }

    /** Charge or recommend profit, with what each direct member and that member's own team brought in. */
    private Object memberProfit(Req r, String kind) {
        JsonObject o = new JsonObject();
        double[] all = sums(mine(r, kind(kind)));
        put4(o, "profit", all);
        put4(o, "recommend_profit", kind.equals("recommend") ? all : sums(mine(r, kind("recommend"))));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : st.team(r.user))
            data.add(obj("uid", i(m, "id"), "name", s(m, "name"), "img", s(m, "img"),
                    "profit_all", money(sums(mine(r, kind(kind).and(x -> i(x, "from") == i(m, "id"))))[3]),
                    "team_profit_all", money(sums(mine(r, kind(kind).and(from(ids(st.team(m))))))[3])));
        o.add("data", arr(data));
        return o;
    }

    /** A team member the caller may look into: the caller, or someone within two levels below. */
    private JsonObject member(Req r, int uid) {
        if (uid == 0 || uid == r.uid()) return r.user;
        JsonObject u = st.user(uid);
        if (u == null || !ids(st.team(r.user)).contains(uid) && !secondLevel(r.user).contains(uid))
            throw new Fail("不是您的团队成员", "Not in your team");
        return u;
    }

    private Object teamProfit(Req r, String kind) {
        JsonObject m = member(r, r.i("uid", 0));
        JsonObject o = new JsonObject();
        put4(o, "team_profit", sums(mine(r, kind(kind).and(from(ids(st.team(m)))))));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject x : st.team(m))
            data.add(obj("uid", i(x, "id"), "img", s(x, "img"), "name", s(x, "name"),
                    "produce_profit", money(sums(mine(r, kind(kind).and(p -> i(p, "from") == i(x, "id"))))[3])));
        o.add("data", arr(data));
        return o;
    }

    /**
     * The records behind a detail screen: for shop profit those of the shop sid; otherwise those the member
     * uid brought in, whether the member is opened from the agent's own list (type 1) or from a team's (type 2).
     */
    private List<JsonObject> detail(Req r, String kind) {
        if (kind.equals("shop")) {
            JsonObject shop = st.shop(r.i("sid", 0));
            if (shop == null || i(shop, "user_id") != r.uid()) throw new Fail("商户不存在", "No such shop");
            return mine(r, kind("shop").and(x -> i(x, "sid") == i(shop, "sid")));
        }
        JsonObject m = member(r, r.i("uid", 0));
        return mine(r, kind(kind).and(x -> i(x, "from") == i(m, "id")));
    }

    private Object day(Req r, String kind) {
        LocalDate day;
        try {
            day = LocalDate.of(r.i("year", 0), r.i("month", 0), r.i("day", 0));
        } catch (java.time.DateTimeException e) {
            throw new Fail("日期有误", "Wrong date");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : detail(r, kind)) {
            if (!time(p, "time").toLocalDate().equals(day)) continue;
            JsonObject shop = st.shop(i(p, "sid"));
            JsonObject who = st.user(i(p, "from"));
            boolean byShop = !kind.equals("recommend") && shop != null;
            out.add(obj("cabinet_id", s(p, "cabinet_id"), "time_end", s(p, "time"), "out_trade_no", s(p, "order_no"),
                    "create_time", s(p, "time"), "title", byShop ? s(shop, "title") : who == null ? "" : s(who, "name"),
                    "picture", byShop ? s(shop, "pictrue") : who == null ? "" : s(who, "img"), "profit", money(d(p, "profit")),
                    "amount", money(d(p, "amount"))));
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "create_time")).reversed());
        return arr(out);
    }

    /** Profit of one month day by day, or with month 0 of one year month by month. */
    private Object month(Req r, String kind) {
        int year = r.i("year", today().getYear()), month = r.i("month", 0);
        Map<Integer, Double> by = new TreeMap<>();
        double total = 0;
        for (JsonObject p : detail(r, kind)) {
            LocalDate day = time(p, "time").toLocalDate();
            if (day.getYear() != year || month != 0 && day.getMonthValue() != month) continue;
            int key = month == 0 ? day.getMonthValue() : day.getDayOfMonth();
            by.put(key, by.getOrDefault(key, 0d) + d(p, "profit"));
            total += d(p, "profit");
        }
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : by.entrySet())
            data.add(obj("month", String.format("%02d", month == 0 ? e.getKey() : month), "day", month == 0 ? 0 : e.getKey(),
                    "profit", money(e.getValue())));
        JsonObject shop = kind.equals("shop") ? st.shop(r.i("sid", 0)) : null;
        JsonObject who = kind.equals("shop") ? null : member(r, r.i("uid", 0));
        return obj("img", shop != null ? s(shop, "pictrue") : s(who, "img"), "name", shop != null ? s(shop, "title") : s(who, "name"),
                "total_profit", money(total), "data", arr(data));
    }

    private Object withdrawals(Req r) {
        int year = r.i("year", today().getYear()), month = r.i("month", today().getMonthValue());
        List<JsonObject> l = where(st.withdrawals, w -> i(w, "uid") == r.uid() && time(w, "create_time").getYear() == year
                && time(w, "create_time").getMonthValue() == month);
        l.sort(Comparator.comparing((JsonObject w) -> s(w, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : page(l, r.i("page", 1)))
            out.add(obj("create_time", s(w, "create_time"), "order_no", s(w, "order_no"), "to_cash", s(w, "to_cash"),
                    "account_no", s(w, "account_no"), "status", i(w, "status"), "bank_type", s(w, "bank_type")));
        return arr(out);
    }

    private Object withdraw(Req r, String way) {
        if (i(r.user, "freeze") == 1) throw new Fail("账户已冻结，暂不能提现", "This account is frozen");
        String account, bankType;
        if (way.equals("card")) {
            JsonObject card = first(st.cards, c -> i(c, "uid") == r.uid() && i(c, "cid") == r.i("cid", 0));
            if (card == null) throw new Fail("请选择银行卡", "Choose a bank card");
            account = s(card, "account_no");
            bankType = s(card, "banktype");
        } else if (way.equals("wx")) {
            account = r.need("openid", "未获取到微信账号", "No WeChat account");
            bankType = "微信";
        } else {
            account = r.need("payee_account", "请输入支付宝账号", "Enter the Alipay account");
            r.need("payee_real_name", "请输入支付宝实名", "Enter the Alipay real name");
            bankType = "支付宝";
        }
        double cash = Math.round(r.d("cash", 0) * 100) / 100.0;
        if (cash <= 0 || cash > st.balance(r.user)) throw new Fail("提现金额有误", "Wrong amount");
        st.checkCode(s(r.user, "tel"), r.s("code"));
        int id = nextId(st.withdrawals, "id");
        String time = stamp();
        st.withdrawals.add(obj("id", id, "uid", r.uid(), "order_no", "TX" + time.replaceAll("\\D", "") + id, "to_cash", money(cash),
                "account_no", account, "bank_type", bankType, "status", 0, "create_time", time));
        return obj("msg", time, "cash", money(cash));
    }

    private JsonObject bank(String cardNo) {
        JsonObject best = null;
        for (JsonObject b : list(st.banks))
            if (cardNo.startsWith(s(b, "bin")) && (best == null || s(b, "bin").length() > s(best, "bin").length())) best = b;
        return best;
    }

    private Object addCard(Req r) {
        String no = r.s("cardID").replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw new Fail("银行卡号有误", "Wrong card number");
        String bank = r.need("banktype", "请选择银行", "Choose the bank");
        r.need("name", "请输入持卡人", "Enter the card holder");
        if (first(st.cards, c -> i(c, "uid") == r.uid() && s(c, "account_no").equals(no)) != null)
            throw new Fail("该银行卡已添加", "This card is already added");
        int cid = nextId(st.cards, "cid");
        st.cards.add(obj("cid", cid, "uid", r.uid(), "banktype", bank, "account_bank", r.s("bank"), "account_no", no,
                "name", r.s("name"), "tel", r.s("tel"), "bankaddr", r.s("bankaddr")));
        return obj("cid", cid);
    }
}
