/*
 * Covers the shop form reached from the device overview. A new shop gets a name, phone, address,
 * album photo, region and position, then shows in the overview, and the server serves its uploaded
 * picture. Editing a shop opens the same form under the manage label, needs a name, and keeps the
 * map address when only the name changes. An empty new form is refused one field at a time. The
 * overview is built with a controller so pausing and resuming it makes it show the saved shop, and
 * pickPhoto hands the form a small PNG as the gallery result.
 */
package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.merchant.AddMerchantActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/** Adding and editing a shop from the device overview; an incomplete form is refused. */
public class DeviceShopTest extends DeviceSteps {

    @Test
    public void addingAShopWithPhotoRegionAndPositionListsIt() throws IOException {
        loginAgent();
        // Built with a controller instead of start so the same overview can be paused and resumed
        // later.
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        click(manager.get(), R.id.tv_add);
        AddMerchantActivity form = follow(AddMerchantActivity.class);
        // Waiting until the type field shows its default means the form has loaded before anything
        // is typed.
        waitUntil(() -> text(form, R.id.tv_add_merchant_type_choose).equals("餐饮"));
        type(form, R.id.et_add_merchant_name, "柠檬茶铺");
        type(form, R.id.et_add_merchant_tel, "13912345678");
        type(form, R.id.et_add_merchant_detail, "深南大道1号");
        pickPhoto(form);
        click(form, R.id.rl_add_merchant_area);
        // Confirming the region dialog without scrolling takes its first entries, which the
        // assertion below reads back.
        confirm();
        assertEquals("北京市 北京市 东城区", text(form, R.id.tv_add_merchant_province) + " "
                + text(form, R.id.tv_add_merchant_city) + " " + text(form, R.id.tv_add_merchant_district));
        pickPosition(form, R.id.rl_add_merchant_lat);
        assertEquals("22.600000, 114.100000", text(form, R.id.tv_add_merchant_lat_choose));

        click(form, R.id.tv_add_merchant_ok);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());
        // Pausing and resuming the overview makes it show the newly added shop.
        manager.pause().resume();
        waitUntil(() -> row(manager.get(), "柠檬茶铺") != null);
        assertTrue(texts(row(manager.get(), "柠檬茶铺")).contains("深南大道1号"));
        // The upload path of the first shop picture answers with a JPEG content type, which shows
        // the picked photo was uploaded.
        assertEquals("image/jpeg", new URL(server.baseUrl() + "/upload/shop/1.jpg").openConnection().getContentType());
    }

    @Test
    public void editingAShopNeedsANameSavesTheNewOneAndKeepsItsMapAddress() {
        loginAgent();
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        tapRow(manager.get(), "星光酒吧", R.id.iv_sho_edit);
        AddMerchantActivity form = follow(AddMerchantActivity.class);
        // An edit opens the form under the manage label, not the add one.
        assertTrue(texts(form).startsWith(form.getString(R.string.label_manage_shop)));
        waitUntil(() -> text(form, R.id.tv_add_merchant_type_choose).equals("娱乐"));
        type(form, R.id.et_add_merchant_name, "");
        click(form, R.id.tv_add_merchant_ok);
        // The emptied name is refused with an error set on the name field itself.
        assertEquals("名称不能为空", ((EditText) form.findViewById(R.id.et_add_merchant_name)).getError().toString());
        type(form, R.id.et_add_merchant_name, "星光酒馆");
        click(form, R.id.tv_add_merchant_ok);
        waitUntil(form::isFinishing);
        assertEquals("编辑成功", toast());
        manager.pause().resume();
        waitUntil(() -> row(manager.get(), "星光酒馆") != null);
        tapRow(manager.get(), "星光酒馆", R.id.iv_sho_edit);
        // The position entry still shows the shop's address rather than coordinates, since only
        // the name changed.
        assertEquals("深圳市福田区金田路8号", text(follow(AddMerchantActivity.class), R.id.tv_add_merchant_lat_choose));
    }

    @Test
    public void anIncompleteNewShopIsRefusedFieldByField() {
        loginAgent();
        AddMerchantActivity form = start(AddMerchantActivity.class);
        waitUntil(() -> text(form, R.id.tv_add_merchant_type_choose).equals("餐饮"));
        // The check stops at the first missing field, so only the name error shows.
        click(form, R.id.tv_add_merchant_ok);
        assertEquals("名称不能为空", ((EditText) form.findViewById(R.id.et_add_merchant_name)).getError().toString());
        type(form, R.id.et_add_merchant_name, "柠檬茶铺");
        type(form, R.id.et_add_merchant_tel, "13912345678");
        click(form, R.id.tv_add_merchant_ok);
        // With a name and phone but no photo, the toast asks for a picture and the form stays
        // open.
        waitUntil(() -> toast().equals("请选择图片"));
        assertTrue(!form.isFinishing());
    }

    /** Picks a small picture from the album, as the gallery would hand it back. */
    static void pickPhoto(Activity form) throws IOException {
        // The image view opens a source dialog; its album entry starts a content pick for a
        // result.
        click(form, R.id.iv_add_merchant_image);
        tapText(dialog(), "相册");
        Intent pick = nextForResult(form);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 40 by 30 bitmap, filled yellow and written as a PNG at full quality into the app's
        // cache dir, is what the form receives.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the form's own pick intent, carrying the PNG's file URI
        // as its data.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
}
