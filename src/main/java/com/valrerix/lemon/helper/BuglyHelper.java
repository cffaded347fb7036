/*
 * Configures Bugly's upgrade module and then starts Bugly with the app id; every Beta field is
 * assigned before Bugly.init so it is in place when init runs.
 */
package com.valrerix.lemon.helper;

import android.app.Application;
import android.os.Environment;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.home.HomeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class BuglyHelper {

    public static void init(Application context) {
        /* 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录，需要在manifest中添加WRITE_EXTERNAL_STORAGE权限;
         */
        Beta.autoInit = true;//是否自动初始化
        /**
         * true表示app启动自动初始化升级模块;
         * false不会自动初始化;
         * 开发者如果担心sdk初始化影响app启动速度，可以设置为false, 在后续代码中调用'Beta.init(getApplicationContext());'手动初始化
         * 建议在未设置自动检测策略时,所有的撤回、更新操作必须在调用init接口之后
         */

        Beta.autoCheckUpgrade = false; //是否每次运行都会自动检查升级信息
        // 60 * 1000 = 60,000 ms, one minute between checks.
        Beta.upgradeCheckPeriod = 60 * 1000; //自动检查升级信息的时间间隔
        Beta.enableHotfix = false; //补丁加载开关;设置true开启热更新能力
        Beta.largeIconId = R.drawable.icon_logo; //设置通知栏大图标，largeIconId为项目中的图片资源;
        Beta.smallIconId = R.drawable.icon_logo;//设置通知栏小图标，smallIconId为项目中的图片资源id;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//设置更新包和补丁包下载地址,默认的下载地址为手机存储下Download
        Beta.showInterruptedStrategy = false;//是否开启显示打断策略
        // Adding to this static list accumulates entries if init runs more than once.
        Beta.canShowUpgradeActs.add(HomeActivity.class);//只允许在这些Activity上显示更新弹窗;
        // The custom layout replaces Bugly's default upgrade dialog.
        Beta.upgradeDialogLayoutId = R.layout.dialog_update_app;
        Bugly.init(context, "YOUR_BUGLY_APP_ID", true);//开发者平台申请得到的 App ID

    }
}
