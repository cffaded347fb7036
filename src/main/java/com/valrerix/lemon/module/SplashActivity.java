/*
 * Runs the launch screen. It asks the user repository for a splash image, then either shows it
 * with a five-tick skip countdown or moves straight on when the request fails or returns a nonzero
 * code. Each way off a running splash goes through laucherMain. That method opens the policy page
 * when the stored agreement flag is unset, otherwise the home or login screen depending on login
 * state, and then finishes the splash. A splash that is not the root of its task closes itself and
 * sends no request.
 */
package com.valrerix.lemon.module;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.ImageData;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.CommonWebActivity;
import com.valrerix.lemon.repository.UserRepository;

import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends FastTitleActivity {

    /**
     * <p>用于保证只在尚未启动主界面时才跳转主页面</p>
     */
    private boolean mainLaunched = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void beforeSetContentView() {
        // When other activities already sit below this one in the task, the splash closes instead
        // of starting a second launch flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        super.beforeSetContentView();
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setStatusBarLightMode(false).setVisibility(View.GONE);
    }

    /**
     * Ticks left on the skip button. countDown decrements it once a second, so starting at 5 the
     * button shows 4, 3, 2, 1, 0, and the next screen opens on the fifth tick, about five seconds
     * after the countdown starts.
     */
    private int waitSecond = 5;
    private Timer timer;

    @Override
    public void initView(Bundle savedInstanceState) {
        mainLaunched = false;
        // The root check is repeated here so that a splash that is already finishing creates no
        // timer and sends no image request.
        if (!isTaskRoot()) {
            return;
        }
        if (!StatusBarUtil.isSupportStatusBarFontChange()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The timer must exist before splash(), because countDown and laucherMain both use it and
        // either can be reached from the request callback.
        timer = new Timer();
        splash();
    }

    public void onClick(View v) {
        // The skip button opens the next screen at once. The mainLaunched guard in laucherMain
        // keeps a later countdown tick from launching again.
        if (v.getId() == R.id.tv_jump) {
            //直接跳过
            laucherMain();
            try {
                timer.cancel();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 跳转主界面
     */
    private void laucherMain() {
        if (mainLaunched) {
            return;
        }
        mainLaunched = true;
        // Every way here ends the countdown, so its timer thread does not outlive the splash.
        timer.cancel();
        // The launch is posted to the calling thread's looper with a 10 ms delay. finish() runs
        // whether or not checkPolicy allowed a launch, so a user who has not agreed is left on the
        // policy page only.
        new Handler().postDelayed(() -> {
            if (checkPolicy()) {

                if (UserInfo.isLogin()) {
                    FastUtil.startActivity(mContext, HomeActivity.class);
                } else {
                    FastUtil.startActivity(mContext, LoginActivity.class);
                }
            }
            finish();
        }, 10);
    }

    /**
     * 检查用户协议是否已经确认
     */
    private boolean checkPolicy() {
        SharedPreferences default_pres = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as not agreed, so the policy page opens until the flag is stored as
        // true. This class never writes that flag.
        boolean agree_policy = default_pres.getBoolean("TAG_NEED_CONFIRM", false);
        if (!agree_policy) {
            //打开协议页面
            CommonWebActivity.start(mContext, "http://www.policy-host.example/service.html", true);
            return false;
        }
        return true;
    }

    private void countDown() {
        findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        // The first tick comes after one second, then one every second. TimerTask.run executes on
        // the timer's background thread, so the waitSecond update and the text change are posted
        // to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            waitSecond--;
                            tv_jump.setText("点击跳过" + waitSecond);
                            // At zero the next screen opens and the timer is cancelled, so no
                            // further tick pushes waitSecond below zero.
                            if (waitSecond == 0) {
                                laucherMain();
                                timer.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }


    /**
     * 跳过倒计时
     */
    @BindView(R.id.tv_jump) TextView tv_jump;

    private void updateImage() {
        if(fileSet){
            return;
        }
        try {
            FileInputStream file = new FileInputStream(getCacheDir().toString() + "/welcome_pic.png");
            Log.d("TAG_LOG","file ==="+ Environment.getExternalStorageDirectory().toString()+"/welcome_pic.png");
            Bitmap   pictexture  =   BitmapFactory.decodeStream(file);
            Drawable   backgroud    =   new BitmapDrawable(pictexture);
            file.close();
            Log.d("TAG_LOG","欢迎页="+ (backgroud==null));

            if (backgroud!=null){
                getWindow().setBackgroundDrawable(backgroud);
                fileSet = true;
                Log.d("TAG_LOG","欢迎页正常设置");
            }
        } catch (Exception e) {
            Log.d(TAG,"欢迎页异常"+e.toString());
        }
    }
    boolean fileSet = false;
    private static final int REQUESTCODE = 6001;
    /**
     * 权限检查
     */
    private void checkPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, REQUESTCODE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏加载
     */
    void splash() {
        UserRepository.getInstance().requestImage(this, new DataListener<ImageData>(false) {
            @Override
            public void onError(int state, String error) {
                super.onError(state, error);
                laucherMain();
            }

            @Override
            public void onSuccess(ImageData imageData) {
                // Only code 0 means there is an ad to show. The image loads through Glide while
                // the countdown is already running.
                if (imageData.code == 0) {
                    countDown();
                    Glide.with(SplashActivity.this).load(imageData.img).into((ImageView) findViewById(R.id.launchAd));
                } else {
                    laucherMain();
                }
            }
        });
    }
}
