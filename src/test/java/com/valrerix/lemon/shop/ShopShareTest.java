/*
 * Checks the share screen: the personal QR code, saving it to external storage and the list of
 * share targets. decode reads the QR image back with ZXing so the encoded link can be compared as
 * text. Storage refusal is simulated by putting a directory where the image file should go; the
 * tests then grant the permission through Robolectric's shadow and replay the permission result.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.mine.ShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Share and invite: the personal QR, saving it, sharing it (the share service has no app here). */
public class ShopShareTest extends ShopBase {

    /**
     * Copies the ImageView's bitmap into an ARGB pixel array and lets ZXing's MultiFormatReader
     * decode it after hybrid binarisation; it throws if no code is found and fails on a drawable
     * that is not a BitmapDrawable.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void storageGrantedAfterTheQrCodeBuildsTheShareList() throws Exception {
        loginAs("agent-token");
        UserInfo.setAID(10001);
        File image = new File(Environment.getExternalStorageDirectory(), "myCode.png");
        image.delete();
        // A directory inside the path "myCode.png" turns that path into a directory, so the screen
        // cannot write the image there.
        assertTrue("storage refused: no image can be written", new File(image, "refused").mkdirs());
        ShareActivity share = start(ShareActivity.class);
        // Without a written image the screen reports that building the share picture failed.
        waitUntil(() -> toast().startsWith("分享图片生成失败"));
        // Both the blocking directory and the path are removed, so the retry after the grant can
        // write the real file.
        new File(image, "refused").delete();
        image.delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered with the request code the screen last asked with, so the screen's
        // own permission handler runs and builds the list.
        share.onRequestPermissionsResult(shadowOf(share).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView platforms = share.findViewById(R.id.rv_share_list);
        assertEquals(5, platforms.getAdapter().getItemCount());
        // A non-empty file shows that the image was written during the grant handling.
        assertTrue(image.length() > 0);
    }

    @Test
    public void personalQrIsShownSavedAndShared() throws Exception {
        loginAs("agent-token");
        UserInfo.setAID(10001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity share = start(ShareActivity.class);
        RecyclerView platforms = share.findViewById(R.id.rv_share_list);
        // The share list only gets an adapter once the image is ready, so its count is read only
        // after that.
        waitUntil(() -> platforms.getAdapter() != null);
        assertEquals(5, platforms.getAdapter().getItemCount());
        assertTrue(texts(share), texts(share).contains("My code: 10001"));
        assertTrue(texts(share).contains("朋友圈 | 微信 | QQ | QQ空间"));
        ImageView qr = share.findViewById(R.id.iv_share_qrcode);
        // The link carries the aid set through UserInfo above, 10001.
        assertEquals("https://share.example/web/Show/index?aid=10001", decode(qr));

        File saved = new File(Environment.getExternalStorageDirectory(), "myCode.png");
        // The old file is removed first, so a length above zero proves that the long click wrote
        // it.
        saved.delete();
        qr.performLongClick();
        assertEquals("QR code saved", toast());
        assertTrue(saved.length() > 0);

        tap(share, "微信");
        // With no WeChat app installed the share fails, and the platform's message is appended to
        // "失败".
        waitUntil(() -> toast().startsWith("失败"));
        assertEquals("失败no WEIXIN app installed", toast());
    }
}
