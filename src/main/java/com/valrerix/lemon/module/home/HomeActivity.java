/*
 * Runs the main map screen. Before super.onCreate it applies the stored language. It then binds
 * views, starts Baidu location on the map and loads user info, notice titles and customer-service
 * phones. Each map movement fetches nearby merchants, which update the title count and the map
 * markers. The title-bar text opens ChooseLanguageActivity, and a RESULT_OK makes this activity
 * release location and restart itself. TakePhotoActivity callbacks feed a chosen image into the
 * avatar upload. The last location and the phone list are kept in static fields.
 */
package com.valrerix.lemon.module.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.widget.CustomPopWindow;
import com.aries.ui.view.title.TitleBarView;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.NoticeInfo;
import com.valrerix.lemon.entity.home.CustomerPhone;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.entity.user.Notice;
import com.valrerix.lemon.entity.user.UploadUserInfo;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.helper.BaiduLocationHelper;
import com.valrerix.lemon.helper.ImageHelper;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.NoticeDialog;
import com.valrerix.lemon.module.merchant.TakePhotoActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.LanguageConfig;
import com.valrerix.lemon.util.NumberUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.lib.ShareTool;

import java.util.List;
import java.util.Locale;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 展示首页
 */

public class HomeActivity extends TakePhotoActivity {

    /**
     * These fields are assigned by HomeActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.home_mapView)
    MapView mMapView;
    @BindView(R.id.iv_home_device_msg)
    ImageView mIvHomeDeviceMsg;
    @BindView(R.id.iv_home_msg)
    ImageView mIvHomeMsg;
    @BindView(R.id.iv_home_mine)
    ImageView mIvHomeMine;
    @BindView(R.id.iv_home_location)
    ImageView mIvHomeLocation;
    @BindView(R.id.iv_home_near)
    ImageView mIvHomeNear;
    @BindView(R.id.iv_home_scan)
    ImageView mIvHomeScan;
    @BindView(R.id.drawer_root)
    DrawerLayout drawerRoot;
    @BindView(R.id.sv_slide)
    ScrollView svSlide;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_broadcast)
    TextView tv_broadcast;
    private BaiduLocationHelper mBaiduLocationHelper;//百度定位
    /**
     * Static, so it outlives this instance; it is replaced only by non-null location results.
     */
    public static BDLocation myBdLocation;//我的位置
    private Animation mRotate;
    private TitleBarView mTitleBarView; //标题
    private MenuDelegete mMenuDelegete;//滑动菜单
    /**
     * Static; filled by getPhone and read by showMapSheetDialog. It stays null until a non-empty
     * list arrives.
     */
    public static   List<CustomerPhone> customerPhones; //客服电话列表

    private ImageHelper customHelper;
    /**
     * Limits the upgrade check in onResume to the first resume of this instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Cleared only when the notice request succeeds, so a failed request is retried on the next
     * onResume.
     */
    private boolean isShowNoticeDialog = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so the content inflated during creation uses
        // the saved language. An empty stored value leaves the current configuration as it is.
        String value = LanguageConfig.getUserLanguage(this);
        Configuration config = getResources().getConfiguration();
        if(!value.isEmpty()){
            // Uses the same value-to-locale mapping as ChooseLanguageActivity.onClick, so "zh"
            // again means Locale.CHINA.
            if(value.equals("zh")){
                config.setLocale(Locale.CHINA);
            }else{
                config.setLocale(new Locale(value));
            }
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initView creates mMenuDelegete before initData starts the requests, and getUserInfo's
        // callback needs that delegate.
        initView();
        initBaiduMap();
        initData();
    }

    private void initData() {
        getUserInfo();
        getNotice();
        getPhone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it; onPause mirrors this call.
        mMapView.onResume();

           //版本更新
        if (isFirstLoad) {
            // Beta.checkUpgrade is the Bugly upgrade check, run once per instance.
            Beta.checkUpgrade(false, false);
            isFirstLoad = false;
        }

        //开启二维码扫描动画
        startScanAnimation();

        //更新签到状态
        if (mMenuDelegete != null) {
            // The drawer is refreshed on every resume so changes made on other screens appear when
            // the user returns.
            try {
                mMenuDelegete.updateSignIn();
            } catch (Exception e) {
            }
        }

        //更新用户数据
        if (mMenuDelegete != null) {
            try {
                mMenuDelegete.setUserInfo();
                mMenuDelegete.updateImage();
            } catch (Exception e) {
            }

        }

        getNoticeInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

        //关闭二维码扫描动画
        stopScanAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client, then clears the reference so later code sees no
        // helper.
        if (mBaiduLocationHelper != null) {
            mBaiduLocationHelper.stopClient();
            mBaiduLocationHelper.destroy();
            mBaiduLocationHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves through quitApp.
        if (drawerRoot.isDrawerOpen(svSlide)) {
            drawerRoot.closeDrawer(svSlide);
        } else {
            quitApp();
        }
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainTextSize(SizeUtil.px2dp(getResources().getDimension(R.dimen.qb_px_34)));
        mTitleBarView.setLeftTextDrawable(null);

        mTitleBarView.setRightText(R.string.language);
        mTitleBarView.setRightTextColor(Color.WHITE);
        mTitleBarView.setOnRightTextClickListener(v -> {
            // start() uses startActivityForResult, so the Save result comes back to
            // onActivityResult below.
            ChooseLanguageActivity.start(mContext);
        });

        //附近商家列表
        LinearLayout ll_center = mTitleBarView.getLinearLayout(Gravity.CENTER);
        ll_center.setOnClickListener(v -> getUiDelegate().startActivity(NearbyShopActivity.class));

        // Kept so the nearby-merchant callback in initBaiduMap can rewrite the title text.
        this.mTitleBarView = mTitleBarView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a language change the screen is rebuilt: location is released, a new HomeActivity
        // is started, whose onCreate applies the stored locale, and this one finishes.
        if (requestCode == ChooseLanguageActivity.REQUEST_CODE_LANGUAGE && resultCode == RESULT_OK) {
            if (mBaiduLocationHelper != null) {
                mBaiduLocationHelper.stopClient();
                mBaiduLocationHelper.destroy();
                mBaiduLocationHelper = null;
            }
            getUiDelegate().startActivity(HomeActivity.class);
            finish();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        //扫码
        mIvHomeScan.setOnClickListener(v -> UIHelper.toScan(HomeActivity.this, new Bundle()));
        //设备报警信息
        mIvHomeDeviceMsg.setOnClickListener(v -> showDeviceMsgPopView());
        //消息中心
        mIvHomeMsg.setOnClickListener(v -> {
            stopScanAnimation();
            getUiDelegate().startActivity(MessageActivity.class);
        });
        //客服电话
        mIvHomeNear.setOnClickListener(v -> showMapSheetDialog());
        //个人中心
        mIvHomeMine.setOnClickListener(v -> {
            stopScanAnimation();
            drawerRoot.openDrawer(svSlide);
        });
        //定位刷新
        mIvHomeLocation.setOnClickListener(v -> {
            // The wait dialog shown here is hidden by the location listener set in initBaiduMap
            // when the next result arrives.
            if (mBaiduLocationHelper != null) {
                getUiDelegate().showWaitDialog();
                mBaiduLocationHelper.startClient();
            }
        });

        //左菜单栏
        drawerRoot.setScrimColor(Color.argb(30, 0, 0, 0));
        drawerRoot.setDrawerElevation(40);
        // MenuDelegete fills and refreshes the drawer content inside svSlide.
        mMenuDelegete = new MenuDelegete(this, svSlide);


        customHelper = new ImageHelper();
        Log.d("TAG_LOG", "share tool = " + ShareTool.SINA_APP_KEY + "  " + ShareTool.SINA_CALLBACK);
    }

    private void getNoticeInfo() {
        if (!isShowNoticeDialog) return;
        UserRepository.getInstance().getNoticeInfo(this, new DataListener<NoticeInfo>() {
            @Override
            public void onSuccess(NoticeInfo data) {
                isShowNoticeDialog = false;
                NoticeDialog.newInstance(data.getImg()).show(HomeActivity.this, null);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Dialog 样式底部选择
     */
    public void showImageSheetDialog() {
        // Item order matters: position 0 (album) or 1 (camera) is passed to customHelper.onClick.
        String[] items = new String[]{
                getResources().getString(R.string.album),
                getResources().getString(R.string.camera),
        };

        getUiDelegate().showSheetDialog(getResources().getString(R.string.select_image), items, (dialog, itemView, position) -> {
            customHelper.onClick(getTakePhoto(), position);
        }).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        getUiDelegate().toast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A successful pick or capture goes straight to the avatar upload.
        uploadImage(result.getImage());
    }

    /**
     * 上传图片
     */
    private void uploadImage(TImage image) {
        String url = "";
        // If reading the compressed path throws, the upload still runs with the initial value of
        // url.
        try {
            url = image.getCompressPath();
        } catch (Exception e) {}
        UserRepository.getInstance().uploadUserFile(this, url, new DataListener<UploadUserInfo>() {

            @Override
            public void onSuccess(UploadUserInfo userInfo) {
                try {
                    // On success the new image is stored in UserInfo and the drawer avatar is
                    // refreshed with it.
                    UserInfo.setImage(userInfo.img);
                    mMenuDelegete.updateImage(userInfo.img);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {

        // The helper is created only once and is tied to this screen's MapView.
        if (mBaiduLocationHelper == null) {
            mBaiduLocationHelper = BaiduLocationHelper.getInstance(this,mMapView);
        }
        // Fires for each location result. It hides the wait dialog from the location button, and
        // null results keep the previous myBdLocation.
        mBaiduLocationHelper.setListener(myLocation -> {
                    getUiDelegate().hideWaitDialog();
                    if (myLocation != null) {
                        myBdLocation = myLocation;
                    }
                }
        );

        //地图状态发生变化时回调
        mBaiduLocationHelper.setOnMapChange((longitude, latitude) -> {

            // The callback gives longitude first, but the request takes latitude first, both as
            // strings; e.g. (116.4, 39.9) is sent as "39.9", "116.4".
            UserRepository.getInstance().getNearMerchant(this, latitude + "", longitude + "", 1, new DataListener<NearMerchant>() {
                @Override
                public void onSuccess(NearMerchant merchant) {
                    //显示附近的商家数
                    mTitleBarView.setTitleMainText(getResources().getString(R.string.there_is) + " " + merchant.getRows() + " " + getResources().getString(R.string.shop_nearby));
                    // The title shows the row count between two localized strings, and the
                    // returned shops become map markers.
                    mBaiduLocationHelper.showMarkers(merchant.getShop());
                }
            });

        });
        // The client starts only after both listeners are set, so the first result reaches them.
        mBaiduLocationHelper.startClient();
    }

    /**
     * 显示设备报警信息弹窗
     */
    private void showDeviceMsgPopView() {
        CustomPopWindow popWindow = new CustomPopWindow
                .PopupWindowBuilder(this)
                .setView(R.layout.popview_home_msg)
                .create();

        // showAsDropDown anchors at the icon's bottom-left corner. Shifting left by the popup
        // width and up by the icon height plus the popup height places the popup above the icon
        // and to its left.
        popWindow.showAsDropDown(mIvHomeDeviceMsg, -popWindow.getWidth(), -(mIvHomeDeviceMsg.getHeight() + popWindow.getHeight()));
    }

    /**
     * 二维码扫描开始动画
     */
    private void startScanAnimation() {
        // The animation is reloaded and restarted on every resume.
        mRotate = AnimationUtils.loadAnimation(this, R.anim.scan_rotate);
        mIvHomeScan.startAnimation(mRotate);
    }

    /**
     * 关闭二维码扫描动画
     */
    private void stopScanAnimation() {
    }


    private void getUserInfo() {
        UserRepository.getInstance().getUserInfo(this, new DataListener<User>() {
            @Override
            public void onSuccess(User data) {
                // Once the server returns the user, the drawer's name, avatar and sign-in state
                // are refreshed.
                if (mMenuDelegete != null) {
                    mMenuDelegete.setUserInfo();
                    mMenuDelegete.updateImage();
                    mMenuDelegete.updateSignIn();
                }
            }


        });
    }

    private void getNotice() {
        UserRepository.getInstance().getMainNotice(this, 1, 1, new DataListener<Notice>(false) {
            @Override
            public void onSuccess(Notice data) {
                Log.d("TAG_LOG", "getNotice onresponse==" + new Gson().toJson(data));
                try {
                    // Titles are joined with three leading spaces each, e.g. ["A","B"] gives "   A
                    // B". The bar is shown only when the list is non-empty.
                    if (data.result != null && data.result.size() > 0) {
                        String str = "";
                        for (int i = 0; i < data.result.size(); i++) {
                            str += "   " + data.result.get(i).title;
                        }
                        ll_notice.setVisibility(View.VISIBLE);
                        ll_notice.requestFocus();
                        tv_broadcast.setText(str);
                    }
                } catch (Exception e) {
                    Log.d("TAG_LOG", "getNotice e" + e.getMessage());
                }
            }
        });

    }


    /**
     * 获取客服电话列表
     */
    private void getPhone() {

        UserRepository.getInstance().getPhone(this, 1, new DataListener<List<CustomerPhone>>(false) {
            @Override
            public void onSuccess(List<CustomerPhone> data) {
                Log.d("TAG_LOG", "getPhone onSuccess1=" + data);
                // A null or empty response leaves any earlier list in place.
                if (data != null && data.size() > 0) {
                    Log.d("TAG_LOG", "getPhone onSuccess2=" + new Gson().toJson(data));
                    customerPhones = data;
                }
            }

        });
    }


    /**
     * Dialog 样式底部选择
     */
    private void showMapSheetDialog() {
        try {
            // No dialog is shown until getPhone has stored at least one phone.
            if (customerPhones == null || customerPhones.size() == 0) return;
            Log.d("TAG_LOG", "showMapSheetDialog");
            // Two parallel arrays: items holds the "name: phone" labels and phones holds the
            // numbers, so a dialog position indexes both.
            String[] items = new String[customerPhones.size()];
            String[] phones = new String[customerPhones.size()];
            for (int i = 0; i < customerPhones.size(); i++) {
                items[i] = customerPhones.get(i).name + ": " + customerPhones.get(i).phone;
                phones[i] = customerPhones.get(i).phone;
            }
            Log.d("TAG_LOG", "showMapSheetDialog2");
            getUiDelegate().showSheetDialog(getResources().getString(R.string.choose_customer_service), items, (dialog, itemView, position) -> {
                Log.d("TAG_LOG", "showMapSheetDialog onClick");

                //拨打客服电话
                NumberUtil.callPhone(this, phones[position]);
            }).show();
        } catch (Exception e) {
            Log.d("TAG_LOG", "showMapSheetDialog E=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
