package com.valrerix.lemon;

import android.app.Application;
import android.content.Context;

import com.aries.library.fast.FastManager;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.umeng.message.lib.ShareTool;
import com.umeng.socialize.PlatformConfig;
import com.valrerix.lemon.helper.BuglyHelper;
import com.valrerix.lemon.util.Constant;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: holds the application context for the static helpers and sets up the
 * libraries before the first screen.
 * While the system property "lemon.server" is set (e.g. http://127.0.0.1:8089), requests for the
 * backend hosts go to that address instead, path and query kept.
 */
public class App extends Application {

    private static final List<String> SERVER_HOSTS = Arrays.asList("api.lemon.example", "server.example", "service.example");

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        FastManager.init(this);
        OkGo.getInstance().init(this);
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(App::toServer).build());
        // Before any MapView is made.
        SDKInitializer.initialize(this);
        // Share and WeChat sign-in keys (placeholders, like the other app ids).
        PlatformConfig.setWeixin(Constant.WX_APP_ID, "YOUR_WX_APP_SECRET");
        PlatformConfig.setSinaWeibo(ShareTool.SINA_APP_KEY, "YOUR_SINA_APP_SECRET", ShareTool.SINA_CALLBACK);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        BuglyHelper.init(this);
    }

    /**
     * Sends requests for the backend hosts to the lemon.server address, read at each request, so
     * that it may be set after start-up; unset, requests go out unchanged.
     */
    private static Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("lemon.server");
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base != null && SERVER_HOSTS.contains(request.url().host())) {
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
