/*
 * Shows the user's QR share code and a list of share platforms. When the user's AID is positive, a
 * background task builds a QR bitmap with the app logo. On success the bitmap is kept in bitmapNow
 * and written to myCode.png in external storage, and that file feeds the platform list. Tapping a
 * platform starts a share with this activity as the listener. A long press on the code saves the
 * bitmap to the same path again, and a later storage grant builds the list if the bitmap already
 * exists.
 */
package com.valrerix.lemon.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.umeng.message.lib.ShareTool;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareActivity extends FastTitleActivity implements UMShareListener {

    @BindView(R.id.rv_share_list)
    RecyclerView mRvShareList;
    @BindView(R.id.iv_share_qrcode)
    ImageView mIvShareQRCode;
    @BindView(R.id.tv_share_recommend_code)
    TextView tv_share_recommend_code;

    private Adapter mAdapter;
    /**
     * This is set only after the QR task succeeds. Null means no code exists yet, so the long
     * press and the permission callback both skip their work.
     */
    private Bitmap bitmapNow;//当前生成的二维码

    @Override
    public int getContentLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no positive AID, no QR code is made, the code label keeps its layout text and the
        // share list is never built.
        if (UserInfo.getAID() > 0) {
            createEnglishQRCodeWithLogo();//获取二维码
            // The trailing empty string turns the numeric AID into text, so an AID of 42 gives the
            // label prefix followed by 42.
            tv_share_recommend_code.setText(getResources().getString(R.string.label_my_code) + UserInfo.getAID() + "");
        }
        mIvShareQRCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bitmapNow != null) {
                    saveBitmapAsPng(bitmapNow);
                }
                // Returning false leaves the long press unconsumed, so the view may still run its
                // normal long-click handling.
                return false;
            }
        });
        // The permission request runs after the QR task has started. If storage is not granted
        // when the task finishes, initData shows the storage toast and builds no share list; a
        // grant that comes after the QR code builds it then.
        checkPermission();

    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftTextDrawable(R.drawable.icon_page_back_white);
        titleBar.setBackgroundResource(R.color.theme_orange);
        titleBar.setTitleMainTextColor(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarDarkMode(mContext);
    }

    @SuppressLint("StaticFieldLeak")
    private void createEnglishQRCodeWithLogo() {
        // Encoding runs off the main thread, and onPostExecute runs back on the main thread, where
        // the views and bitmapNow can be touched.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
                // The encoded text is the share page address with the user's AID as a query value.
                // The code is drawn black on white at 150 dp converted to pixels.
                return QRCodeEncoder.syncEncodeQRCode("https://share.example/web/Show/index?aid=" + UserInfo.getAID(), BGAQRCodeUtil.dp2px(ShareActivity.this, 150), Color.BLACK, Color.WHITE, logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    bitmapNow = bitmap;
                    // initData reads bitmapNow, so the field must be assigned before this call.
                    initData();
                    mIvShareQRCode.setImageBitmap(bitmap);
                } else {
                    // On failure bitmapNow stays null, so neither a long press nor a permission
                    // grant does anything.
                    LoggerManager.e("生成二维码失败");
                }
            }
        }.execute();
    }

    /**
     * 保存Bitmap至指定的路径
     *
     * @param bitmap the bitmap
     */
    private void saveBitmapAsPng(Bitmap bitmap) {
        try {
            // initData writes to this same path, so saving replaces the share file with a new PNG.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/myCode.png");
            Log.d("TAG_LOG", "file==" + file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            Toast.makeText(this, getResources().getString(R.string.toast_save_my_code_success)
                    , Toast.LENGTH_SHORT).show();
            return;
        } catch (FileNotFoundException e1) {

            // Both logged exception types and any other Throwable end at the failure toast below,
            // which asks the user to allow storage access.
            Log.d("TAG_LOG", "saveBitmapAsPng e1=" + e1.getMessage());
            e1.printStackTrace();

        } catch (IOException e2) {
            Log.d("TAG_LOG", "saveBitmapAsPng e2=" + e2.getMessage());
            e2.printStackTrace();
        } catch (Throwable e) {

        }
        Toast.makeText(this, getResources().getString(R.string.toast_save_my_code_fail)
                + "，请在系统设置中开放应用存储权限"
                , Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        try {
            // Writes the current QR bitmap to the shared myCode.png path at quality 70. The share
            // list is built from that file only if the file exists afterwards.
            String pathNow = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myCode.png";
            File filenow = null;
            try {
                File file = new File(pathNow);
                Log.d("TAG_LOG", "file==" + file.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // bitmapNow is non-null here because onPostExecute sets it before calling, and
                    // the permission callback checks it first.
                    bitmapNow.compress(Bitmap.CompressFormat.PNG, 70, fos);
                    fos.flush();
                }
                // filenow stays null when any step above throws, and that sends control to the
                // storage toast below.
                filenow = new File(pathNow);
            } catch (Throwable t) {
                Log.d("TAG_LOG", "initData e=" + t.getMessage());
            }

            if (null != filenow && filenow.exists()) {


                // The platform list comes from the share tool's file share data for this file,
                // with a fixed label string.
                mAdapter = new Adapter(R.layout.item_share_list,
                        ShareTool.getInstance().getShareFileData(this, "柠檬小宝", filenow).getPlatforms());
                mRvShareList.setAdapter(mAdapter);
                // Each tap looks up the platform at the tapped position and shares with this
                // activity as the listener, so the outcome arrives in onResult, onError or
                // onCancel.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    try {
                        SnsPlatform sp = mAdapter.getData().get(position);
                        if (null == sp.mPlatform) {
                            return;
                        }
                        ShareTool.getInstance().share(ShareActivity.this, sp.mPlatform, true, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }else{
                // Reached when the file could not be written. A later grant calls initData again
                // if the bitmap exists.
                Toast.makeText(this, "分享图片生成失败，请在系统设置中开放应用存储权限"
                        , Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }


    }

    /**
     * 权限检查
     */
    private void checkPermission() {
        // Requests the grant only when it is missing. The answer arrives later in
        // onRequestPermissionsResult.
        try {
            //检查权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Tags the storage request so that onRequestPermissionsResult can recognize its answer.
     */
    private static final int REQUESTCODE = 6001;//权限requestCode

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUESTCODE: {
                try {
                    // An empty result array, as when the request is interrupted, counts as a
                    // denial.
                    if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ShareActivity.this, "please check the storage permissions", Toast.LENGTH_SHORT).show();
                    } else if (bitmapNow != null) {
                        initData();
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the apps opened by the share flow so that the listener callbacks
        // fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API and the share tool's cache when the screen is destroyed.
        UMShareAPI.get(this).release();
        ShareTool.getInstance().clearCache();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this, "成功了", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The error's message is appended to the failure toast text.
        Toast.makeText(this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this, "取消了", Toast.LENGTH_LONG).show();

    }

    /**
     * Binds each share platform to a list row, choosing its label and icon by platform type.
     */
    class Adapter extends BaseQuickAdapter<SnsPlatform, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<SnsPlatform> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SnsPlatform item) {
            ImageView ivImage = helper.getView(R.id.iv_item_share_image);
            TextView tvName = helper.getView(R.id.tv_item_share_name);



            try {
                // Platforms that match none of the branches below get no label or icon set in this
                // method.
                if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(item.mPlatform)) {
                    tvName.setText("朋友圈");
                    ivImage.setImageResource(R.drawable.icon_share_wechat_circle);
                } else if (SHARE_MEDIA.WEIXIN.equals(item.mPlatform)) {
                    tvName.setText("微信");
                    ivImage.setImageResource(R.drawable.icon_share_wechat);
                } else if (SHARE_MEDIA.QQ.equals(item.mPlatform)) {
                    tvName.setText("QQ");
                    ivImage.setImageResource(R.drawable.icon_share_qq);
                } else if (SHARE_MEDIA.QZONE.equals(item.mPlatform)) {
                    tvName.setText("QQ空间");
                    ivImage.setImageResource(R.drawable.icon_share_qq_zoom);
                } else if (SHARE_MEDIA.SINA.equals(item.mPlatform)) {
                    tvName.setText("新浪微博");
                    ivImage.setImageResource(R.drawable.icon_share_weibo);
                } else if (SHARE_MEDIA.ALIPAY.equals(item.mPlatform)) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
