package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.my.EditorShopAddressAct;
import com.misalix.function.my.MarginWalletAct;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.my.UserCenterAct;
import com.misalix.function.my.WalletAct;
import com.misalix.function.my.wallet.BillRecordActivity;
import com.misalix.function.my.wallet.BillStatusDetailsActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.testing.StandInTest;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Jobs 64 to 69 of JOBS.md (Mine tab): the profile and its WeChat binding, shipping addresses,
 * wallets and their bills, recharging a wallet, withdrawing the margin and adding a bank card, as
 * the seed users 13800000002 (level 6) and 13800000001 (level 7, with a bank card).
 */
@Config(qualifiers = "w360dp-h1400dp")
public class MineJobsTest extends StandInTest {

    // ------------------------------------------------------------------ job 64

    @Test
    public void weChatIsUnboundAndBoundAgainOnTheProfile() {
        installWeChat();
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_personal_center));
        ActivityController<UserCenterAct> controller = Robolectric.buildActivity(UserCenterAct.class,
                startedScreen(main, UserCenterAct.class)).setup();
        UserCenterAct profile = controller.get();
        assertTrue(texts(profile.getWindow().getDecorView()).contains("张小二\n男\nv"));
        TextView weChat = profile.findViewById(R.id.tv_bind_wechat);
        assertEquals("zhang_x2", weChat.getText().toString());

        tap(profile.findViewById(R.id.tv_unbind_wechat));
        tap(dialogView().findViewById(R.id.tv_dialog_right));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_unbind_wechat).getVisibility());
        assertEquals("去绑定", weChat.getText().toString());
        assertEquals("未绑定微信", ((TextView) profile.findViewById(R.id.tv_wechat)).getText().toString());

        tap(profile.findViewById(R.id.rl_weChat));
        assertEquals(2, SpfUtils.getOprType(context()));
        Intent toWeChat = startedIn(null, "com.tencent.mm");
        assertNotNull("the app asked WeChat for nothing", toWeChat);
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        controller.pause();
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply("WX-CODE-BOUND"));
        waitFor(entry::isFinishing);
        controller.resume();
        assertEquals("小二微信", weChat.getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_unbind_wechat).getVisibility());
    }

    @Test
    public void aWeChatAccountBoundToAnotherUserIsNotBound() {
        signIn("13800000003", PASSWORD);
        WXEntryActivity entry = open(WXEntryActivity.class, weChatReply("WX-CODE-CANCELLING"));
        waitFor(entry::isFinishing);
        assertEquals("该微信已绑定其他账号", lastToast());
        assertFalse(SpfUtils.getUserInfoModel(context()) != null && SpfUtils.getUserInfoModel(context()).getWeChatBinding());
    }

    // ------------------------------------------------------------------ job 65

    @Test
    public void anAddressIsAddedWithTheRegionPickerAndBecomesTheDefault() {
        ShopAddressAct list = addresses();
        tap(list.findViewById(R.id.tv_add_new_address));
        Intent add = startedScreen(list, EditorShopAddressAct.class);
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, add);
        type(editor, R.id.et_name, "李四");
        type(editor, R.id.et_phone, "1391234567");
        tap(editor.findViewById(R.id.tv_area));
        for (String region : new String[]{"广东省", "深圳市", "福田区"}) {
            waitFor(() -> row(dialogView(), region) != null);
            tap(row(dialogView(), region));
        }
        assertEquals("广东省深圳市福田区", ((TextView) editor.findViewById(R.id.tv_area)).getText().toString());
        type(editor, R.id.et_detailed_address, "福华三路88号");
        tap(editor.findViewById(R.id.iv_default));
        tap(editor.findViewById(R.id.tv_save));
        assertEquals("请输入11位手机号码", lastToast());

        type(editor, R.id.et_phone, "13912345678");
        tap(editor.findViewById(R.id.tv_save));
        assertTrue(editor.isFinishing());
        assertEquals(1001, shadowOf(editor).getResultCode());
        shadowOf(list).receiveResult(add, 1001, null);
        waitFor(() -> row(list, "李四 13912345678") != null);
        View first = ((RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0);
        assertTrue(texts(first).contains("李四 13912345678"));
        assertTrue(texts(first).contains("广东省深圳市福田区福华三路88号"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void aPastedAddressIsRecognisedIntoTheFields() {
        ShopAddressAct list = addresses();
        tap(list.findViewById(R.id.tv_add_new_address));
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, startedScreen(list, EditorShopAddressAct.class));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_input_or_paste).getVisibility());
        type(editor, R.id.et_paste_address, "王五 13700001111 北京市朝阳区建国路99号");
        tap(editor.findViewById(R.id.tv_recognition));
        assertEquals("王五", ((TextView) editor.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13700001111", ((TextView) editor.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("北京市北京市朝阳区", ((TextView) editor.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("建国路99号", ((TextView) editor.findViewById(R.id.et_detailed_address)).getText().toString());
        tap(editor.findViewById(R.id.tv_save));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anAddressIsEditedAndAnotherDeleted() {
        ShopAddressAct list = addresses();
        tap(row(list, "张小二(公司)").findViewById(R.id.img_editor));
        Intent edit = startedScreen(list, EditorShopAddressAct.class);
        EditorShopAddressAct editor = open(EditorShopAddressAct.class, edit);
        type(editor, R.id.et_detailed_address, "天河路200号");
        tap(editor.findViewById(R.id.tv_save));
        shadowOf(list).receiveResult(edit, 1001, null);
        waitFor(() -> row(list, "天河路200号") != null);
        assertTrue(texts(row(list, "张小二(公司)")).contains("广东省广州市天河区天河路200号"));

        tap(row(list, "张小二(公司)").findViewById(R.id.tv_delete));
        tap(dialogView().findViewById(R.id.tv_ensure));
        waitFor(() -> row(list, "张小二(公司)") == null);
        ShopAddressAct again = open(ShopAddressAct.class);
        waitFor(() -> row(again, "张小二 13800000002") != null);
        assertEquals(null, row(again, "张小二(公司)"));
    }

    // ------------------------------------------------------------------ job 66

    @Test
    public void aWalletShowsItsBalanceAndBillsThatOpenTheirDetails() {
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_common_wallet));
        WalletAct wallet = open(WalletAct.class, startedScreen(main, WalletAct.class));
        waitFor(() -> "5,000.00".equals(text(wallet, R.id.tv_total_money)));
        assertEquals("通用钱包", text(wallet, R.id.tv_title));

        tap(wallet.findViewById(R.id.rl_bill_record));
        BillRecordActivity bills = open(BillRecordActivity.class, startedScreen(wallet, BillRecordActivity.class));
        waitFor(() -> row(bills, "订单支付") != null);
        assertEquals("订单支付\n2024-01-05 10:00:00\n-1000.00元\n余额:5000.00\n", texts(row(bills, "订单支付")));
        assertEquals("钱包充值\n2024-01-01 09:00:00\n+6000.00元\n余额:6000.00\n", texts(row(bills, "钱包充值")));

        tap(row(bills, "订单支付"));
        assertEquals("CG202401050001", startedScreen(bills, OrderDetailAct.class).getStringExtra("orderNo"));
        tap(row(bills, "钱包充值"));
        BillStatusDetailsActivity detail = open(BillStatusDetailsActivity.class, startedScreen(bills, BillStatusDetailsActivity.class));
        waitFor(() -> "+6000.00元".equals(text(detail, R.id.tv_bill_amount)));
        assertEquals("已到账", text(detail, R.id.tv_bill_pay_status));
        assertEquals("余额:6000.00", text(detail, R.id.rtv_bill_overage));
    }

    @Test
    public void theMarginWalletShowsWhatCanBeWithdrawn() {
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_my_margin_wallet));
        MarginWalletAct margin = open(MarginWalletAct.class, startedScreen(main, MarginWalletAct.class));
        waitFor(() -> "3,000.00".equals(text(margin, R.id.tv_total_money)));
        waitFor(() -> "可提现金额：1,000.00".equals(text(margin, R.id.tv_can_withdrawal)));
        assertEquals(View.VISIBLE, margin.findViewById(R.id.tv_goto_withdrawal).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The guard against double taps remembers the last tap of the test before; a test starts afresh. */
    @Before
    public void forgetTheLastTap() throws ReflectiveOperationException {
        Field last = DoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    private MainActivity mineTab() {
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
        waitFor(() -> row(list, "张小二(公司)") != null);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /**
     * WeChat installed on the phone, signed with WeChat's certificate: the SDK hands a request
     * over only to the app whose certificate it knows.
     */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        try {
            Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(context().getPackageManager()).installPackage(weChat);
    }

    /**
     * WeChat's answer to an auth request, as WeChat sends it: the SendAuth.Resp in the extras, with
     * the sender, SDK version and checksum that the SDK's handleIntent checks.
     */
    private static Intent weChatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /** The last screen of the package started from the activity (or from anywhere, when null). */
    private static Intent startedIn(Activity activity, String pkg) {
        Intent found = null;
        Intent next;
        while ((next = activity == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                found = next;
            }
        }
        return found;
    }

    private static Intent startedScreen(Activity activity, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The innermost visible list row showing the text, or null. */
    private static View row(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    View inner = child instanceof ViewGroup ? rowInside((ViewGroup) child, text) : null;
                    return inner != null ? inner : child;
                }
            }
            return null;
        }
        return view instanceof ViewGroup ? rowInside((ViewGroup) view, text) : null;
    }

    private static View rowInside(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = row(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
