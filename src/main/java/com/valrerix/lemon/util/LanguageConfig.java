/*
 * Stores the user's chosen language code in a private SharedPreferences file and reads the
 * system's current locale. Both readers return an empty string when nothing was saved; the
 * no-argument reader uses App.getContext() instead of a passed Context.
 */
package com.valrerix.lemon.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.valrerix.lemon.App;

import java.util.Locale;

public class LanguageConfig {

    public static String getUserLanguage(Context context){
        return context.getSharedPreferences("sp_lng_name",Context.MODE_PRIVATE)
                .getString("user_lng_value","");
    }
    public static String getUserLanguage(){
        return App.getContext().getSharedPreferences("sp_lng_name",Context.MODE_PRIVATE)
                .getString("user_lng_value","");
    }
    /**
     * apply() writes asynchronously, so later reads in this process see the value at once while
     * the disk write may finish later.
     */
    public static void setUserLanguage(Context context,String value){
        context.getSharedPreferences("sp_lng_name",Context.MODE_PRIVATE)
                .edit().putString("user_lng_value",value).apply();
    }

    /**
     * 获取系统默认Locale
     *
     * @return
     */
    public static Locale getDefaultLocale() {
        Locale locale = null;
        // From Android N the configuration holds a locale list, and its first entry is the primary
        // locale. Older versions expose a single locale field. Resources.getSystem() reports the
        // device setting, not any locale this app has applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return locale;
    }
}
