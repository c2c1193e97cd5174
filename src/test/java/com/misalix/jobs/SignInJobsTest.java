/*
 * Drives the sign-in and sign-up screens end to end under Robolectric. Each test opens an
 * activity, taps its views, types into its fields, then checks the next started Intent, toasts,
 * dialogs and the values kept in SpfUtils. A screen's next Intent is read with shadowOf and handed
 * to open to bring up the following screen, so the order of taps inside a test is the user's path
 * and matters. The helpers at the end act on the latest dialog and find rows in RecyclerViews.
 * They also build the Intents that InputInviteCodeAct and AgentUpgradeAct would send, so later
 * screens can be opened directly.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.login.ForgetPassWordAct;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.login.TokenInvalidActivity;
import com.misalix.function.login.WeChatBindAct;
import com.misalix.function.my.PdfViewAct;
import com.misalix.function.my.cancel.CancelApprovalAct;
import com.misalix.function.my.withdrawal.WithdrawalAct;
import com.misalix.function.sign.BusinessSignAct;
import com.misalix.function.sign.InputInviteCodeAct;
import com.misalix.function.sign.SelectCountryAct;
import com.misalix.function.sign.SignAct;
import com.misalix.testing.StandInTest;
import com.misalix.utils.SpfUtils;
import com.misalix.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Signing in and up: agreements, WeChat login, forgotten password, registration,
 * business data, expired session, withdrawing an account cancellation.
 */
public class SignInJobsTest extends StandInTest {

    /**
     * Number for fresh registrations; both registration tests send SMS codes to it and read them
     * back through server.lastSmsCode.
     */
    private static final String NEW_PHONE = "13911112222";

    // ------------------------------------------------------------------ registration agreement

    @Test
    public void readsTheRegistrationAgreement() throws Exception {
        // The agreement link must start PdfViewAct with a webUrl extra built from the server's
        // base URL plus the registration PDF path.
        PrepareLoginAct login = open(PrepareLoginAct.class);
        tap(login.findViewById(R.id.tv_user_sign_agreement));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PdfViewAct.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "files/agreement/registration.pdf", next.getStringExtra("webUrl"));

        // Opened with the exact Intent the login choice built, so the PDF screen loads from that
        // URL.
        PdfViewAct pdf = open(PdfViewAct.class, next);
        ViewPager pages = pdf.findViewById(R.id.pdfViewPager);
        // An adapter on the ViewPager is the sign that the file is in place; reading the cache
        // file before that could find nothing.
        waitFor(() -> pages.getAdapter() != null);
        File file = new File(pdf.getCacheDir(), "pdf/registration.pdf");
        // ISO-8859-1 maps each byte to one char, so the binary PDF survives as a String and both
        // the %PDF header and the plain-text title can be searched.
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF") && body.contains("User Registration Agreement"));
        assertTrue(texts(pdf.getWindow().getDecorView()).contains("云桥用户注册协议"));
    }

    // ------------------------------------------------------------------ WeChat login

    @Test
    public void logsInWithWeChat() {
        PrepareLoginAct login = open(PrepareLoginAct.class);
        // Without the WeChat app the button stays invisible; installing it only shows on a newly
        // opened PrepareLoginAct, hence the second open.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.layout_wechat_login).getVisibility());

        installWeChatApp();
        login = open(PrepareLoginAct.class);
        View weChat = login.findViewById(R.id.layout_wechat_login);
        assertEquals(View.VISIBLE, weChat.getVisibility());
        // The agreement box is tapped before the WeChat button, and that tap is then expected to
        // leave operation type 2 in SpfUtils.
        tap(login.findViewById(R.id.iv_agreement));
        tap(weChat);
        assertEquals(2, SpfUtils.getOprType(context()));

        // The reply for a bound account must lead to MainActivity and finish the entry screen,
        // store user 2 at level 6 with a token, and reset the operation type to 0.
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply("WX-CODE-BOUND"));
        assertEquals(MainActivity.class.getName(), nextScreen(entry));
        assertTrue(entry.isFinishing());
        assertEquals("2", SpfUtils.getUserId(context()));
        assertEquals("6", SpfUtils.getLevelId(context()));
        assertFalse(SpfUtils.getToken(context()).isEmpty());
        assertEquals(0, SpfUtils.getOprType(context()));
    }

    @Test
    public void weChatLoginRoutesByAccountState() {
        // An unbound account goes to WeChatBindAct with the bind id in the bindId extra, and no
        // token is stored.
        Intent bind = loginWithWeChat("WX-CODE-NEW");
        assertEquals(WeChatBindAct.class.getName(), bind.getComponent().getClassName());
        assertEquals("oWX-new-0900", bind.getStringExtra("bindId"));
        assertTrue(SpfUtils.getToken(context()).isEmpty());

        // The CANCELLING code routes to CancelApprovalAct and the CLOSED code to WithdrawalAct.
        assertEquals(CancelApprovalAct.class.getName(), loginWithWeChat("WX-CODE-CANCELLING").getComponent().getClassName());
        assertEquals(WithdrawalAct.class.getName(), loginWithWeChat("WX-CODE-CLOSED").getComponent().getClassName());

        // The UPGRADING code routes to AgentUpgradeAct with LevelId 5 as a long extra and fromSign
        // true.
        Intent upgrade = loginWithWeChat("WX-CODE-UPGRADING");
        assertEquals(AgentUpgradeAct.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(5L, upgrade.getLongExtra("LevelId", 0));
        assertTrue(upgrade.getBooleanExtra("fromSign", false));

        // A failed authorization starts no screen, so getNextStartedActivity returns null and only
        // the toast reports it.
        assertNull(loginWithWeChat("WX-CODE-EXPIRED"));
        assertEquals("微信授权失败，请重试", lastToast());
    }

    // ------------------------------------------------------------------ forgotten password

    @Test
    public void resetsAForgottenPassword() {
        // The number arrives in the userPhone extra, and the code is requested without typing into
        // the phone field.
        Intent intent = new Intent(context(), ForgetPassWordAct.class).putExtra("userPhone", "13800000003");
        ForgetPassWordAct forget = open(ForgetPassWordAct.class, intent);
        tap(forget.findViewById(R.id.tv_get_code));
        // Whatever code the server issued last for this number is typed, so the test doesn't
        // depend on how codes are generated.
        typeInto(forget, R.id.et_code, server.lastSmsCode("13800000003"));
        tap(forget.findViewById(R.id.tv_next_step));
        // The title change shows the same activity moved from the code step to the new-password
        // step.
        assertEquals("设置新密码", title(forget));

        typeInto(forget, R.id.et_new_password1, "newpass88");
        typeInto(forget, R.id.et_new_password2, "newpass88");
        tap(forget.findViewById(R.id.tv_sure));
        assertEquals("修改成功，即将跳转到登录", lastToast());
        assertTrue(forget.isFinishing());
        // Signing in with the new password proves the server stored it.
        signIn("13800000003", "newpass88");
    }

    @Test
    public void forgottenPasswordChecksCountryPhoneCodeAndPasswords() {
        ForgetPassWordAct forget = open(ForgetPassWordAct.class);
        // Seven digits under the starting country fail the local 11-digit check.
        typeInto(forget, R.id.et_phone, "1380000");
        typeInto(forget, R.id.et_code, "123456");
        tap(forget.findViewById(R.id.tv_next_step));
        assertEquals("请输入11位手机号码", lastToast());

        // Another country: the 11-digit rule is off, the number is asked for at the server.
        tap(forget.findViewById(R.id.tv_country));
        // The picker is started for a result: it is opened from that Intent, a row is tapped, and
        // its result code and Intent are handed back through receiveResult as onActivityResult
        // would get them.
        Intent pick = shadowOf(forget).getNextStartedActivityForResult().intent;
        SelectCountryAct countries = open(SelectCountryAct.class, pick);
        tapRow(countries.findViewById(R.id.rv_content), "中国香港");
        shadowOf(forget).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+852", ((TextView) forget.findViewById(R.id.tv_country)).getText().toString());
        // With +852 the same seven digits pass locally, and the server answers that the number
        // doesn't exist.
        tap(forget.findViewById(R.id.tv_next_step));
        assertEquals("手机号不存在", lastToast());

        // An 11-digit number the server doesn't know makes sending the code fail.
        typeInto(forget, R.id.et_phone, "13900000000");
        tap(forget.findViewById(R.id.tv_get_code));
        assertEquals("验证码发送失败", lastToast());

        // No code was requested for this number, so the 123456 typed earlier stays in the field.
        // The step still advances; the code is only refused when the password is submitted, as the
        // toast below shows.
        typeInto(forget, R.id.et_phone, "13800000003");
        tap(forget.findViewById(R.id.tv_next_step));
        typeInto(forget, R.id.et_new_password1, "newpass88");
        typeInto(forget, R.id.et_new_password2, "newpass89");
        tap(forget.findViewById(R.id.tv_sure));
        // Mismatched passwords are refused before the code is checked.
        assertEquals("两次登录密码输入不一致", lastToast());

        typeInto(forget, R.id.et_new_password2, "newpass88");
        tap(forget.findViewById(R.id.tv_sure));
        // With matching passwords the submit goes out and the code 123456 is refused.
        assertEquals("验证码错误", lastToast());
        // The old password still works, so none of the failed steps changed it.
        signIn("13800000003", PASSWORD);
    }

    // ------------------------------------------------------------------ registration

    @Test
    public void registersANewAgent() {
        // The agreement box is tapped before the sign-up link, which must lead to
        // InputInviteCodeAct.
        PrepareLoginAct login = open(PrepareLoginAct.class);
        tap(login.findViewById(R.id.iv_agreement));
        tap(login.findViewById(R.id.tv_sign));
        assertEquals(InputInviteCodeAct.class.getName(), nextScreen(login));

        InputInviteCodeAct invite = open(InputInviteCodeAct.class);
        typeInto(invite, R.id.et_invite_code, "ZX0002");
        // Confirming the level dialog without scrolling must pick the level named in signIntent.
        tap(invite.findViewById(R.id.tv_belong_level));
        tapInDialog(R.id.tv_pop_sure);
        assertEquals("零售会员", ((TextView) invite.findViewById(R.id.tv_belong_level)).getText().toString());
        // Next shows a dialog naming the inviter for ZX0002; confirming it starts SignAct.
        tap(invite.findViewById(R.id.tv_next_step));
        assertTrue(dialogTexts().contains("张小二"));
        tapInDialog(R.id.tv_ensure);
        Intent toSign = shadowOf(invite).getNextStartedActivity();

        SignAct sign = open(SignAct.class, toSign);
        // SignAct shows the invite code and inviter name it received as extras, joined into one
        // line.
        assertTrue(texts(sign.getWindow().getDecorView()).contains("邀请人授权码：ZX0002 邀请人：张小二"));
        typeInto(sign, R.id.et_sign_phone, NEW_PHONE);
        tap(sign.findViewById(R.id.tv_sign_get_code));
        typeInto(sign, R.id.et_sign_code, server.lastSmsCode(NEW_PHONE));
        tap(sign.findViewById(R.id.tv_sign_next_step));
        // A correct code moves SignAct to its password step, as the title shows.
        assertEquals("请输入登录密码", title(sign));
        typeInto(sign, R.id.et_new_password, "pass1234");
        tap(sign.findViewById(R.id.tv_sure));

        // Setting the password starts BusinessSignAct, which shows the inviter, the code and the
        // new phone. A token is already stored, so the user is signed in.
        Intent toBusiness = shadowOf(sign).getNextStartedActivity();
        assertEquals(BusinessSignAct.class.getName(), toBusiness.getComponent().getClassName());
        BusinessSignAct business = open(BusinessSignAct.class, toBusiness);
        String shown = texts(business.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张小二") && shown.contains("ZX0002") && shown.contains(NEW_PHONE));
        assertFalse(SpfUtils.getToken(context()).isEmpty());
        signIn(NEW_PHONE, "pass1234");
        // The new account has level 3, the level chosen at the invite step.
        assertEquals("3", SpfUtils.getLevelId(context()));
    }

    @Test
    public void registrationChecksItsInput() {
        // Each tap of Next reports one missing item, first the invite code, then the level.
        InputInviteCodeAct invite = open(InputInviteCodeAct.class);
        tap(invite.findViewById(R.id.tv_next_step));
        assertEquals("请填写你的邀请码", lastToast());
        typeInto(invite, R.id.et_invite_code, "ZX0002");
        tap(invite.findViewById(R.id.tv_next_step));
        assertEquals("请选择你的所属等级", lastToast());
        // An unknown code is refused as soon as the level picker is tapped.
        typeInto(invite, R.id.et_invite_code, "NO0000");
        tap(invite.findViewById(R.id.tv_belong_level));
        assertEquals("邀请码不存在", lastToast());

        SignAct sign = open(SignAct.class, signIntent());
        typeInto(sign, R.id.et_sign_phone, NEW_PHONE);
        tap(sign.findViewById(R.id.tv_sign_get_code));
        // Picks a code that surely differs from the issued one: 000000, or 111111 if 000000 was
        // issued.
        typeInto(sign, R.id.et_sign_code, "000000".equals(server.lastSmsCode(NEW_PHONE)) ? "111111" : "000000");
        tap(sign.findViewById(R.id.tv_sign_next_step));
        assertEquals("验证码错误", lastToast());
        // After the wrong code the title still shows the code step.
        assertEquals("填写手机验证码", title(sign));

        typeInto(sign, R.id.et_sign_code, server.lastSmsCode(NEW_PHONE));
        tap(sign.findViewById(R.id.tv_sign_next_step));
        // A three-character password is refused.
        typeInto(sign, R.id.et_new_password, "abc");
        tap(sign.findViewById(R.id.tv_sure));
        assertEquals("请输入密码", lastToast());
        // After the tap on iv_agreement the agreement refusal appears, though the short password
        // is still in the field.
        tap(sign.findViewById(R.id.iv_agreement));
        tap(sign.findViewById(R.id.tv_sure));
        assertEquals("请同意协议", lastToast());

        // A number that is registered already: the app offers to log in instead.
        SignAct again = open(SignAct.class, signIntent());
        // The code step for an already registered number opens a dialog. Confirming it leads to
        // MainActivity signed in as user 3.
        typeInto(again, R.id.et_sign_phone, "13800000003");
        tap(again.findViewById(R.id.tv_sign_get_code));
        typeInto(again, R.id.et_sign_code, server.lastSmsCode("13800000003"));
        tap(again.findViewById(R.id.tv_sign_next_step));
        tapInDialog(R.id.tv_ensure);
        assertEquals(MainActivity.class.getName(), nextScreen(again));
        assertEquals("3", SpfUtils.getUserId(context()));
    }

    // ------------------------------------------------------------------ business data

    @Test
    public void submitsBusinessData() {
        // Adds a province with no child rows to the regions table, so it can be picked alone
        // below.
        addRows("regions", "{\"id\": 820000, \"parentId\": 0, \"name\": \"澳门特别行政区\", \"type\": \"1\"}");
        // dataStepIntent reads the signed-in user's level from SpfUtils, so signIn must come
        // before it.
        signIn("13800000004", PASSWORD);
        BusinessSignAct form = open(BusinessSignAct.class, dataStepIntent());
        assertTrue(texts(form.getWindow().getDecorView()).contains("赵小四"));

        tap(form.findViewById(R.id.rl_select_certificate_type));
        // Confirming the certificate dialog unchanged gives the ID card type.
        tapInDialog(R.id.tv_pop_sure);
        assertEquals("身份证", ((TextView) form.findViewById(R.id.tv_certificate_type)).getText().toString());
        tap(form.findViewById(R.id.rl_sign_area));
        // The area dialog's one RecyclerView shows provinces, then cities, then counties; each
        // tapped row replaces its contents.
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_area);
        tapRow(areas, "广东省");
        // From the counties, back to the provinces: one without cities is chosen alone.
        tapRow(areas, "深圳市");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_province));
        tapRow(areas, "澳门特别行政区");
        // A province without cities ends the choice at once, so only the start of the area text is
        // checked.
        assertTrue(((TextView) form.findViewById(R.id.tv_area)).getText().toString().startsWith("澳门特别行政区"));
        tap(form.findViewById(R.id.rl_sign_area));
        // The picker is opened again, so the RecyclerView is looked up in the newest dialog.
        areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_area);
        tapRow(areas, "广东省");
        // The province tab leads back to the provinces, in the same list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_province));
        tapRow(areas, "广东省");
        tapRow(areas, "深圳市");
        tapRow(areas, "南山区");
        // A full pick joins province, city and county with single spaces.
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
        typeInto(form, R.id.et_wechat, "zhao_new");
        typeInto(form, R.id.et_detailed_address, "科技园一路1号");
        tap(form.findViewById(R.id.tv_submit_info));
        // Submitting asks for confirmation, and confirming starts AgentUpgradeAct.
        tapInDialog(R.id.tv_ensure);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AgentUpgradeAct.class.getName(), next.getComponent().getClassName());

        // Reopening loads the saved data. The area comes back as country, province and county
        // without the city, next to the stored ID number.
        BusinessSignAct again = open(BusinessSignAct.class, dataStepIntent());
        String shown = texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("zhao_new") && shown.contains("科技园一路1号")
                && shown.contains("中国 广东省 南山区") && shown.contains("440301199204040044"));

        // A stored type other than the ID card comes back as that type.
        tap(again.findViewById(R.id.rl_select_certificate_type));
        // Scrolls the wheel by one row height so the next type is under the selection; settle lets
        // the scroll end before confirming.
        ListView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.lv_level);
        wheel.smoothScrollBy(wheel.getChildAt(0).getHeight(), 0);
        settle();
        tapInDialog(R.id.tv_pop_sure);
        tap(again.findViewById(R.id.tv_submit_info));
        tapInDialog(R.id.tv_ensure);
        // A third open reads back the type that was just stored.
        assertEquals("护照", textOf(open(BusinessSignAct.class, dataStepIntent()), R.id.tv_certificate_type));
    }

    @Test
    public void businessFormIgnoresGapsRefusesBadIdAndCancelsTheUpgrade() {
        // With the address emptied, submitting opens no dialog at all.
        signIn("13800000003", PASSWORD);
        BusinessSignAct form = open(BusinessSignAct.class, dataStepIntent());
        typeInto(form, R.id.et_detailed_address, "");
        tap(form.findViewById(R.id.tv_submit_info));
        assertNull(ShadowDialog.getLatestDialog());

        tap(form.findViewById(R.id.rl_sign_area));
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_area);
        // The same name is tapped twice because it is both the province row and its city row.
        tapRow(areas, "北京市");
        tapRow(areas, "北京市");
        tapRow(areas, "朝阳区");
        typeInto(form, R.id.et_detailed_address, "建国路1号");
        // With the other fields filled, a five-digit ID number is refused by its format.
        typeInto(form, R.id.et_id_num, "12345");
        tap(form.findViewById(R.id.tv_submit_info));
        assertEquals("身份证号码格式不正确", lastToast());

        // Cancelling the upgrade through the dialog's right button returns to MainActivity with
        // shouldJump 3, and a new sign-in shows applyLevelId reset to "0".
        tap(form.findViewById(R.id.tv_cancel_upgrade));
        tapInDialog(R.id.tv_dialog_right);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("shouldJump", 0));
        signIn("13800000003", PASSWORD);
        assertEquals("0", SpfUtils.getApplyLevelId(context()));
    }

    // ------------------------------------------------------------------ expired session

    @Test
    public void expiredSessionLeadsBackToTheLoginChoice() {
        // Signs in for real first, so only the token differs from a valid session.
        signIn();
        // A token the server no longer knows, as once the session has expired.
        SpfUtils.putToken(context(), "tk-expired-session");
        MainActivity main = open(MainActivity.class);
        // MainActivity's requests with the unknown token must lead it to start
        // TokenInvalidActivity.
        Intent expired = startedScreen(main, TokenInvalidActivity.class);

        TokenInvalidActivity notice = open(TokenInvalidActivity.class, expired);
        // Back is consumed (onKeyDown returns true) and the screen stays open, so the only way on
        // is the login button.
        assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(notice.isFinishing());
        tap(notice.findViewById(R.id.tv_straightway_login));
        Intent back = shadowOf(notice).getNextStartedActivity();
        assertEquals(PrepareLoginAct.class.getName(), back.getComponent().getClassName());

        PrepareLoginAct login = open(PrepareLoginAct.class, back);
        // Once the login choice is open, token and user id are empty and phone login is offered.
        assertTrue(SpfUtils.getToken(context()).isEmpty());
        assertTrue(SpfUtils.getUserId(context()).isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_phone_login).getVisibility());
    }

    // ------------------------------------------------------------------ pending cancellation

    @Test
    public void withdrawsAPendingCancellation() {
        open(PrepareLoginAct.class);
        signIn("13800000005", PASSWORD);
        // This account signs in with mStatus "2", which the cancellation screen is tested with.
        assertEquals("2", SpfUtils.getMStatus(context()));
        CancelApprovalAct approval = open(CancelApprovalAct.class);
        String shown = texts(approval.getWindow().getDecorView());
        // The screen lists the account holder, the bank and the approver with the pending mark in
        // parentheses.
        assertTrue(shown, shown.contains("钱小五") && shown.contains("工商银行")
                && shown.contains("王大一（审批中）"));

        // Withdrawing asks for confirmation. After confirming, the screen finishes and a new
        // sign-in shows mStatus "1".
        tap(approval.findViewById(R.id.tv_cancel));
        assertTrue(dialogTexts(), dialogTexts().contains("确定撤回注销申请吗？"));
        tapInDialog(R.id.tv_ensure);
        // Back to the login choice screen below it.
        assertTrue(approval.isFinishing());
        signIn("13800000005", PASSWORD);
        assertEquals("1", SpfUtils.getMStatus(context()));
    }

    @Test
    public void pendingCancellationShowsTheAccountNumberAndItsBank() {
        open(PrepareLoginAct.class);
        signIn("13800000005", PASSWORD);
        CancelApprovalAct approval = open(CancelApprovalAct.class);
        // Account number and bank sit in separate views and are read by id.
        assertEquals("6222020000000005", textOf(approval, R.id.tv_withdrawal_account));
        assertEquals("工商银行", textOf(approval, R.id.tv_beneficiary_bank));
    }

    // ------------------------------------------------------------------ helpers

    private static void tapInDialog(int id) {
        // Only the most recent dialog is searched; with none open the test fails with a message
        // instead of a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog open", dialog);
        tap(dialog.findViewById(id));
    }

    private static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String title(Activity screen) {
        // The sign-in screens share the tv_title view, whose text tells which step is showing.
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Scrolls a list row by row, as the user looks for the row that shows the text, and taps it. */
    private static void tapRow(RecyclerView list, String text) {
        // Each position is scrolled to and the looper idled 50 ms so its row gets laid out. Rows
        // not laid out have no ViewHolder and are skipped. If no row matches, the error lists the
        // whole list's text.
        settle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(text)) {
                tap(row.itemView);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A WeChat login with no one signed in; the screen WXEntryActivity opens, or null. */
    private Intent loginWithWeChat(String code) {
        // Clearing every preference first means no token or user from an earlier call in the same
        // test affects the routing.
        SpfUtils.clearAll(context());
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply(code));
        // Null when WXEntryActivity starts no screen.
        return shadowOf(entry).getNextStartedActivity();
    }

    /** SignAct as InputInviteCodeAct opens it for invite code ZX0002 and the lowest level. */
    private Intent signIntent() {
        // invitationId 2 and levelId 3 are the inviter and level that registersANewAgent reaches
        // through the real screens.
        return new Intent(context(), SignAct.class).putExtra("inviterName", "张小二").putExtra("inviterCode", "ZX0002")
                .putExtra("invitationId", 2).putExtra("levelId", 3).putExtra("levelName", "零售会员");
    }

    /** BusinessSignAct as AgentUpgradeAct opens it for the data step of an upgrade. */
    private Intent dataStepIntent() {
        // levelId comes from the signed-in user's stored level, and Integer.parseInt throws on an
        // empty value, so a user must be signed in first.
        return new Intent(context(), BusinessSignAct.class).putExtra("Type", "1").putExtra("UpgradeForm", 1)
                .putExtra("applyLevelId", 6).putExtra("levelId", Integer.parseInt(SpfUtils.getLevelId(context())));
    }
}
