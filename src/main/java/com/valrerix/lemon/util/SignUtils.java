/*
 * Adds shared request fields (timestamp, platform, device id, language) to OkGo HttpParams, then
 * adds a sign parameter. The sign is the lowercase MD5 hex of every URL parameter written as key
 * followed by value in ascending key order, with a fixed suffix appended. The sorted pairs and the
 * sign are logged under the caller's tag.
 */
package com.valrerix.lemon.util;

import android.text.TextUtils;

import com.aries.library.fast.manager.LoggerManager;
import com.blankj.utilcode.util.EncryptUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    public static void sign(HttpParams params, String tag, long serverTimeDelta) {
        //时间戳
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("app-type", "android");
        params.put("did", "1");
        String userLanguage = LanguageConfig.getUserLanguage();
        // An empty user setting falls back to the default locale's language code.
        params.put("language", TextUtils.isEmpty(userLanguage) ? LanguageConfig.getDefaultLocale().getLanguage() : userLanguage);
        StringBuilder sb = new StringBuilder();
        StringBuilder sbLog = new StringBuilder();
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            // Only the first value of a multi-valued key is included in the signature.
            map.put(entry.getKey(), entry.getValue().get(0));
        }
        Map<String, String> paramsMapSorted = getSortedMapByKey(map);
        for (Map.Entry<String, String> entry : paramsMapSorted.entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
            sbLog.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
        }
        sb.append("SIGN_SECRET_PLACEHOLDER");
        // Any parameter added to params after this put is not covered by the signature.
        params.put("sign", EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase());
        //日志打印
        LoggerManager.d(tag, sbLog.append("sign").append(" = ").append(EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase()).append("\n"));
    }

    private static Map<String, String> getSortedMapByKey(Map<String, String> paramsMap) {
        Comparator<String> keyComparator = (o1, o2) -> o1.compareTo(o2);
        // The comparator matches natural String order, comparing UTF-16 code units, so uppercase
        // keys sort before lowercase ones.
        Map<String, String> sortedMap = new TreeMap<>(keyComparator);
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
}
