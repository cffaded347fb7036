package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.device.ChangePriceActivity;
import com.valrerix.lemon.module.device.DeviceBinderSettingActivity;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.device.ErrorDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A device's detail and what is changed from it. */
public class DeviceDetailTest extends DeviceSteps {

    /** The detail of a device, opened as DeviceDetailActivity.to does, once loaded. */
    private static ActivityController<DeviceDetailActivity> detail(String id) {
        // Login comes before buildActivity because setup runs the lifecycle through onResume at
        // once, and the screen's first request needs the session.
        loginAgent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("DEVICE_ID", id);
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
        // Waits for the binder line as well, which is "No permission" when no binder is shown, so
        // every test starts from a detail whose load has finished.
        waitUntil(() -> text(detail.get(), R.id.tv_device_detail_id).equals(id) && !text(detail.get(), R.id.tv_device_detail_call_binder).isEmpty());
        return detail;
    }

    /** Comes back to the detail, which reloads; waits until the view shows the text. */
    private static void backTo(ActivityController<DeviceDetailActivity> detail, int id, String shown) {
        // Only onPause and onResume run; the activity is not recreated, so the caller's controller
        // and views stay valid.
        detail.pause().resume();
        waitUntil(() -> text(detail.get(), id).equals(shown));
    }

    /**
     * Fills et_change_rate, the field of the share and deposit dialogs; the remark dialog has its
     * own input.
     */
    private static void typeInDialog(String text) {
        ((EditText) dialog().findViewById(R.id.et_change_rate)).setText(text);
    }

    private static void okInDialog() {
        dialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void aDevicesDetailShowsItsStateSlotsAndBinder() {
        // Reaches the detail the way a user does, from the shop's device list and the row's edit
        // button, unlike the other tests, which build it directly.
        DeviceListActivity list = openShopDevices("柠檬咖啡馆");
        tapRow(list, "LM100001", R.id.device_edit);
        DeviceDetailActivity detail = follow(DeviceDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_device_detail_call_binder).equals("Binder phone:13800000002"));
        String shown = texts(detail);
        // Labels and values are separate TextViews, so each label such as "Status: " is followed
        // by " | " and then its value.
        assertTrue(shown, shown.contains("LM100001 | Status:  | Online | IP:  | 10.0.0.11 | Borrowable:  | 3 pcs | Returnable:  | 2 pcs"
                + " | Price:  | 2.00 yuan/h | Edit | Shop share: 30% | Edit | Current deposit: 99.00 yuan | Edit | Remark:  | 收银台旁"));
        // Slot 5 shows the id of the bank it holds; slot 6 has none and shows only an Eject
        // action.
        assertTrue(shown, shown.contains("5 | Borrowable:  | ID: B0005 | Power bank"));
        assertTrue(shown, shown.contains("6 | Returnable:  | Eject"));
    }

    @Test
    public void aPowerBankIsEjectedFromItsSlot() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        // Tapping a bank's row asks for confirmation first, which confirm answers.
        row(detail.get(), "ID: B0001").performClick();
        assertTrue(texts(dialog()).contains("Eject this power bank?"));
        confirm();
        // Borrowable drops from 3 to 2 once the server has ejected B0001, and the reloaded list no
        // longer has its row.
        waitUntil(() -> text(detail.get(), R.id.tv_device_detail_can_borrow).equals("2 pcs"));
        assertEquals("Ejected", toast());
        assertEquals(null, row(detail.get(), "ID: B0001"));
    }

    @Test
    public void thePriceIsChangedOnItsScreen() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.tv_device_detail_price_btn);
        ChangePriceActivity price = follow(ChangePriceActivity.class);
        assertEquals("Current price: 2.00 yuan/h", text(price, R.id.tv_change_price_price));
        type(price, R.id.et_change_price_money, "3.5");
        click(price, R.id.tv_change_price_ok);
        // The price screen finishes itself after a save the server accepted, so this wait also
        // waits for the request.
        waitUntil(price::isFinishing);
        assertEquals("修改成功", toast());
        // The entered 3.5 comes back with two decimals after the detail reloads.
        backTo(detail, R.id.tv_device_detail_price, "3.50 yuan/h");
    }

    @Test
    public void thePriceTakesTwoWholeDigitsAndOneDecimal() {
        loginAgent();
        ChangePriceActivity price = start(ChangePriceActivity.class);
        EditText money = price.findViewById(R.id.et_change_price_money);
        // Keys are appended one by one so the input filter sees each keystroke. The expected path:
        // "." becomes "0.", then "5" gives "0.5", and the second decimal "5" and the later keys
        // are refused.
        for (String key : new String[]{".", "5", "5", "1", "2"}) {
            money.append(key);
        }
        assertEquals("0.5", money.getText().toString());
        money.setText("");
        // "1" and "2" fill both whole digits and "3" is refused; then "." and "5" give 12.5.
        for (String key : new String[]{"1", "2", "3", ".", "5"}) {
            money.append(key);
        }
        assertEquals("12.5", money.getText().toString());
    }

    @Test
    public void theShopShareIsChangedInItsDialog() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.tv_device_detail_participation_btn);
        // The dialog opens on the current split, with the agent getting the rest: 100 − 30 = 70%.
        assertTrue(texts(dialog()).contains("Shop share: 30% | Agent share: 70%"));
        typeInDialog("45");
        okInDialog();
        waitUntil(() -> text(detail.get(), R.id.iv_device_detail_binder_rate).equals("Shop share: 45%"));
        assertEquals("修改成功", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyOrOutOfRangeShareIsRefused() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.tv_device_detail_participation_btn);
        // OK on an empty field is refused with a toast and sends nothing.
        okInDialog();
        assertEquals("Enter the share ratio", toast());
        // The range check fires as the text changes, before any tap. OK on the same 101 then
        // brings a different refusal.
        typeInDialog("101");
        assertEquals("Out of range", toast());
        okInDialog();
        assertEquals("Enter a reasonable value", toast());
        // A refused value keeps the dialog open; only the cancel icon closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.iv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDepositIsChangedAndOneBelow99Refused() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.tv_device_detail_deposit_btn);
        // 50 is under the 99 minimum, so it is refused and the dialog stays open for the second
        // try.
        typeInDialog("50");
        okInDialog();
        assertEquals("The deposit is at least 99 yuan", toast());
        typeInDialog("199");
        okInDialog();
        // 199 is accepted and shown with two decimals, and the dialog closes.
        waitUntil(() -> text(detail.get(), R.id.iv_device_detail_binder_deposit).equals("Current deposit: 199.00 yuan"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRemarkIsEditedAndAnEmptyOneRefused() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.v_device_detail_remark_change);
        // The remark dialog's field carries the same text as its hint and its empty-input toast.
        EditText input = dialog().findViewById(R.id.et_base_fragment_dialog_input);
        assertEquals("Enter a remark", input.getHint().toString());
        okInDialog();
        assertEquals("Enter a remark", toast());
        input.setText("门口左侧");
        okInDialog();
        waitUntil(() -> text(detail.get(), R.id.tv_device_detail_remark).equals("门口左侧"));
        assertEquals("Saved", toast());
    }

    @Test
    public void theBinderIsCalledOrSetUpWhenThereIsNone() {
        // The grant comes before the detail opens, so a tap on the binder line goes straight out
        // as ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.tv_device_detail_call_binder);
        // The detail was built with buildActivity, not started, so the next started activity is
        // the call itself.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13800000002", call.getAction() + " " + call.getData());
        // LM100002 has no binder; on LM100006 the agent is only authorised, so the binder lookup is refused.
        for (String id : new String[]{"LM100002", "LM100006"}) {
            ActivityController<DeviceDetailActivity> unbound = detail(id);
            // Both cases show the same line. A tap on it then opens the binder settings instead of
            // placing a call.
            assertEquals("No permission", text(unbound.get(), R.id.tv_device_detail_call_binder));
            click(unbound.get(), R.id.tv_device_detail_call_binder);
            DeviceBinderSettingActivity settings = follow(DeviceBinderSettingActivity.class);
            assertEquals("None/None", text(settings, R.id.tv_device_binder_phone_name));
            // With no binder there is nothing to delete, so the delete action is not shown.
            assertFalse(settings.findViewById(R.id.tv_device_binder_delete).isShown());
        }
    }

    @Test
    public void theBinderIsReplacedByAUserLookedUpByPhone() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.iv_device_detail_setting_binder);
        DeviceBinderSettingActivity settings = follow(DeviceBinderSettingActivity.class);
        assertEquals("13800000002/王小二", text(settings, R.id.tv_device_binder_phone_name));
        type(settings, R.id.et_name, "13800000003");
        // A full number triggers a lookup as the text changes, and the user found is written back
        // into the field after the number.
        waitUntil(() -> text(settings, R.id.et_name).equals("13800000003/赵三"));
        // another number, which no user has: OK then binds no one
        type(settings, R.id.et_name, "13900000009");
        waitUntil(() -> toast().equals("No such user"));
        // settle waits until no request is running, so the binder line checked next reflects
        // anything this OK might have sent.
        click(settings, R.id.tv_device_binder_ok);
        settle();
        assertEquals("13800000002/王小二", text(settings, R.id.tv_device_binder_phone_name));
        type(settings, R.id.et_name, "13800000003");
        waitUntil(() -> text(settings, R.id.et_name).equals("13800000003/赵三"));
        click(settings, R.id.tv_device_binder_ok);
        // The screen's binder line switches to the new user once the server has saved it.
        waitUntil(() -> text(settings, R.id.tv_device_binder_phone_name).equals("13800000003/赵三"));
        assertEquals("Saved", toast());
        // The detail's call line shows the new binder's number after its reload.
        backTo(detail, R.id.tv_device_detail_call_binder, "Binder phone:13800000003");
    }

    @Test
    public void theBinderIsRemoved() {
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        click(detail.get(), R.id.iv_device_detail_setting_binder);
        DeviceBinderSettingActivity settings = follow(DeviceBinderSettingActivity.class);
        click(settings, R.id.tv_device_binder_delete);
        // Removing the binder sets the line back to the placeholder shown for a device without
        // one.
        waitUntil(() -> text(settings, R.id.tv_device_binder_phone_name).equals("None/None"));
        assertEquals("Deleted", toast());
        assertFalse(settings.findViewById(R.id.tv_device_binder_delete).isShown());
        // After removal the detail shows the same line as a device that never had a binder.
        backTo(detail, R.id.tv_device_detail_call_binder, "No permission");
    }

    @Test
    public void anAbnormalBatteryShowsWhereItIsAndIsEjected() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<DeviceDetailActivity> detail = detail("LM100001");
        // The row of B0005, the abnormal bank here, opens the error screen instead of the eject
        // dialog.
        row(detail.get(), "ID: B0005").performClick();
        ErrorDeviceActivity error = follow(ErrorDeviceActivity.class);
        waitUntil(() -> text(error, R.id.tv_error_device_phone).equals("Phone: 13800000001"));
        assertEquals("Terminal no.: LM100001 | Shop: 李代理", text(error, R.id.tv_error_device_number) + " | " + text(error, R.id.tv_error_device_name));
        click(error, R.id.v_error_device_tel);
        // Only the dialled number in the intent's data is checked, not its action.
        assertEquals("tel:13800000001", String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));
        // Ejecting from the error screen asks for no confirmation; the toast shows once the server
        // has answered.
        click(error, R.id.v_error_device_pop);
        waitUntil(() -> toast().equals("Ejected"));
        // After the reload the field under that id reads 3 pcs.
        backTo(detail, R.id.tv_device_detail_can_lock_free, "3 pcs");
    }
}
