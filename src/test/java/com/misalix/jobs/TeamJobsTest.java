package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentPurchaseMakeSureOrderAct;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.agent.ComPurchaseGoodsAct;
import com.misalix.function.agent.CurrentLevelUpgradeActivity;
import com.misalix.function.agent.InviteAgentActivity;
import com.misalix.function.agent.PurchaseAddOrderAct;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.my.UserCenterAct;
import com.misalix.function.shops.authorize.AuthorizeBookActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.set.ReceivingNotesAct;
import com.misalix.function.shops.set.ShopsAuthorizationInfoAct;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.function.shops.set.ShopsSetAct;
import com.misalix.function.shops.team.MyTeamAct;
import com.misalix.function.shops.team.SearchMyTeamAct;
import com.misalix.function.shops.team.TeamReportActivity;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradePresenterImpl;
import com.misalix.testing.StandInTest;
import com.sobot.chat.SobotChatActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 11, the Shop tab's levels, invitations, team and service (JOBS.md jobs 31 to 40).
 * Upgrade users of the seed: 13800001101 (level 5, applying for level 6, its purchases met) and
 * 13800001102 (level 6, applying for level 7, deposit and top-up still due).
 */
@Config(qualifiers = "w360dp-h1200dp")
public class TeamJobsTest extends StandInTest {

    private static final String APPLYING_FOR_6 = "13800001101";
    private static final String APPLYING_FOR_7 = "13800001102";
    private static final String SERUM = "玻尿酸补水精华液 30ml";

    @Test
    public void levelsListOpensTheConditionsOfAnUpgradableLevel() {
        signIn(APPLYING_FOR_6, PASSWORD);
        CurrentLevelUpgradeActivity levels = menu(shopTab(), "代理升级", CurrentLevelUpgradeActivity.class);
        waitFor(() -> find(root(levels), "联合创始人") != null);
        assertNotNull(row(root(levels), "升级中"));
        assertNotNull(row(root(levels), "去升级"));

        // A level already reached opens nothing.
        tapView(row(root(levels), "市级代理"));
        assertNull(nextScreen(levels));

        tapView(row(root(levels), "省级代理"));
        AgentUpgradeAct upgrade = follow(levels, AgentUpgradeAct.class);
        waitFor(() -> findContaining(root(upgrade), "累计进货满5000元") != null);
        String shown = texts(root(upgrade));
        assertTrue(shown, shown.contains("累计进货满5000元（已进货5600.00元）"));
        assertTrue(shown, shown.contains("已完成"));
        assertTrue(shown, shown.contains("上级审批通过"));
        assertEquals("申请上级审批", text(upgrade, R.id.btn_upgrade_operation));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.rtv_give_up_upgrade).getVisibility());
    }

    @Test
    public void purchaseForTheUpgradeMakesAnOrder() {
        signIn(APPLYING_FOR_6, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        assertEquals("去申请", text(upgrade, R.id.btn_upgrade_operation));
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));

        ComPurchaseGoodsAct goods = follow(upgrade, ComPurchaseGoodsAct.class);
        waitFor(() -> find(root(goods), SERUM) != null);
        tap(row(root(goods), SERUM).findViewById(R.id.tv_add_purchase));
        assertEquals("添加成功", lastToast());
        assertEquals("采购单(1)", text(goods, R.id.tv_total_num));

        tap(goods.findViewById(R.id.tv_total_num));
        PurchaseAddOrderAct order = followForResult(goods, PurchaseAddOrderAct.class);
        waitFor(() -> find(root(order), SERUM) != null);
        tap(order.findViewById(R.id.tv_submit_order));
        assertEquals("请选择商品", lastToast());

        // The upgrade still lacks 14400.00 of purchases (20000 - 5600): one serum is not enough.
        tap(order.findViewById(R.id.tv_check_all));
        tap(order.findViewById(R.id.tv_submit_order));
        assertEquals("采购金额不得小于14400.00", lastToast());

        EditText num = row(root(order), SERUM).findViewById(R.id.tv_num);
        num.setText("130");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> findContaining(root(order), "15,340.00") != null);
        tap(order.findViewById(R.id.tv_submit_order));
        AgentPurchaseMakeSureOrderAct sure = follow(order, AgentPurchaseMakeSureOrderAct.class);
        tap(sure.findViewById(R.id.tv_submit_order));
        assertEquals("请添加收货地址", lastToast());
        tap(sure.findViewById(R.id.tv_no_address));
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        shadowOf(sure).getNextStartedActivity();
        ShopAddressAct book = open(ShopAddressAct.class, pick.intent);
        waitFor(() -> findContaining(root(book), "科技园1号") != null);
        tap(rowOf(findContaining(root(book), "科技园1号")).findViewById(R.id.ll_layout));
        shadowOf(sure).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        settle();
        tap(sure.findViewById(R.id.tv_submit_order));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        OrderDetailAct detail = follow(sure, OrderDetailAct.class);
        waitFor(() -> findContaining(root(detail), "待付款") != null);
    }

    @Test
    public void topUpAmountIsCheckedAgainstItsBounds() {
        signIn(APPLYING_FOR_7, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        assertEquals("去补充", text(upgrade, R.id.btn_upgrade_operation));
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));

        PurchaseAddOrderAct order = follow(upgrade, PurchaseAddOrderAct.class);
        waitFor(() -> find(root(order), "升级货款充值") != null);
        assertNotNull(find(root(order), "升级保证金"));
        assertNotNull(find(root(order), "¥ 5000.00"));
        EditText amount = order.findViewById(R.id.et_wallet_price);
        assertEquals("10000.00", amount.getText().toString());

        String[][] cases = {{"", "输入错误金额"}, {"12.", "输入错误金额"}, {"100", "输入金额过小"}, {"60000", "输入金额过大"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            tap(order.findViewById(R.id.tv_submit_order));
            assertEquals(c[0], c[1], lastToast());
        }
    }

    @Test
    public void superiorApprovalIsAskedForAndShownAsWaiting() {
        signIn(APPLYING_FOR_6, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(6, "省级代理");
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(dialog()).contains("快去联系上家，进行审核通过吧"));

        tapView(find(dialog(), "去个人中心"));
        assertEquals(UserCenterAct.class.getName(), nextScreen(upgrade));
        waitFor(() -> "等待上级审批".equals(text(upgrade, R.id.btn_upgrade_operation)));
        assertTrue(!upgrade.findViewById(R.id.btn_upgrade_operation).isEnabled());
    }

    @Test
    public void tooSmallTeamLeadsToMyTeam() {
        signIn(APPLYING_FOR_7, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        new AgentUpgradePresenterImpl(upgrade).phpHandUpgrade("6", "7");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(dialog()).contains("不符合升级条件，请联系客服"));
        tap(dialog().findViewById(R.id.tv_dialog_right));
        assertEquals(MyTeamAct.class.getName(), nextScreen(upgrade));
    }

    @Test
    public void givingUpEndsTheApplication() {
        signIn(APPLYING_FOR_6, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(6, "省级代理");
        tap(upgrade.findViewById(R.id.rtv_give_up_upgrade));
        tap(dialog().findViewById(R.id.tv_dialog_right));
        waitFor(() -> find(dialog(), "取消成功") != null);
        assertTrue(texts(dialog()).contains("已放弃本次升级"));
        waitFor(() -> "去申请".equals(text(upgrade, R.id.btn_upgrade_operation)));
    }

    @Test
    public void inviteLinkIsCopiedAndShownAsQrCode() {
        signIn();
        InviteAgentActivity invite = menu(shopTab(), "邀请代理", InviteAgentActivity.class);
        waitFor(() -> find(root(invite), "市级代理") != null);
        assertNull(find(root(invite), "联合创始人"));

        tapView(row(root(invite), "市级代理"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(dialog().findViewById(R.id.tv_copy_link));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.url() + "s/"));

        tapView(row(root(invite), "市级代理"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_generate_qr_code) != null);
        tap(dialog().findViewById(R.id.tv_generate_qr_code));
        waitFor(() -> dialog().findViewById(R.id.iv_qr_code_logo) != null
                && dialog().findViewById(R.id.iv_qr_code_logo).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) dialog().findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void certificateShowsTheAuthorisationAndIsSavedOnLongPress() {
        signIn();
        MainActivity main = shopTab();
        tap(main.findViewById(R.id.rtv_author_book));
        AuthorizeBookActivity book = follow(main, AuthorizeBookActivity.class);
        waitFor(() -> "ZX0002".equals(text(book, R.id.tv_authorize_number)));
        assertEquals("张小二", text(book, R.id.tv_authorized_person));
        assertEquals("4403**********0022", text(book, R.id.tv_authorize_id_number));
        assertNotNull(((ImageView) book.findViewById(R.id.iv_authorize_qr_code)).getDrawable());

        shadowOf(book.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        book.findViewById(R.id.cl_authorize_root).performLongClick();
        settle();
        tap(dialog().findViewById(R.id.tv_save_images));
        assertEquals("图片已保存", lastToast());
    }

    @Test
    public void shopSettingsShowTheAuthorisationInfoAndReceivingNotes() {
        signIn();
        MainActivity main = shopTab();
        tap(main.findViewById(R.id.tv_shops_name));
        ShopsSetAct set = follow(main, ShopsSetAct.class);
        assertEquals("王大一", text(set, R.id.tv_shops_set_last_author_name));
        assertEquals("WD0001", text(set, R.id.tv_shops_set_last_author_code));

        tap(set.findViewById(R.id.tv_shops_set_author_info));
        ShopsAuthorizationInfoAct info = follow(set, ShopsAuthorizationInfoAct.class);
        waitFor(() -> find(root(info), "姓名") != null);
        String shown = texts(root(info));
        assertTrue(shown, shown.contains("张小二") && shown.contains("13800000002") && shown.contains("王大一"));

        tap(set.findViewById(R.id.tv_shops_set_receiving_notes));
        ReceivingNotesAct notes = follow(set, ReceivingNotesAct.class);
        waitFor(() -> text(notes, R.id.tv_title).length() > 0);
    }

    @Test
    public void myTeamListsMembersAndSearchFindsOne() {
        signIn();
        MyTeamAct team = menu(shopTab(), "我的团队", MyTeamAct.class);
        waitFor(() -> find(root(team), "李小三") != null);
        assertEquals("3", text(team, R.id.tv_person_self));
        assertEquals("2", text(team, R.id.tv_person_under));
        assertEquals("1", text(team, R.id.tv_person_indirect));
        assertEquals(View.GONE, team.findViewById(R.id.tv_team_report).getVisibility());

        tapView(row(root(team), "李小三"));
        ShopsCompositionInfoAct member = follow(team, ShopsCompositionInfoAct.class);
        waitFor(() -> "LX0003".equals(text(member, R.id.tv_authorize_code)));
        assertEquals("张小二", text(member, R.id.tv_superior_name));

        tap(team.findViewById(R.id.iv_under_search));
        SearchMyTeamAct search = follow(team, SearchMyTeamAct.class);
        EditText box = search.findViewById(R.id.et_search);
        // A blank search sends nothing: the search tips stay.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_info).getVisibility());

        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(root(search), "赵小四") != null);
        assertNull(find(root(search), "李小三"));
    }

    @Test
    public void teamReportListsMembersOrdersForLevelSeven() {
        signIn("13800000001", PASSWORD);
        MyTeamAct team = menu(shopTab(), "我的团队", MyTeamAct.class);
        waitFor(() -> "5".equals(text(team, R.id.tv_people_num)));
        tap(team.findViewById(R.id.tv_team_report));
        TeamReportActivity report = follow(team, TeamReportActivity.class);
        waitFor(() -> find(root(report), "ZX0002") != null);
        assertNotNull(find(root(report), "李小三"));
    }

    @Test
    public void customerServiceOpensTheChatWithTheUser() {
        signIn();
        MainActivity main = shopTab();
        tapView(find(main.findViewById(R.id.rv_content), "客服中心"));
        SobotChatActivity chat = follow(main, SobotChatActivity.class);
        assertEquals("客服中心", text(chat, R.id.sobot_chat_title));
        assertTrue(text(chat, R.id.sobot_chat_user).endsWith("-张小二-ZX0002"));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity shopTab() {
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        waitFor(() -> find(main.findViewById(R.id.rv_content), "我的团队") != null
                && !"".equals(text(main, R.id.tv_shops_name)));
        return main;
    }

    private static <T extends Activity> T menu(MainActivity main, String name, Class<T> cls) {
        tapView(find(main.findViewById(R.id.rv_content), name));
        return follow(main, cls);
    }

    private AgentUpgradeAct upgradeTo(long levelId, String levelName) {
        Intent intent = new Intent(context(), AgentUpgradeAct.class).putExtra("LevelId", levelId)
                .putExtra("LevelName", levelName);
        AgentUpgradeAct upgrade = open(AgentUpgradeAct.class, intent);
        waitFor(() -> !text(upgrade, R.id.btn_upgrade_operation).isEmpty());
        return upgrade;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private static <T extends Activity> T followForResult(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private static void tapView(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap", v);
        tap(v);
    }

    private static View row(View root, String text) {
        return rowOf(find(root, text));
    }

    private static View rowOf(View v) {
        assertNotNull("no such row", v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findContaining(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
