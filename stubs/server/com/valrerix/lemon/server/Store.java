/*
 * Stand-in for the app's backend: the state in memory, loaded from seed.json (times there are relative:
 * "today-3 14:00:00", "today", "now-90m"), with the small JSON, time and account helpers the handlers share.
 * Every picture address in the seed is served with picture.jpg, the plain image beside it.
 */
package com.valrerix.lemon.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.valrerix.lemon.server.LemonServer.Fail;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final ZoneId ZONE = ZoneId.of("GMT+08:00");
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE = 10;
    private static final Pattern REL_DAY = Pattern.compile("today([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");
    private static final Pattern REL_MIN = Pattern.compile("now-(\\d+)m");
    private static final Pattern SEEDED = Pattern.compile("https://api\\.lemon\\.example(/upload/[^\"]+)");

    final JsonArray users, shops, cabinets, rentals, profits, withdrawals, cards, banks, addresses, goods, cart,
            orders, notices, phones, shopTypes, signs, applies;
    final JsonObject popup, splash;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int uploaded;

    Store() {
        String seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json");
             InputStream picture = Store.class.getResourceAsStream("picture.jpg")) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            byte[] plain = picture.readAllBytes();
            for (Matcher m = SEEDED.matcher(seed); m.find(); ) uploads.put(m.group(1), plain);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject root = resolve(new JsonParser().parse(seed)).getAsJsonObject();
        users = root.getAsJsonArray("users");
        shops = root.getAsJsonArray("shops");
        cabinets = root.getAsJsonArray("cabinets");
        rentals = root.getAsJsonArray("rentals");
        profits = root.getAsJsonArray("profits");
        withdrawals = root.getAsJsonArray("withdrawals");
        cards = root.getAsJsonArray("cards");
        banks = root.getAsJsonArray("banks");
        addresses = root.getAsJsonArray("addresses");
        goods = root.getAsJsonArray("goods");
        cart = root.getAsJsonArray("cart");
        orders = root.getAsJsonArray("orders");
        notices = root.getAsJsonArray("notices");
        phones = root.getAsJsonArray("phones");
        shopTypes = root.getAsJsonArray("shop_types");
        signs = root.getAsJsonArray("signs");
        applies = root.getAsJsonArray("applies");
        popup = root.getAsJsonObject("popup");
        splash = root.getAsJsonObject("splash");
        for (JsonObject u : list(users)) if (!s(u, "token").isEmpty()) tokens.put(s(u, "token"), i(u, "id"));
    }

    /** Turns the seed's relative times into dates around now. */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolve(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, resolve(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_DAY.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = today().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                return new JsonPrimitive(day + (m.group(2) == null ? " 10:00:00" : m.group(2)));
            }
            m = REL_MIN.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(F.format(now().minusMinutes(Long.parseLong(m.group(1)))));
        }
        return e;
    }

    // ---- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new Gson().toJsonTree(v);
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        return where(a, x -> true);
    }

    static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = where(a, p);
        return l.isEmpty() ? null : l.get(0);
    }

    static void remove(JsonArray a, JsonObject o) {
        for (int k = 0; k < a.size(); k++) if (a.get(k) == o) a.remove(k--);
    }

    static int nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonObject o : list(a)) max = Math.max(max, i(o, key));
        return max + 1;
    }

    /** One page (1-based, as the callers send it) of PAGE items. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---- time

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    static LocalDate today() {
        return now().toLocalDate();
    }

    static String stamp() {
        return F.format(now());
    }

    static LocalDateTime time(JsonObject o, String k) {
        return s(o, k).isEmpty() ? null : LocalDateTime.parse(s(o, k), F);
    }

    static long seconds(LocalDateTime t) {
        return t == null ? 0 : t.atZone(ZONE).toEpochSecond();
    }

    /** Sums of "profit" over records: yesterday, today, this month, all time. */
    static double[] sums(List<JsonObject> records) {
        double[] s = new double[4];
        LocalDate today = today();
        for (JsonObject r : records) {
            LocalDate day = time(r, "time").toLocalDate();
            double p = d(r, "profit");
            if (day.equals(today.minusDays(1))) s[0] += p;
            if (day.equals(today)) s[1] += p;
            if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) s[2] += p;
            s[3] += p;
        }
        return s;
    }

    static void put4(JsonObject o, String prefix, double[] s) {
        o.addProperty(prefix + "_yesterday", money(s[0]));
        o.addProperty(prefix + "_day", money(s[1]));
        o.addProperty(prefix + "_month", money(s[2]));
        o.addProperty(prefix + "_all", money(s[3]));
    }

    // ---- accounts

    JsonObject user(int id) {
        return first(users, u -> i(u, "id") == id);
    }

    JsonObject byTel(String tel) {
        return tel.isEmpty() ? null : first(users, u -> s(u, "tel").equals(tel));
    }

    JsonObject byAid(int aid) {
        return aid <= 0 ? null : first(users, u -> i(u, "aid") == aid);
    }

    JsonObject cabinet(String id) {
        return first(cabinets, c -> s(c, "cabinet_id").equals(id));
    }

    JsonObject shop(int sid) {
        return sid <= 0 ? null : first(shops, x -> i(x, "sid") == sid);
    }

    /** The users this one recommended (their code is this one's aid). */
    List<JsonObject> team(JsonObject u) {
        return where(users, x -> i(u, "aid") > 0 && i(x, "code") == i(u, "aid"));
    }

    static Set<Integer> ids(List<JsonObject> us) {
        Set<Integer> out = new HashSet<>();
        for (JsonObject u : us) out.add(i(u, "id"));
        return out;
    }

    String newToken(JsonObject u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, i(u, "id"));
        return t;
    }

    String newSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.put(phone, code);
        return code;
    }

    /** Checks the code last sent to the phone; a matching code is used up. */
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw new Fail("验证码错误", "Wrong verification code");
        sms.remove(phone);
    }

    /** All profit the user earned, less the withdrawals that are pending or done. */
    double balance(JsonObject u) {
        double b = 0;
        for (JsonObject p : where(profits, x -> i(x, "uid") == i(u, "id"))) b += d(p, "profit");
        for (JsonObject w : where(withdrawals, x -> i(x, "uid") == i(u, "id") && i(x, "status") <= 1)) b -= d(w, "to_cash");
        return Math.round(b * 100) / 100.0;
    }

    boolean signedOn(int uid, LocalDate day) {
        return first(signs, x -> i(x, "uid") == uid && time(x, "date").toLocalDate().equals(day)) != null;
    }

    /** Days signed in a row, up to today (or up to yesterday while today is not signed yet). */
    int streak(int uid) {
        LocalDate day = signedOn(uid, today()) ? today() : today().minusDays(1);
        int n = 0;
        while (signedOn(uid, day.minusDays(n))) n++;
        return n;
    }

    /** Keeps a Base64 picture and answers the address it is served at. */
    String upload(String base64, String dir) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new Fail("图片格式有误", "Bad picture");
        String path = "/upload/" + dir + "/" + (++uploaded) + ".jpg";
        uploads.put(path, bytes);
        return "https://api.lemon.example" + path;
    }
}
