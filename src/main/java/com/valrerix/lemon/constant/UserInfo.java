package com.valrerix.lemon.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrerix.lemon.App;

/**
 * The signed-in user's session, kept in the SharedPreferences file "user_info" so that it
 * survives a restart. The login and info requests set it; logout and a 50001 answer clear it.
 * The identity is not sent by the server; it follows from the stored fields: a shop (sid) makes a
 * merchant, an agent level above 0 (level 0 is a plain user) makes an agent.
 */
public class UserInfo {

    private static final String FILE = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_ID = "id";
    private static final String KEY_AID = "aid";
    private static final String KEY_SID = "sid";
    private static final String KEY_CODE = "code";
    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_TIME = "time";
    private static final String KEY_CERTIFICATE = "certificate";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static boolean isLogin() {
        return sp().getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        sp().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public static void setID(int id) {
        sp().edit().putInt(KEY_ID, id).apply();
    }

    public static int getAID() {
        return sp().getInt(KEY_AID, 0);
    }

    public static void setAID(int aid) {
        sp().edit().putInt(KEY_AID, aid).apply();
    }

    public static void setSID(int sid) {
        sp().edit().putInt(KEY_SID, sid).apply();
    }

    /** The referrer's code; 0 when the user has none. */
    public static int getCode() {
        return sp().getInt(KEY_CODE, 0);
    }

    public static void setCode(int code) {
        sp().edit().putInt(KEY_CODE, code).apply();
    }

    public static String getName() {
        return sp().getString(KEY_NAME, "");
    }

    public static void setName(String name) {
        sp().edit().putString(KEY_NAME, name).apply();
    }

    public static String getPhone() {
        return sp().getString(KEY_PHONE, "");
    }

    public static void setPhone(String phone) {
        sp().edit().putString(KEY_PHONE, phone).apply();
    }

    public static String getImage() {
        return sp().getString(KEY_IMAGE, "");
    }

    public static void setImage(String image) {
        sp().edit().putString(KEY_IMAGE, image).apply();
    }

    /** The agent level (the server's city_or_area). */
    public static int getLevel() {
        return sp().getInt(KEY_LEVEL, 0);
    }

    public static void setLevel(int level) {
        sp().edit().putInt(KEY_LEVEL, level).apply();
    }

    public static void setTime(long time) {
        sp().edit().putLong(KEY_TIME, time).apply();
    }

    /** The real-name certification the server sent; "0" or empty when not certified. */
    public static String getCertificate() {
        return sp().getString(KEY_CERTIFICATE, "");
    }

    public static void setCertificate(String certificate) {
        sp().edit().putString(KEY_CERTIFICATE, certificate).apply();
    }

    public static boolean isAgent() {
        return getLevel() > 0;
    }

    public static boolean isMerchant() {
        return sp().getInt(KEY_SID, 0) > 0;
    }

    /**
     * 2 for a merchant, else 1 for a user with an account id (aid; the level then tells a plain
     * user from an agent), else 0 when no user is stored.
     */
    public static int getUserIdentity() {
        if (isMerchant()) {
            return 2;
        }
        if (getAID() > 0) {
            return 1;
        }
        return 0;
    }

    /** Forgets the whole session, the login flag included. */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
