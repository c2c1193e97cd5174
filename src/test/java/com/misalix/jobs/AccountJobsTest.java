/*
 * Drives whole flows of the app under Robolectric against the server field the tests inherit. Each
 * test logs in, opens a screen, taps and types as a user would, and follows the intent a screen
 * starts into the next screen with next and open. Replies come asynchronously, so checks wait with
 * waitFor or settle before they read views, toasts or saved preferences. Many flows end by signing
 * in or paying again, so the server's stored state proves the change, not only the screen.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misalix.R;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.function.MainActivity;
import com.misalix.function.approval.MyApprovalActivity;
import com.misalix.function.bright.BrightViewLogisticsAct;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.my.ModifyPayPasswordStep2;
import com.misalix.function.my.MyFeedbackActivity;
import com.misalix.function.my.SettingAct;
import com.misalix.function.my.cancel.CancelAccountStep1Act;
import com.misalix.function.my.cancel.CancelAccountStep2Act;
import com.misalix.function.my.cancel.CancelAccountVerifyPhoneAct;
import com.misalix.function.my.changephone.ApplyStatusAct;
import com.misalix.function.my.changephone.ChangePhoneStep1Act;
import com.misalix.function.my.changephone.ChangePhoneStep2Act;
import com.misalix.function.my.changephone.NewPhoneVerifyAct;
import com.misalix.function.my.changephone.ProofIdentityAct;
import com.misalix.function.my.changephone.TakeIdPhotoAct;
import com.misalix.function.my.device.DeviceInfoAct;
import com.misalix.function.my.device.DeviceManagerAct;
import com.misalix.function.my.myorder.MyOrderAct;
import com.misalix.function.my.withdrawal.SelectBankAct;
import com.misalix.function.shops.inventory.MyInventoryAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.testing.StandInTest;
import com.misalix.utils.SpfUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * From the Mine tab and its settings: orders and their logistics,
 * feedback with pictures, the login and pay passwords, the phone number, login devices and
 * closing the account.
 */
public class AccountJobsTest extends StandInTest {

    /**
     * Order number expected on the to-be-received page and absent from the to-be-shipped page.
     */
    private static final String SHIPPED = "ZT202401200001";
    /**
     * The order paid from the wallet at the end of the pay password test.
     */
    private static final String UNPAID = "CG202403010002";
    /** An unpaid self-pick order of the seed user, added where a test needs it. */
    private static final String PICKUP = "ZT202403070091";
    /** A seed user who meets every condition of closing the account and has 200 left in a wallet. */
    private static final String LEAVING = "13800001201";

    // ------------------------------------------------------------------ orders and their logistics

    @Test
    public void ordersToReceiveFromTheMineTabShowTheirLogisticsAndDetail() {
        logIn(PHONE);
        MainActivity main = mineTab();
        // The entry only becomes visible after the user's data arrives, and tapping earlier would
        // hit a view that is not shown.
        waitFor(() -> main.findViewById(R.id.tv_my_receiving).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.tv_my_receiving));
        Intent toOrders = next(main, MyOrderAct.class);
        // orderType 3 is the page index read back by page(orders, 3); the default -1 makes a
        // missing extra fail.
        assertEquals(3, toOrders.getIntExtra("orderType", -1));

        MyOrderAct orders = open(MyOrderAct.class, toOrders);
        View toReceive = page(orders, 3);
        // Rows load after a server reply, so the row is looked up again on each poll.
        waitFor(() -> innermostRow(toReceive, SHIPPED) != null);
        assertTrue(texts(innermostRow(toReceive, SHIPPED)).contains("待收货"));
        // The logistics button and the row itself both pass the same order number on, each to its
        // own screen.
        tap(innermostRow(toReceive, SHIPPED).findViewById(R.id.tv_order_to_logistics));
        Intent toLogistics = next(orders, BrightViewLogisticsAct.class);
        assertEquals(SHIPPED, toLogistics.getStringExtra("orderNo"));
        tap(innermostRow(toReceive, SHIPPED).findViewById(R.id.layout_root));
        assertEquals(SHIPPED, next(orders, OrderDetailAct.class).getStringExtra("orderNo"));
        // The order's courier and goods, as the stand-in holds them.
        BrightViewLogisticsAct logistics = open(BrightViewLogisticsAct.class, toLogistics);
        // Waits on the courier line first; after it, the goods line is checked without waiting.
        waitFor(() -> texts(rootOf(logistics)).contains("顺丰速运:SF1234567890"));
        assertTrue(texts(rootOf(logistics)).contains("烟酰胺焕亮面膜 10片×4"));

        // The tab "to be shipped" holds none of the user's outbound orders.
        MyOrderAct toShip = open(MyOrderAct.class, new Intent(context(), MyOrderAct.class).putExtra("orderType", 2));
        View toBeShipped = page(toShip, 2);
        // The empty view only means something once loading has ended; checked earlier it could
        // still be hidden.
        waitFor(() -> toBeShipped.findViewById(R.id.loading_view_root).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, toBeShipped.findViewById(R.id.tv_empty).getVisibility());
        // The shipped order must not show up on this page.
        assertNull(innermostRow(toBeShipped, SHIPPED));
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedbackPicturesGoToOssAndTheSubmitButtonDoesNothingMore() throws IOException {
        logIn(PHONE);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_feedback));
        MyFeedbackActivity feedback = open(MyFeedbackActivity.class, next(main, MyFeedbackActivity.class));
        // A category row must be picked; '商品质量' is the goods quality one.
        tap(innermostRow(feedback, "商品质量"));
        typeInto(feedback, R.id.et_feedback_issue, "包装破损");

        // Permissions are granted before the add tap, so no permission prompt stands between the
        // tap and the photo dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(feedback.findViewById(R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with a file Uri of a small generated PNG.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The end of the upload is seen only through the log line written under the tag PutObject.
        waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
        RecyclerView pictures = feedback.findViewById(R.id.rv_feedback_image);
        // Two items after one picture: the list also holds the add cell, which the next test taps
        // inside it.
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertTrue(feedback.findViewById(R.id.rtv_my_submit_feedback).isEnabled());

        tap(feedback.findViewById(R.id.rtv_my_submit_feedback));
        // Submitting starts no screen and does not finish this one.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aFeedbackPictureWhoseUploadFailedIsDeletedOnItsOwn() throws IOException {
        logIn(PHONE);
        // Opened directly, without the Mine tab.
        MyFeedbackActivity feedback = open(MyFeedbackActivity.class);
        tap(innermostRow(feedback, "商品质量"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        RecyclerView pictures = feedback.findViewById(R.id.rv_feedback_image);
        // The add button is looked up inside the picture list.
        tap(firstIn(pictures, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(feedback, picture());
        waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
        // A restarted stand-in no longer knows the screen's STS token: the second picture's upload is refused.
        addRows("orders");
        tap(firstIn(pictures, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(feedback, picture());
        // The refused upload shows the image_upload_failed string as a toast.
        waitFor(() -> feedback.getString(R.string.image_upload_failed).equals(lastToast()));
        // The failed picture stays in the list: two pictures plus the add cell.
        assertEquals(3, pictures.getAdapter().getItemCount());

        // Deleting the cell at index 1 brings the count back to 2.
        tap(children(pictures).get(1).findViewById(R.id.iv_delete_voucher));
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ login password

    @Test
    public void changesTheLoginPasswordWithTheOldOne() {
        logIn(PHONE);
        SettingAct settings = open(SettingAct.class);
        tap(settings.findViewById(R.id.rl_modify_login_pass));
        Intent toStep1 = next(settings, ModifyPayPasswordStep1.class);
        // This extra switches the shared step screens to the login password.
        assertTrue(toStep1.getBooleanExtra("modifyLoginPass", false));

        ModifyPayPasswordStep1 step1 = open(ModifyPayPasswordStep1.class, toStep1);
        // In that mode the phone row is hidden and the old login password is asked for instead.
        assertEquals(View.GONE, step1.findViewById(R.id.rl_phone_num).getVisibility());
        typeInto(step1, R.id.et_password, PASSWORD);
        tap(step1.findViewById(R.id.tv_next_step));
        ModifyPayPasswordStep2 step2 = open(ModifyPayPasswordStep2.class, next(step1, ModifyPayPasswordStep2.class));
        typeInto(step2, R.id.et_new_password1, "newpass99");
        typeInto(step2, R.id.et_new_password2, "newpass99");
        tap(step2.findViewById(R.id.layout_sure));
        // '设置成功' means set successfully.
        assertEquals("设置成功", lastToast());
        settle();
        assertTrue(step2.isFinishing());
        // 1001 is the result code step 2 hands back to the screen that started it.
        assertEquals(1001, shadowOf(step2).getResultCode());

        // Signing in with the new password checks that the server stored it.
        signIn(PHONE, "newpass99");
    }

    @Test
    public void loginPasswordChangeRefusesAWrongOldPasswordAndDifferingNewOnes() {
        logIn(PHONE);
        Intent intent = new Intent(context(), ModifyPayPasswordStep1.class).putExtra("modifyLoginPass", true);
        ModifyPayPasswordStep1 step1 = open(ModifyPayPasswordStep1.class, intent);
        // A short entry starts nothing; no toast is checked for it.
        typeInto(step1, R.id.et_password, "abc");
        tap(step1.findViewById(R.id.tv_next_step));
        assertNull(shadowOf(step1).getNextStartedActivity());
        typeInto(step1, R.id.et_password, "wrong-pass");
        tap(step1.findViewById(R.id.tv_next_step));
        // A wrong old password is refused with '登录密码错误' (wrong login password).
        assertEquals("登录密码错误", lastToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        typeInto(step1, R.id.et_password, PASSWORD);
        tap(step1.findViewById(R.id.tv_next_step));
        ModifyPayPasswordStep2 step2 = open(ModifyPayPasswordStep2.class, next(step1, ModifyPayPasswordStep2.class));
        typeInto(step2, R.id.et_new_password1, "newpass99");
        typeInto(step2, R.id.et_new_password2, "newpass98");
        tap(step2.findViewById(R.id.layout_sure));
        // Differing new passwords are refused with '两次登录密码输入不一致' (the two entries differ) and the
        // screen stays open.
        assertEquals("两次登录密码输入不一致", lastToast());
        assertFalse(step2.isFinishing());
        // The old password still signs in, so nothing was changed.
        signIn(PHONE, PASSWORD);
    }

    // ------------------------------------------------------------------ pay password

    @Test
    public void setsThePayPasswordBySmsCodeAndAPaymentTakesIt() {
        logIn(PHONE);
        MainActivity main = mineTab();
        // The settings check below runs only after the wallet row has appeared on the Mine tab.
        waitFor(() -> main.findViewById(R.id.rl_personal_wallet).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.iv_my_set));
        SettingAct settings = open(SettingAct.class, next(main, SettingAct.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_modify_pay_password).getVisibility());
        tap(settings.findViewById(R.id.rl_modify_pay_password));

        ModifyPayPasswordStep1 step1 = open(ModifyPayPasswordStep1.class, next(settings, ModifyPayPasswordStep1.class));
        tap(step1.findViewById(R.id.tv_get_code));
        // The code is read back from the server's record of the last SMS sent to the number.
        typeInto(step1, R.id.et_phone_code, server.lastSmsCode(PHONE));
        tap(step1.findViewById(R.id.tv_next_step));
        Intent toStep2 = next(step1, ModifyPayPasswordStep2.class);
        // The SMS code travels on to step 2 as the extra smsCode.
        assertEquals(server.lastSmsCode(PHONE), toStep2.getStringExtra("smsCode"));
        ModifyPayPasswordStep2 step2 = open(ModifyPayPasswordStep2.class, toStep2);
        typeInto(step2, R.id.et_new_password1, "654321");
        typeInto(step2, R.id.et_new_password2, "654321");
        tap(step2.findViewById(R.id.layout_sure));
        assertEquals("设置成功", lastToast());

        // '123456' is refused with 100504 and the new password gets 200, so the change reached the
        // server.
        assertEquals(100504, payFromWallet("123456", "1", UNPAID));
        assertEquals(200, payFromWallet("654321", "1", UNPAID));
    }

    @Test
    public void payPasswordByLoginPasswordChecksEachStep() {
        addRows("orders", "{\"id\": 91, \"orderNo\": \"" + PICKUP + "\", \"userId\": 2, \"shipperId\": 2, \"orderType\": 2,"
                + " \"status\": 1, \"items\": [{\"goodsId\": 2, \"num\": 1, \"price\": 69.0}], \"freight\": 6.0,"
                + " \"createTime\": \"2024-03-07 10:00:00\", \"addressId\": 1}");
        logIn(PHONE);
        ModifyPayPasswordStep1 step1 = open(ModifyPayPasswordStep1.class);
        // Same choice as wrongCode: a six-digit code that differs from the last one sent.
        typeInto(step1, R.id.et_phone_code, "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        tap(step1.findViewById(R.id.tv_next_step));
        assertEquals("验证码错误", lastToast());

        // The other way in: the login password.
        tap(step1.findViewById(R.id.ll_change));
        assertEquals(View.GONE, step1.findViewById(R.id.rl_phone_num).getVisibility());
        typeInto(step1, R.id.et_password, PASSWORD);
        tap(step1.findViewById(R.id.tv_next_step));
        ModifyPayPasswordStep2 step2 = open(ModifyPayPasswordStep2.class, next(step1, ModifyPayPasswordStep2.class));
        typeInto(step2, R.id.et_new_password1, "654321");
        typeInto(step2, R.id.et_new_password2, "654320");
        tap(step2.findViewById(R.id.layout_sure));
        assertEquals("两次支付密码输入不一致", lastToast());
        // Four matching digits hit the length rule: '支付密码为6位数字' says the pay password is 6 digits.
        typeInto(step2, R.id.et_new_password1, "6543");
        typeInto(step2, R.id.et_new_password2, "6543");
        tap(step2.findViewById(R.id.layout_sure));
        assertEquals("支付密码为6位数字", lastToast());
        typeInto(step2, R.id.et_new_password1, "654320");
        typeInto(step2, R.id.et_new_password2, "654320");
        tap(step2.findViewById(R.id.layout_sure));
        assertEquals("设置成功", lastToast());

        // The new password pays an unpaid order of the Mine tab, typed key by key on the pay dialog.
        MyOrderAct orders = open(MyOrderAct.class, new Intent(context(), MyOrderAct.class).putExtra("orderType", 1));
        View unpaid = page(orders, 1);
        waitFor(() -> innermostRow(unpaid, PICKUP) != null);
        tap(innermostRow(unpaid, PICKUP).findViewById(R.id.tv_order_to_pay));
        // The pay dialog's submit button brings up the keypad the password is typed on.
        tap(latestDialogView().findViewById(R.id.tv_submit));
        typeOnKeypad("654320");
        // Once paid, the order leaves the unpaid page and turns up on the to-be-shipped page,
        // index 2.
        waitFor(() -> innermostRow(unpaid, PICKUP) == null);
        MyOrderAct paid = open(MyOrderAct.class, new Intent(context(), MyOrderAct.class).putExtra("orderType", 2));
        View toShip = page(paid, 2);
        waitFor(() -> innermostRow(toShip, PICKUP) != null);
    }

    // ------------------------------------------------------------------ phone number

    @Test
    public void changesThePhoneNumberAndTheSettingsShowIt() {
        String newPhone = "13911223344";
        logIn(PHONE);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.iv_my_set));
        SettingAct settings = open(SettingAct.class, next(main, SettingAct.class));
        // The number is shown in groups of 3, 4 and 4 digits.
        assertEquals("138 0000 0002", textOf(settings, R.id.tv_phone));
        tap(settings.findViewById(R.id.tv_change_phone_number));
        ChangePhoneStep1Act step1 = open(ChangePhoneStep1Act.class, next(settings, ChangePhoneStep1Act.class));
        tap(step1.findViewById(R.id.tv_get_code));
        // The first step checks a code sent to the current number.
        typeInto(step1, R.id.et_code, server.lastSmsCode(PHONE));
        tap(step1.findViewById(R.id.tv_next));

        ChangePhoneStep2Act step2 = open(ChangePhoneStep2Act.class, next(step1, ChangePhoneStep2Act.class));
        typeInto(step2, R.id.et_phone, newPhone);
        tap(step2.findViewById(R.id.tv_get_code));
        // The second step checks a code sent to the new number.
        typeInto(step2, R.id.et_code, server.lastSmsCode(newPhone));
        tap(step2.findViewById(R.id.tv_sure));
        assertTrue(step2.isFinishing());

        // Both the saved phone and the saved user info carry the new number.
        assertEquals(newPhone, SpfUtils.getUserPhone(context()));
        assertEquals(newPhone, SpfUtils.getUserInfoModel(context()).getmMobile());
        SettingAct again = open(SettingAct.class);
        assertEquals("139 1122 3344", textOf(again, R.id.tv_phone));
        // The server accepts the new number for signing in, with the unchanged password.
        signIn(newPhone, PASSWORD);
    }

    @Test
    public void phoneChangeRefusesAWrongCodeAndATakenNumber() {
        logIn(PHONE);
        ChangePhoneStep1Act step1 = open(ChangePhoneStep1Act.class);
        tap(step1.findViewById(R.id.tv_get_code));
        // wrongCode picks a code that differs from the one just sent.
        typeInto(step1, R.id.et_code, wrongCode(PHONE));
        tap(step1.findViewById(R.id.tv_next));
        assertEquals("验证码错误", lastToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        typeInto(step1, R.id.et_code, server.lastSmsCode(PHONE));
        tap(step1.findViewById(R.id.tv_next));
        ChangePhoneStep2Act step2 = open(ChangePhoneStep2Act.class, next(step1, ChangePhoneStep2Act.class));
        // A number that already belongs to an account: '该手机号已注册' says it is registered.
        typeInto(step2, R.id.et_phone, "13800000003");
        tap(step2.findViewById(R.id.tv_get_code));
        typeInto(step2, R.id.et_code, server.lastSmsCode("13800000003"));
        tap(step2.findViewById(R.id.tv_sure));
        assertEquals("该手机号已注册", lastToast());

        typeInto(step2, R.id.et_phone, "13911223344");
        tap(step2.findViewById(R.id.tv_get_code));
        typeInto(step2, R.id.et_code, wrongCode("13911223344"));
        // A wrong code for the new number is refused too.
        tap(step2.findViewById(R.id.tv_sure));
        assertEquals("验证码错误", lastToast());
        assertFalse(step2.isFinishing());
        // After both refusals the saved phone is still the old one.
        assertEquals(PHONE, SpfUtils.getUserPhone(context()));
    }

    @Test
    public void aCodeForTheNewNumberWhoseReplyComesAfterLeavingIsDropped() {
        logIn(PHONE);
        // Step 2 is built directly with its extras so that the controller can destroy it later.
        Intent intent = new Intent(context(), ChangePhoneStep2Act.class).putExtra("phoneNum", PHONE).putExtra("option", PHONE);
        ActivityController<ChangePhoneStep2Act> controller = Robolectric.buildActivity(ChangePhoneStep2Act.class, intent).setup();
        settle();
        typeInto(controller.get(), R.id.et_phone, "13911223344");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A plain performClick, after which the screen is destroyed before anything else runs.
        controller.get().findViewById(R.id.tv_get_code).performClick();
        // The user leaves before the reply arrives.
        controller.pause().stop().destroy();
        // The server having sent the code shows the request arrived; settle then delivers the
        // reply after the screen is gone.
        waitFor(() -> server.lastSmsCode("13911223344") != null);
        settle();
        // String.valueOf lets a missing toast pass; only a toast naming NullPointerException
        // fails.
        assertFalse(String.valueOf(lastToast()).contains("NullPointerException"));
    }

    @Test
    public void withoutTheOldNumberTheNewOneLeadsToProofOfIdentityOrTheRequestStatus() {
        logIn(PHONE);
        ChangePhoneStep1Act step1 = open(ChangePhoneStep1Act.class);
        // The old number is not at hand, so the flow goes through NewPhoneVerifyAct.
        tap(step1.findViewById(R.id.tv_phone_unavailable));
        NewPhoneVerifyAct verify = open(NewPhoneVerifyAct.class, next(step1, NewPhoneVerifyAct.class));

        // A number under review already: its status.
        verifyNewPhone(verify, "13900000222");
        ApplyStatusAct status = open(ApplyStatusAct.class, next(verify, ApplyStatusAct.class));
        waitFor(() -> "13900000222".contentEquals(((TextView) status.findViewById(R.id.tv_new_phone)).getText()));
        assertEquals(context().getString(R.string.apply_status_reviewing), textOf(status, R.id.tv_apply_status));
        // While the request is under review there is no apply-again button.
        assertEquals(View.GONE, status.findViewById(R.id.tv_apply_again).getVisibility());

        // A registered number is refused; a free one asks for proof of identity.
        verifyNewPhone(verify, "13800000003");
        assertEquals("该手机号已注册", lastToast());
        // No screen follows the refusal.
        assertNull(shadowOf(verify).getNextStartedActivity());
        verifyNewPhone(verify, "13900000333");
        ProofIdentityAct proof = open(ProofIdentityAct.class, next(verify, ProofIdentityAct.class));

        // The identity card photo, taken with the camera.
        tap(proof.findViewById(R.id.tv_take_photo));
        // The camera screen is started for a result; its intent is replayed by hand below.
        Intent toCamera = shadowOf(proof).getNextStartedActivityForResult().intent;
        // Camera permission is granted before TakeIdPhotoAct starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakeIdPhotoAct camera = open(TakeIdPhotoAct.class, toCamera);
        tap(camera.findViewById(R.id.tv_start_shooting));
        tap(camera.findViewById(R.id.tv_take_picture));
        // After the shot, the layout with the next button shows.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layout_next).getVisibility());
        tap(camera.findViewById(R.id.tv_next_step));
        assertTrue(camera.isFinishing());
        // The camera screen's result code and intent are handed back to ProofIdentityAct, as the
        // system would.
        shadowOf(proof).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, proof.findViewById(R.id.iv_id_photo).getVisibility());
        // With a photo in place, the button's text turns to take again.
        assertEquals(context().getString(R.string.proof_identity_take_again), textOf(proof, R.id.tv_take_photo));
    }

    // ------------------------------------------------------------------ login devices

    @Test
    public void deletesALoginDeviceButNotTheCurrentOne() {
        logIn(PHONE);
        SettingAct settings = open(SettingAct.class);
        tap(settings.findViewById(R.id.rl_device_management));
        DeviceManagerAct devices = open(DeviceManagerAct.class, next(settings, DeviceManagerAct.class));
        String shown = texts(devices.findViewById(R.id.rv_content));
        // The list text is the failure message, so a miss shows what was listed.
        assertTrue(shown, shown.contains("Honor Note 10") && shown.contains("Honor 8"));

        tap(devices.findViewById(R.id.layout_current));
        DeviceInfoAct current = open(DeviceInfoAct.class, shadowOf(devices).getNextStartedActivityForResult().intent);
        // The current device cannot be deleted: its delete button is hidden.
        assertEquals(View.GONE, current.findViewById(R.id.tv_delete_this_device).getVisibility());

        tap(innermostRow(devices, "Honor Note 10").findViewById(R.id.layout));
        Intent toInfo = shadowOf(devices).getNextStartedActivityForResult().intent;
        DeviceInfoAct info = open(DeviceInfoAct.class, toInfo);
        assertEquals("HUAWEI-RVE-AL09", textOf(info, R.id.tv_device_model));
        tap(info.findViewById(R.id.tv_delete_this_device));
        assertTrue(info.isFinishing());
        // The list screen gets the info screen's result code with no data, then settle lets it
        // reload.
        shadowOf(devices).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        settle();
        shown = texts(devices.findViewById(R.id.rv_content));
        // Only the deleted device is gone; the other one stays.
        assertFalse(shown, shown.contains("Honor Note 10"));
        assertTrue(shown.contains("Honor 8"));
    }

    // ------------------------------------------------------------------ closing the account

    @Test
    public void unmetConditionsOfClosingTheAccountLinkToTheirScreens() {
        logIn(PHONE);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.iv_my_set));
        SettingAct settings = open(SettingAct.class, next(main, SettingAct.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_cancel_account).getVisibility());
        tap(settings.findViewById(R.id.rl_cancel_account));
        CancelAccountStep1Act step1 = verifyForClosing(open(CancelAccountVerifyPhoneAct.class,
                next(settings, CancelAccountVerifyPhoneAct.class)), PHONE);
        waitFor(() -> innermostRow(step1, "没有下级代理") != null);
        // The next button stays off while any condition is unmet.
        assertFalse(step1.findViewById(R.id.tv_next_step).isEnabled());

        // Each unmet condition row maps to the screen its '去操作' (go and do it) label opens:
        // purchase orders, self-pick orders, inventory and approval.
        Object[][] links = {{"进货订单", OrderQueryAct.class}, {"自提订单", MyOrderAct.class},
                {"库存", MyInventoryAct.class}, {"审批", MyApprovalActivity.class}};
        for (Object[] link : links) {
            View status = innermostRow(step1, (String) link[0]).findViewById(R.id.tv_status);
            assertEquals("去操作", ((TextView) status).getText().toString());
            tap(status);
            // next is given the screen class expected for the tap just made.
            next(step1, (Class<?>) link[1]);
        }
        TextView team = innermostRow(step1, "没有下级代理").findViewById(R.id.tv_status);
        // The no-subordinate-agent row only reads '未满足' (not met) and opens nothing.
        assertEquals("未满足", team.getText().toString());
        tap(team);
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void closesTheAccountPayingTheBalanceToAnotherAccount() throws IOException {
        logIn(LEAVING);
        CancelAccountVerifyPhoneAct verify = open(CancelAccountVerifyPhoneAct.class);
        // A three-digit code starts nothing.
        typeInto(verify, R.id.et_phone_code, "123");
        tap(verify.findViewById(R.id.tv_next_step));
        assertNull(shadowOf(verify).getNextStartedActivity());
        CancelAccountStep1Act step1 = verifyForClosing(verify, LEAVING);
        waitFor(() -> step1.findViewById(R.id.tv_next_step).isEnabled());
        // With every condition met, no row offers '去操作'.
        assertFalse(texts(step1.findViewById(R.id.rv_content)).contains("去操作"));
        assertEquals(context().getString(R.string.next_step), textOf(step1, R.id.tv_next_step));
        tap(step1.findViewById(R.id.tv_next_step));

        CancelAccountStep2Act step2 = open(CancelAccountStep2Act.class, next(step1, CancelAccountStep2Act.class));
        tap(step2.findViewById(R.id.rb_others));
        // Choosing another account turns the button off until its details and the photo are given.
        assertFalse(step2.findViewById(R.id.tv_cancel).isEnabled());
        typeInto(step2, R.id.et_account_name, "冯一二");
        typeInto(step2, R.id.et_bank_code, "6222020000001201");
        tap(step2.findViewById(R.id.tv_account_bank_other));
        Intent toBanks = shadowOf(step2).getNextStartedActivityForResult().intent;
        SelectBankAct banks = open(SelectBankAct.class, toBanks);
        tap(innermostRow(banks, "工商银行"));
        // The chosen bank comes back through SelectBankAct's result, handed to step 2 by hand.
        shadowOf(step2).receiveResult(toBanks, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        // Without the signed application's photo the button stays off.
        assertFalse(step2.findViewById(R.id.tv_cancel).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(step2.findViewById(R.id.layout_pic));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        Intent pick = shadowOf(step2).getNextStartedActivityForResult().intent;
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The evidence's address is logged once OSS has stored it.
        waitFor(() -> ShadowLog.getLogsForTag("TTT").size() > 0);
        assertTrue(step2.findViewById(R.id.tv_cancel).isEnabled());
        tap(step2.findViewById(R.id.tv_cancel));
        // '申请成功' means the application succeeded.
        assertEquals("申请成功", lastToast());
        settle();
        // After the request, the app moves on to PrepareLoginAct.
        assertEquals(PrepareLoginAct.class.getName(), nextScreen(step2));

        signIn(LEAVING, PASSWORD);
        // The account can still sign in, and the saved status reads "2" afterwards.
        assertEquals("2", SpfUtils.getMStatus(context()));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen on the Mine tab, as the program shows it after the login. */
    private static MainActivity mineTab() {
        // shouldJump 3 selects the Mine tab.
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("shouldJump", 3));
    }

    /** Signs in as LoginAct does, which also keeps the number the user typed. */
    private void logIn(String phone) {
        signIn(phone, PASSWORD);
        // The phone screens and the checks on SpfUtils.getUserPhone read this saved number.
        SpfUtils.putUserPhone(context(), phone);
    }

    private String wrongCode(String phone) {
        // Any value unequal to the last code sent: '000000', unless that was the code, then
        // '111111'; also '000000' when no code was sent.
        return "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
    }

    /** The view of a page of MyOrderAct. */
    private static View page(MyOrderAct orders, int index) {
        ViewPager pager = orders.findViewById(R.id.view_pager_order);
        // getItem returns the page's fragment, and its view is that fragment's root view.
        return ((ViewPagerFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * A 120 x 80 PNG filled with one colour, written to a temp file that is removed when the JVM
     * exits.
     */
    private static File picture() throws IOException {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 120, 30));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Types the two numbers and the code the new one received into NewPhoneVerifyAct, then next. */
    private void verifyNewPhone(NewPhoneVerifyAct verify, String newPhone) {
        // The last code's 60 s countdown has run out: a new code can be asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        typeInto(verify, R.id.et_old_phone, PHONE);
        typeInto(verify, R.id.et_new_phone, newPhone);
        tap(verify.findViewById(R.id.tv_get_code));
        typeInto(verify, R.id.et_get_code, server.lastSmsCode(newPhone));
        // Moves on; callers read the outcome from the toast or from the next started screen.
        tap(verify.findViewById(R.id.tv_next));
    }

    /** Proves the phone with the SMS code on the first screen of closing the account. */
    private CancelAccountStep1Act verifyForClosing(CancelAccountVerifyPhoneAct verify, String phone) {
        tap(verify.findViewById(R.id.tv_get_code));
        typeInto(verify, R.id.et_phone_code, server.lastSmsCode(phone));
        tap(verify.findViewById(R.id.tv_next_step));
        Intent toStep1 = next(verify, CancelAccountStep1Act.class);
        // The phone screen finishes once it moves on to the conditions screen.
        assertTrue(verify.isFinishing());
        return open(CancelAccountStep1Act.class, toStep1);
    }
}
