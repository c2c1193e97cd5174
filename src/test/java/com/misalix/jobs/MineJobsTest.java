/*
 * Robolectric tests that drive the Mine tab's screens as seeded users. Each test signs in, taps
 * through real views and waits for the asynchronous replies from the `server` that StandInTest
 * provides. Each next screen is opened from the Intent its predecessor started, so a test follows
 * the user's own path from the Mine tab into the profile, addresses, wallets, recharges,
 * withdrawals and bank cards. Robolectric does not pass results between activities built
 * separately, so the tests hand each finished screen's result code and Intent back to its caller
 * with receiveResult. The private helpers at the end share the navigation and voucher picking, and
 * write the PNG pictures the pickers receive, some carrying a card number as a QR code.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.my.EditorShopAddressAct;
import com.misalix.function.my.MarginWalletAct;
import com.misalix.function.my.SettingAct;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.my.UserCenterAct;
import com.misalix.function.my.WalletAct;
import com.misalix.function.my.wallet.BillRecordActivity;
import com.misalix.function.my.wallet.BillStatusDetailsActivity;
import com.misalix.function.my.wallet.WalletRechargeActivity;
import com.misalix.function.my.wallet.WalletRechargeNewActivity;
import com.misalix.function.my.withdrawal.AddBankInfoAct;
import com.misalix.function.my.withdrawal.MyBankCardAct;
import com.misalix.function.my.withdrawal.ReservePhoneVerifyAct;
import com.misalix.function.my.withdrawal.ScanningBankCardAct;
import com.misalix.function.my.withdrawal.SelectBankAct;
import com.misalix.function.my.withdrawal.WithdrawalAct;
import com.misalix.function.my.withdrawal.WithdrawalRecordAct;
import com.misalix.function.my.withdrawal.WithdrawalSucAct;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.testing.StandInTest;
import com.misalix.utils.SpfUtils;
import com.misalix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The Mine tab: the profile and its WeChat binding, shipping addresses,
 * wallets and their bills, recharging a wallet, withdrawing the margin and adding a bank card, as
 * the seed users 13800000002 (level 6) and 13800000001 (level 7, with a bank card).
 */
public class MineJobsTest extends StandInTest {

    // ------------------------------------------------------------------ WeChat binding

    @Test
    public void weChatIsUnboundAndBoundAgainOnTheProfile() {
        // The profile is built through a controller rather than open, so the test can pause it
        // while the WeChat reply screen runs and resume it afterwards. The WeChat app is installed
        // before anything is tapped, so the bind tap has a WeChat package to address.
        installWeChatApp();
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_personal_center));
        ActivityController<UserCenterAct> controller = Robolectric.buildActivity(UserCenterAct.class,
                startedScreen(main, UserCenterAct.class)).setup();
        UserCenterAct profile = controller.get();
        // texts gathers the visible strings one per line, so this checks that the name, the gender
        // and the start of the level label appear one after another.
        assertTrue(texts(profile.getWindow().getDecorView()).contains("张小二\n男\nv"));
        TextView weChat = profile.findViewById(R.id.tv_bind_wechat);
        assertEquals("zhang_x2", weChat.getText().toString());

        // Unbinding goes through the confirmation dialog's right-hand button. Afterwards the
        // unbind control hides, and both labels fall back to the unbound wording.
        tap(profile.findViewById(R.id.tv_unbind_wechat));
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_unbind_wechat).getVisibility());
        assertEquals("去绑定", weChat.getText().toString());
        assertEquals("未绑定微信", ((TextView) profile.findViewById(R.id.tv_wechat)).getText().toString());

        // While unbound, tapping the WeChat row starts a bind. The stored operation type must read
        // 2 by then, and the Intent addressed to the WeChat package must carry a SendAuth request
        // that asks for the user-info scope.
        tap(profile.findViewById(R.id.rl_weChat));
        assertEquals(2, SpfUtils.getOprType(context()));
        Intent toWeChat = startedIn(null, "com.tencent.mm");
        assertNotNull("the app asked WeChat for nothing", toWeChat);
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        // With the profile paused, opening WXEntryActivity with a reply that holds an auth code
        // plays back WeChat's answer. The entry screen finishes once the bind is handled, and only
        // after resume is the profile expected to show the new nickname and the unbind control
        // again.
        controller.pause();
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply("WX-CODE-BOUND"));
        waitFor(entry::isFinishing);
        controller.resume();
        assertEquals("小二微信", weChat.getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_unbind_wechat).getVisibility());
    }

    /**
     * The server ties this reply's code to an account already bound elsewhere, so the bind ends in
     * the refusal toast. The last assertion passes when no user info is stored or when the stored
     * profile reports no WeChat binding.
     */
    @Test
    public void aWeChatAccountBoundToAnotherUserIsNotBound() {
        signIn("13800000003", PASSWORD);
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply("WX-CODE-CANCELLING"));
        waitFor(entry::isFinishing);
        assertEquals("该微信已绑定其他账号", lastToast());
        assertFalse(SpfUtils.getUserInfoModel(context()) != null && SpfUtils.getUserInfoModel(context()).getWeChatBinding());
    }

    // ------------------------------------------------------------------ shipping addresses

    @Test
    public void anAddressIsAddedWithTheRegionPickerAndBecomesTheDefault() {
        // The first save uses a ten-digit phone so that the eleven-digit check fires before
        // anything is sent. The region dialog is walked one level at a time, waiting for each
        // province, city and district row to load before tapping it.
        ShopAddressAct list = addresses();
        tap(list.findViewById(R.id.tv_add_new_address));
        Intent add = startedScreen(list, EditorShopAddressAct.class);
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, add);
        typeInto(editor, R.id.et_name, "李四");
        typeInto(editor, R.id.et_phone, "1391234567");
        tap(editor.findViewById(R.id.tv_area));
        for (String region : new String[]{"广东省", "深圳市", "福田区"}) {
            waitFor(() -> innermostRow(latestDialogView(), region) != null);
            tap(innermostRow(latestDialogView(), region));
        }
        assertEquals("广东省深圳市福田区", ((TextView) editor.findViewById(R.id.tv_area)).getText().toString());
        typeInto(editor, R.id.et_detailed_address, "福华三路88号");
        // The default toggle is switched on before saving, which is why the new address must come
        // first in the list with its default badge visible.
        tap(editor.findViewById(R.id.iv_default));
        tap(editor.findViewById(R.id.tv_save));
        assertEquals("请输入11位手机号码", lastToast());

        typeInto(editor, R.id.et_phone, "13912345678");
        tap(editor.findViewById(R.id.tv_save));
        assertTrue(editor.isFinishing());
        // The editor finishes with result code 1001. The test replays that code to the list, the
        // list reloads, and its first RecyclerView child must then be the new address with region
        // and street joined.
        assertEquals(1001, shadowOf(editor).getResultCode());
        shadowOf(list).receiveResult(add, 1001, null);
        waitFor(() -> innermostRow(list, "李四 13912345678") != null);
        View first = ((RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0);
        assertTrue(texts(first).contains("李四 13912345678"));
        assertTrue(texts(first).contains("广东省深圳市福田区福华三路88号"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
    }

    /**
     * The clipboard is filled before the editor opens, so the editor finds the text on start,
     * shows the paste area and offers the text in a dialog. Using it splits the line into name,
     * phone, region and street. For a municipality, the region names the city twice, as province
     * and as city.
     */
    @Test
    public void anAddressCopiedBeforeAddingIsRecognisedAndOfferedForTheFields() {
        ShopAddressAct list = addresses();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "王五 13700001111 北京市朝阳区建国路99号"));
        tap(list.findViewById(R.id.tv_add_new_address));
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, startedScreen(list, EditorShopAddressAct.class));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_input_or_paste).getVisibility());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && latestDialogView().findViewById(R.id.tv_use) != null);
        assertTrue(texts(latestDialogView()).contains("王五"));
        tap(latestDialogView().findViewById(R.id.tv_use));
        assertEquals("王五 13700001111 北京市朝阳区建国路99号", textOf(editor, R.id.et_paste_address));
        assertEquals("王五", textOf(editor, R.id.et_name));
        assertEquals("13700001111", textOf(editor, R.id.et_phone));
        assertEquals("北京市北京市朝阳区", textOf(editor, R.id.tv_area));
        assertEquals("建国路99号", textOf(editor, R.id.et_detailed_address));
        tap(editor.findViewById(R.id.tv_save));
        assertTrue(editor.isFinishing());
    }

    /**
     * After one address is edited and result 1001 is replayed, the list shows the new street
     * joined to the unchanged region. Deleting another needs the dialog's confirm button. A
     * freshly opened list then shows that the delete reached the server and not just the adapter.
     */
    @Test
    public void anAddressIsEditedAndAnotherDeleted() {
        ShopAddressAct list = addresses();
        tap(innermostRow(list, "张小二(公司)").findViewById(R.id.img_editor));
        Intent edit = startedScreen(list, EditorShopAddressAct.class);
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, edit);
        typeInto(editor, R.id.et_detailed_address, "天河路200号");
        tap(editor.findViewById(R.id.tv_save));
        shadowOf(list).receiveResult(edit, 1001, null);
        waitFor(() -> innermostRow(list, "天河路200号") != null);
        assertTrue(texts(innermostRow(list, "张小二(公司)")).contains("广东省广州市天河区天河路200号"));

        tap(innermostRow(list, "张小二(公司)").findViewById(R.id.tv_delete));
        tap(latestDialogView().findViewById(R.id.tv_ensure));
        waitFor(() -> innermostRow(list, "张小二(公司)") == null);
        // The test waits for a row that survives, so the new list has loaded before the deleted
        // row is checked as absent. An empty list that is still loading would pass that check too.
        ShopAddressAct again = open(ShopAddressAct.class);
        waitFor(() -> innermostRow(again, "张小二 13800000002") != null);
        assertEquals(null, innermostRow(again, "张小二(公司)"));
    }

    // ------------------------------------------------------------------ wallets and their bills

    @Test
    public void aWalletShowsItsBalanceAndBillsThatOpenTheirDetails() {
        // The figures agree. A recharge of 6000.00 brought the balance to 6000.00, and an order
        // payment of 1000.00 took it down to 5000.00, the total the wallet header shows. Each bill
        // row joins title, time, signed amount and running balance.
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_common_wallet));
        WalletAct wallet = open(WalletAct.class, startedScreen(main, WalletAct.class));
        waitFor(() -> "5,000.00".equals(textOf(wallet, R.id.tv_total_money)));
        assertEquals("通用钱包", textOf(wallet, R.id.tv_title));

        tap(wallet.findViewById(R.id.rl_bill_record));
        BillRecordActivity bills = open(BillRecordActivity.class, startedScreen(wallet, BillRecordActivity.class));
        waitFor(() -> innermostRow(bills, "订单支付") != null);
        assertEquals("订单支付\n2024-01-05 10:00:00\n-1000.00元\n余额:5000.00\n", texts(innermostRow(bills, "订单支付")));
        assertEquals("钱包充值\n2024-01-01 09:00:00\n+6000.00元\n余额:6000.00\n", texts(innermostRow(bills, "钱包充值")));

        // An order-payment bill opens the order details with its order number as the extra. A
        // recharge bill opens its own status page, which shows the arrival state and the balance
        // after it.
        tap(innermostRow(bills, "订单支付"));
        assertEquals("CG202401050001", startedScreen(bills, OrderDetailAct.class).getStringExtra("orderNo"));
        tap(innermostRow(bills, "钱包充值"));
        BillStatusDetailsActivity detail = open(BillStatusDetailsActivity.class, startedScreen(bills, BillStatusDetailsActivity.class));
        waitFor(() -> "+6000.00元".equals(textOf(detail, R.id.tv_bill_amount)));
        assertEquals("已到账", textOf(detail, R.id.tv_bill_pay_status));
        assertEquals("余额:6000.00", textOf(detail, R.id.rtv_bill_overage));
    }

    // ------------------------------------------------------------------ wallet recharges

    @Test
    public void aWalletIsRechargedWithAnAmountAndAVoucher() {
        // Confirm checks its inputs in a fixed order. With no amount it asks for one. With an
        // amount but no voucher it asks for an attachment. Only with both does it finish and open
        // the recharge order, whose number starts with CZ. The total copies the amount as it is
        // typed.
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_common_wallet));
        WalletAct wallet = open(WalletAct.class, startedScreen(main, WalletAct.class));
        tap(wallet.findViewById(R.id.tv_charge));
        WalletRechargeNewActivity recharge = open(WalletRechargeNewActivity.class,
                startedScreen(wallet, WalletRechargeNewActivity.class));
        waitFor(() -> "钱包充值".equals(textOf(recharge, R.id.tv_wallet_recharge_name)));
        assertEquals("普通钱包充值", textOf(recharge, R.id.title_text));

        tap(recharge.findViewById(R.id.rtv_confirm_recharge));
        assertEquals("请输入充值金额", lastToast());
        typeInto(recharge, R.id.et_wallet_recharge_amount, "500");
        assertEquals("500", textOf(recharge, R.id.tv_wallet_recharge_total_money));
        tap(recharge.findViewById(R.id.rtv_confirm_recharge));
        assertEquals("请上传附件", lastToast());

        pickVoucher(recharge);
        tap(recharge.findViewById(R.id.rtv_confirm_recharge));
        waitFor(recharge::isFinishing);
        OrderDetailAct order = open(OrderDetailAct.class, startedScreen(recharge, OrderDetailAct.class));
        waitFor(() -> textOf(order, R.id.tv_order_no).startsWith("CZ"));
        // The decor text is also the failure message, so a missing amount shows what the order
        // screen actually displayed.
        assertTrue(texts(order.getWindow().getDecorView()), texts(order.getWindow().getDecorView()).contains("500.00"));
    }

    @Test
    public void aLevelSevenMemberRechargesWithoutAVoucherAndConfirmsTheOrder() {
        // Opened directly with wallet type 1, the recharge screen for the level-seven user hides
        // the voucher grid. An amount alone is then enough, and the flow goes on to order
        // confirmation with PageIndex 1 instead of to order details.
        signIn("13800000001", PASSWORD);
        WalletRechargeNewActivity recharge = open(WalletRechargeNewActivity.class,
                new Intent(context(), WalletRechargeNewActivity.class).putExtra("Wallet_Type", 1));
        waitFor(() -> "钱包充值".equals(textOf(recharge, R.id.tv_wallet_recharge_name)));
        assertEquals(View.GONE, recharge.findViewById(R.id.rv_recharge_annex).getVisibility());
        typeInto(recharge, R.id.et_wallet_recharge_amount, "300");
        tap(recharge.findViewById(R.id.rtv_confirm_recharge));
        waitFor(recharge::isFinishing);
        assertEquals(1, startedScreen(recharge, OrderConfirmActivity.class).getIntExtra("PageIndex", 0));
    }

    @Test
    public void aVoucherWhoseUploadFailedIsDeletedFromTheGridAlone() {
        // After one voucher uploads, a second pick whose upload fails leaves three items in the
        // grid. Deleting the second child must remove exactly one item, bringing the count to two.
        signIn();
        WalletRechargeNewActivity recharge = open(WalletRechargeNewActivity.class,
                new Intent(context(), WalletRechargeNewActivity.class).putExtra("Wallet_Type", 1));
        waitFor(() -> "钱包充值".equals(textOf(recharge, R.id.tv_wallet_recharge_name)));
        pickVoucher(recharge);
        // A restarted stand-in no longer honours the STS token the screen holds: the next upload fails.
        addRows("exchangeCodes");
        tap(recharge.findViewById(R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(recharge, picture(null));
        waitFor(() -> "图片上传失败".equals(lastToast()));

        RecyclerView grid = recharge.findViewById(R.id.rv_recharge_annex);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid.getChildAt(1).findViewById(R.id.iv_delete_voucher));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aRedemptionCodeAppliedBeforeAnAmountLeavesNothingToPay() {
        // Applying a code before any amount is typed gives a 100.0 discount with nothing left to
        // pay. The amount field shows 0.00 and no negative figure.
        signIn();
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class,
                new Intent(context(), WalletRechargeActivity.class).putExtra("Wallet_Type", 1));
        tap(recharge.findViewById(R.id.view_redemption_code));
        ((EditText) latestDialogView().findViewById(R.id.et_redemption_code)).setText("DK202403000001");
        tap(latestDialogView().findViewById(R.id.tv_ensure));
        waitFor(() -> "-¥100.0".equals(textOf(recharge, R.id.tv_less_amount)));
        assertEquals("0.00", textOf(recharge, R.id.et_recharge_amount));
    }

    /**
     * Native graphics mode gives Bitmaps real pixels, which the colour check on the previewed
     * picture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRechargeVoucherCountsForConfirmOnceUploadedAndItsThumbnailOpensItself() {
        signIn();
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class,
                new Intent(context(), WalletRechargeActivity.class).putExtra("Wallet_Type", 1));
        View confirm = recharge.findViewById(R.id.rtv_confirm_recharge);
        RecyclerView grid = recharge.findViewById(R.id.rv_recharge_annex);
        typeInto(recharge, R.id.et_recharge_amount, "500");
        pickVoucher(recharge);
        // Confirm is expected to turn enabled once the amount is set and the first voucher has
        // uploaded.
        waitFor(confirm::isEnabled);
        // A restarted stand-in no longer honours the STS token the screen holds: the next upload fails.
        addRows("exchangeCodes");
        tap(firstIn(grid, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(recharge, picture("6222020000001234"));
        waitFor(() -> "图片上传失败".equals(lastToast()));
        assertEquals(3, grid.getAdapter().getItemCount());

        // The picture not uploaded opens as itself (the one with the code printed on it), not as the uploaded one.
        tap(grid.getChildAt(1).findViewById(R.id.iv_payment_voucher_upload));
        // The preview pages through two pictures and opens at index 1, the one tapped. picture
        // fills its background with rgb(30,120,200), where red and blue differ by 170, while the
        // QR code over the middle is black and white, where red equals blue. A difference under 40
        // at the centre therefore means the card picture is shown.
        ViewPager pages = firstOfType(latestDialogView(), ViewPager.class);
        assertNotNull("no preview", pages);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        Bitmap shown = shownPicture(pages);
        assertNotNull("no picture on screen", shown);
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Math.abs(Color.red(middle) - Color.blue(middle)) < 40);
        // Back dismisses the preview dialog, and settle lets the dismissal finish before the grid
        // is tapped again.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle();

        // A picture whose upload failed counts for confirm neither when the amount changes nor when another is picked.
        tap(grid.getChildAt(0).findViewById(R.id.iv_delete_voucher));
        assertEquals(2, grid.getAdapter().getItemCount());
        typeInto(recharge, R.id.et_recharge_amount, "600");
        assertFalse(confirm.isEnabled());
        tap(firstIn(grid, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(recharge, picture(null));
        assertFalse(confirm.isEnabled());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        settle();
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void aVoucherStillBeingCompressedWhenTheRechargeIsLeftIsNotUploaded() {
        // The controller is driven through pause, stop and destroy right after the pick. The two
        // settles give queued main-thread work room to run before the test checks that no
        // PutObject log reports UploadSuccess.
        signIn();
        ActivityController<WalletRechargeActivity> controller = Robolectric.buildActivity(WalletRechargeActivity.class,
                new Intent(context(), WalletRechargeActivity.class).putExtra("Wallet_Type", 1)).setup();
        settle();
        WalletRechargeActivity recharge = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(recharge.findViewById(R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(recharge, picture(null));
        // The user leaves before the picture has been compressed: nothing is stored after the screen's cleanup.
        controller.pause().stop().destroy();
        settle();
        settle();
        assertFalse(ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
    }

    // ------------------------------------------------------------------ margin withdrawals

    @Test
    public void theMarginIsWithdrawnToTheBoundCardWithTheSmsCode() {
        // The level-seven user's margin wallet holds 20,000.00, of which 5,000.00 may be
        // withdrawn. Withdrawing all of it must leave 15,000.00, with 0.00 withdrawable, once the
        // margin screen is reopened with type 3. The keypad code is read from the server's record
        // of the last SMS sent to that phone.
        signIn("13800000001", PASSWORD);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_margin_wallet));
        MarginWalletAct margin = open(MarginWalletAct.class, startedScreen(main, MarginWalletAct.class));
        waitFor(() -> "可提现金额：5,000.00".equals(textOf(margin, R.id.tv_can_withdrawal)));
        assertEquals("20,000.00", textOf(margin, R.id.tv_total_money));
        tap(margin.findViewById(R.id.tv_goto_withdrawal));
        WithdrawalAct withdrawal = open(WithdrawalAct.class, startedScreen(margin, WithdrawalAct.class));
        waitFor(() -> "6225880000000001".equals(textOf(withdrawal, R.id.tv_withdrawal_account)));
        assertEquals("王大一", textOf(withdrawal, R.id.tv_payee_name));
        assertEquals("招商银行", textOf(withdrawal, R.id.tv_beneficiary_bank));
        assertEquals("5,000.00元", textOf(withdrawal, R.id.tv_withdrawal_amount));

        tap(withdrawal.findViewById(R.id.tv_withdrawal));
        typeOnKeypad(server.lastSmsCode("13800000001"));
        WithdrawalSucAct done = open(WithdrawalSucAct.class, startedScreen(withdrawal, WithdrawalSucAct.class));
        waitFor(() -> "处理中".equals(textOf(done, R.id.tv_submit_success)));
        assertEquals("5,000.00元", textOf(done, R.id.tv_withdrawal_amount));

        // The record list is opened from the withdrawal screen, not the success screen, and its
        // pending row must carry the withdrawn amount.
        tap(withdrawal.findViewById(R.id.tv_withdrawal_record));
        WithdrawalRecordAct records = open(WithdrawalRecordAct.class, startedScreen(withdrawal, WithdrawalRecordAct.class));
        waitFor(() -> innermostRow(records, "处理中") != null);
        assertTrue(texts(innermostRow(records, "处理中")).contains("5,000.00"));
        MarginWalletAct after = open(MarginWalletAct.class, new Intent(context(), MarginWalletAct.class).putExtra("type", 3));
        waitFor(() -> "15,000.00".equals(textOf(after, R.id.tv_total_money)));
        waitFor(() -> "可提现金额：0.00".equals(textOf(after, R.id.tv_can_withdrawal)));
    }

    @Test
    public void aWithdrawalNeedsABoundCardAndTheRightSmsCode() {
        // The level-six user has no card, so the payee name loads but withdrawing stops at the
        // bind-card toast. Signing in again switches to the user who has a card.
        signIn();
        WithdrawalAct noCard = open(WithdrawalAct.class);
        waitFor(() -> "张小二".equals(textOf(noCard, R.id.tv_payee_name)));
        tap(noCard.findViewById(R.id.tv_withdrawal));
        assertEquals("请先绑定银行卡", lastToast());

        signIn("13800000001", PASSWORD);
        WithdrawalAct withdrawal = open(WithdrawalAct.class);
        waitFor(() -> "6225880000000001".equals(textOf(withdrawal, R.id.tv_withdrawal_account)));
        tap(withdrawal.findViewById(R.id.tv_withdrawal));
        String code = server.lastSmsCode("13800000001");
        // The test picks whichever of two fixed codes differs from the one sent, so the typed code
        // is always wrong. No next screen opens, and both margin figures keep their earlier
        // values.
        typeOnKeypad(code.equals("098765") ? "012345" : "098765");
        settle();
        assertEquals(null, nextScreen(withdrawal));
        MarginWalletAct margin = open(MarginWalletAct.class, new Intent(context(), MarginWalletAct.class).putExtra("type", 3));
        waitFor(() -> "20,000.00".equals(textOf(margin, R.id.tv_total_money)));
        waitFor(() -> "可提现金额：5,000.00".equals(textOf(margin, R.id.tv_can_withdrawal)));
    }

    // ------------------------------------------------------------------ bank cards

    @Test
    public void aBankCardIsAddedAfterTheReservedPhoneIsVerified() {
        // The route runs Mine tab, settings, bank cards, add. Cardholder and ID number come filled
        // in from the profile. SelectBankAct's own result code and Intent are replayed to the add
        // screen, which then names the chosen bank.
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.iv_my_set));
        SettingAct settings = open(SettingAct.class, startedScreen(main, SettingAct.class));
        tap(settings.findViewById(R.id.rl_my_bank_card));
        MyBankCardAct cards = open(MyBankCardAct.class, startedScreen(settings, MyBankCardAct.class));
        tap(cards.findViewById(R.id.layout_add_bank));
        Intent addIntent = startedScreen(cards, AddBankInfoAct.class);
        AddBankInfoAct add = open(AddBankInfoAct.class, addIntent);
        waitFor(() -> "张小二".equals(textOf(add, R.id.tv_cardholder)));
        assertEquals("440301199002020022", textOf(add, R.id.tv_identity_number));

        typeInto(add, R.id.et_bank_code, "6222020000001234");
        tap(add.findViewById(R.id.tv_bank));
        Intent banksIntent = startedScreen(add, SelectBankAct.class);
        SelectBankAct banks = open(SelectBankAct.class, banksIntent);
        waitFor(() -> innermostRow(banks, "中国工商银行") != null);
        tap(innermostRow(banks, "中国工商银行"));
        shadowOf(add).receiveResult(banksIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", textOf(add, R.id.tv_bank));

        // A ten-digit reserved phone is refused before the verify screen opens. The verify screen
        // shows the eleven digits grouped three, four and four.
        typeInto(add, R.id.et_mobile_phone, "1381234567");
        tap(add.findViewById(R.id.tv_next_step));
        assertEquals("请输入11位手机号码", lastToast());
        typeInto(add, R.id.et_mobile_phone, "13812345678");
        tap(add.findViewById(R.id.tv_next_step));
        Intent verifyIntent = startedScreen(add, ReservePhoneVerifyAct.class);
        ReservePhoneVerifyAct verify = open(ReservePhoneVerifyAct.class, verifyIntent);
        assertEquals("138 1234 5678", textOf(verify, R.id.tv_reserve_phone));
        typeInto(verify, R.id.et_code, server.lastSmsCode("13812345678"));
        tap(verify.findViewById(R.id.tv_sure));
        assertEquals("绑定成功", lastToast());
        // The verification result 1003 goes to the add screen, whose own result then goes on to
        // the card list. Only after both hops does the list show the card and the replace label. A
        // new withdrawal screen then confirms that the server holds the card.
        assertEquals(1003, shadowOf(verify).getResultCode());

        shadowOf(add).receiveResult(verifyIntent, 1003, shadowOf(verify).getResultIntent());
        shadowOf(cards).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.layout_bank_info).getVisibility());
        assertEquals("更换银行卡", textOf(cards, R.id.tv_add_bank));
        WithdrawalAct withdrawal = open(WithdrawalAct.class);
        waitFor(() -> "6222020000001234".equals(textOf(withdrawal, R.id.tv_withdrawal_account)));
        assertEquals("中国工商银行", textOf(withdrawal, R.id.tv_beneficiary_bank));
    }

    @Test
    public void aResentCodeWhoseReplyComesAfterLeavingTheVerificationIsDropped() {
        // The verify screen receives the card request model directly. Idling 600 ms runs the
        // delayed main-thread tasks queued during setup before the resend tap. Destroying the
        // screen and then waiting until the server records the code makes the resend's reply land
        // after the screen is gone.
        signIn();
        BindCardApplyRespModel card = new BindCardApplyRespModel();
        card.setMobile("13812345678");
        card.setBankName("中国工商银行");
        card.setBankCardNo("6222020000001234");
        ActivityController<ReservePhoneVerifyAct> controller = Robolectric.buildActivity(ReservePhoneVerifyAct.class,
                new Intent(context(), ReservePhoneVerifyAct.class).putExtra("reqModel", card)).setup();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.get().findViewById(R.id.tv_get_code).performClick();
        // The user leaves before the reply to the resend arrives.
        controller.pause().stop().destroy();
        waitFor(() -> server.lastSmsCode("13812345678") != null);
        settle();
        // A NullPointerException there would reach the user as the toast of a failed request.
        assertFalse(String.valueOf(lastToast()).contains("NullPointerException"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedCardPhotoFillsInTheCardNumberAndOtherPhotosAreRefused() {
        // A plain picture is refused with a toast and the scanner stays open. After tv_again, a
        // picture carrying the number as a QR code is accepted and the scanner finishes with 1002.
        // The add screen spaces the number out, so spaces are stripped before comparing.
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AddBankInfoAct add = open(AddBankInfoAct.class);
        tap(add.findViewById(R.id.iv_bank_take));
        Intent scanIntent = startedScreen(add, ScanningBankCardAct.class);
        ScanningBankCardAct scan = open(ScanningBankCardAct.class, scanIntent);

        pickPhoto(scan, picture(null));
        tap(scan.findViewById(R.id.tv_sure));
        waitFor(() -> "输入图像不是银行卡的图像，请重新尝试".equals(lastToast()));
        assertFalse(scan.isFinishing());

        tap(scan.findViewById(R.id.tv_again));
        pickPhoto(scan, picture("6222020000005678"));
        tap(scan.findViewById(R.id.tv_sure));
        waitFor(scan::isFinishing);
        assertEquals(1002, shadowOf(scan).getResultCode());
        shadowOf(add).receiveResult(scanIntent, 1002, shadowOf(scan).getResultIntent());
        assertEquals("6222020000005678", textOf(add, R.id.et_bank_code).replace(" ", ""));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity mineTab() {
        // Leaves MainActivity on the Mine tab, where callers tap their way on.
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tv_main_tab_my));
        return main;
    }

    /** The seed user's addresses, reached from the Mine tab through the profile. */
    private ShopAddressAct addresses() {
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_personal_center));
        UserCenterAct profile = open(UserCenterAct.class, startedScreen(main, UserCenterAct.class));
        tap(profile.findViewById(R.id.rl_address));
        ShopAddressAct list = open(ShopAddressAct.class, startedScreen(profile, ShopAddressAct.class));
        // Waiting for a seeded address row means the list has loaded before any caller taps or
        // counts rows.
        waitFor(() -> innermostRow(list, "张小二(公司)") != null);
        return list;
    }

    /** Picks a picture in the gallery as the recharge voucher and waits for its upload to OSS. */
    private void pickVoucher(Activity recharge) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The add button opens a dialog whose select-photo choice leads to the gallery pick below.
        tap(recharge.findViewById(R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(recharge, picture(null));
        // The upload is not shown; the app logs it once OSS has stored the picture.
        waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
    }

    /** Picks the picture in the phone's album on the card scanner and waits until it shows. */
    private static void pickPhoto(ScanningBankCardAct scan, File picture) {
        tap(scan.findViewById(R.id.iv_album));
        ImageView shown = scan.findViewById(R.id.iv_result);
        // Clearing the drawable first means the wait passes only once the newly picked picture is
        // shown, not one left from an earlier pick. settle then lets the remaining work finish.
        shown.setImageDrawable(null);
        pickFromGallery(scan, picture);
        waitFor(() -> shown.getDrawable() != null);
        settle();
    }

    /**
     * A photo: of a bank card when a card number is given (the number printed as a QR code, which
     * the stand-in's OCR reads), otherwise of something else.
     */
    private File picture(String cardNo) {
        // The QR code is 200 by 200, offset by (114, 35), which centres it: (428 − 200) / 2 = 114
        // and (270 − 200) / 2 = 35. The centre pixel (214, 135) therefore falls inside the code.
        Bitmap bitmap = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        if (cardNo != null) {
            try {
                BitMatrix code = new QRCodeWriter().encode(cardNo, BarcodeFormat.QR_CODE, 200, 200);
                for (int x = 0; x < 200; x++) {
                    for (int y = 0; y < 200; y++) {
                        bitmap.setPixel(114 + x, 35 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                // A failed encode becomes an AssertionError, so the test fails without declaring a
                // checked exception.
                throw new AssertionError(e);
            }
        }
        // Files are named after the card number, or "photo" when there is none. Every plain
        // picture therefore rewrites the same file in the cache directory.
        File file = new File(context().getCacheDir(), (cardNo == null ? "photo" : cardNo) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the QR modules are kept exactly for the reader, and the quality
            // argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
