/*
 * Drives the Shop tab's agent features: the level list and upgrade conditions, purchase and top-up
 * for an upgrade, superior approval and giving up, invitations, the authorisation certificate,
 * shop settings, the team list and report, the menu grid and customer service. Tests sign in as
 * one of several seed users, and each one's level and upgrade state decides what the screens show.
 * `shopTab`, `menu` and `upgradeTo` open the starting screens and wait until server data fills
 * them, and `followForResult` follows a screen started for a result. Screens that hand a result
 * back are driven by replaying that result with Robolectric's `receiveResult`.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Shop tab's levels, invitations, team and service.
 * Upgrade users of the seed: 13800001101 (level 5, applying for level 6, its purchases met) and
 * 13800001102 (level 6, applying for level 7, deposit and top-up still due).
 */
public class TeamJobsTest extends StandInTest {

    private static final String APPLYING_FOR_6 = "13800001101";
    private static final String APPLYING_FOR_7 = "13800001102";
    private static final String SERUM = "玻尿酸补水精华液 30ml";

    @Test
    public void levelsListOpensTheConditionsOfAnUpgradableLevel() {
        signIn(APPLYING_FOR_6, PASSWORD);
        CurrentLevelUpgradeActivity levels = menu(shopTab(), "代理升级", CurrentLevelUpgradeActivity.class);
        waitFor(() -> viewWithText(rootOf(levels), "联合创始人") != null);
        // One level shows as being upgraded to and another as open for upgrade, which matches an
        // account applying for level 6.
        assertNotNull(rowWithText(rootOf(levels), "升级中"));
        assertNotNull(rowWithText(rootOf(levels), "去升级"));

        // A level already reached opens nothing.
        tapView(rowWithText(rootOf(levels), "市级代理"));
        // Tapping a level already reached starts no activity.
        assertNull(nextScreen(levels));

        tapView(rowWithText(rootOf(levels), "省级代理"));
        AgentUpgradeAct upgrade = openNext(levels, AgentUpgradeAct.class);
        waitFor(() -> viewContaining(rootOf(upgrade), "累计进货满5000元") != null);
        String shown = texts(rootOf(upgrade));
        // The purchase condition shows the target and the amount bought: 5600.00 ≥ 5000, so it
        // reads as done. The approval step is what remains, which is why the button asks for it.
        assertTrue(shown, shown.contains("累计进货满5000元（已进货5600.00元）"));
        assertTrue(shown, shown.contains("已完成"));
        assertTrue(shown, shown.contains("上级审批通过"));
        assertEquals("申请上级审批", textOf(upgrade, R.id.btn_upgrade_operation));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.rtv_give_up_upgrade).getVisibility());
    }

    @Test
    public void purchaseForTheUpgradeMakesAnOrder() {
        signIn(APPLYING_FOR_6, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        assertEquals("去申请", textOf(upgrade, R.id.btn_upgrade_operation));
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));

        ComPurchaseGoodsAct goods = openNext(upgrade, ComPurchaseGoodsAct.class);
        waitFor(() -> viewWithText(rootOf(goods), SERUM) != null);
        tap(rowWithText(rootOf(goods), SERUM).findViewById(R.id.tv_add_purchase));
        // Adding the serum to the purchase list raises the count in the bottom bar to 1.
        assertEquals("添加成功", lastToast());
        assertEquals("采购单(1)", textOf(goods, R.id.tv_total_num));

        tap(goods.findViewById(R.id.tv_total_num));
        // The purchase list is started for a result, so it is followed through `followForResult`
        // rather than `openNext`.
        PurchaseAddOrderAct order = followForResult(goods, PurchaseAddOrderAct.class);
        waitFor(() -> viewWithText(rootOf(order), SERUM) != null);
        tap(order.findViewById(R.id.tv_submit_order));
        // Submitting with no row checked is refused.
        assertEquals("请选择商品", lastToast());

        // The upgrade still lacks 14400.00 of purchases (20000 - 5600): one serum is not enough.
        tap(order.findViewById(R.id.tv_check_all));
        tap(order.findViewById(R.id.tv_submit_order));
        assertEquals("采购金额不得小于14400.00", lastToast());

        EditText num = rowWithText(rootOf(order), SERUM).findViewById(R.id.tv_num);
        // 130 units give a total of 15,340.00, which is 118 a unit and above the 14400.00 still
        // needed.
        num.setText("130");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> viewContaining(rootOf(order), "15,340.00") != null);
        tap(order.findViewById(R.id.tv_submit_order));
        AgentPurchaseMakeSureOrderAct sure = openNext(order, AgentPurchaseMakeSureOrderAct.class);
        tap(sure.findViewById(R.id.tv_submit_order));
        // Submitting without a receiving address is refused with a toast. The address book is then
        // opened through the empty-address view.
        assertEquals("请添加收货地址", lastToast());
        tap(sure.findViewById(R.id.tv_no_address));
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        // Also taking the plain started-activity entry keeps that queue in step, so a later
        // `openNext` does not pick up the address book.
        shadowOf(sure).getNextStartedActivity();
        ShopAddressAct book = open(ShopAddressAct.class, pick.intent);
        waitFor(() -> viewContaining(rootOf(book), "科技园1号") != null);
        tap(rowOf(viewContaining(rootOf(book), "科技园1号")).findViewById(R.id.ll_layout));
        // The address book's result is replayed into the confirm screen by hand, because
        // Robolectric does not deliver it between two separately opened activities.
        shadowOf(sure).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        settle();
        tap(sure.findViewById(R.id.tv_submit_order));
        // The order is created on the server first, so the test waits until the detail screen has
        // been started.
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        OrderDetailAct detail = openNext(sure, OrderDetailAct.class);
        waitFor(() -> viewContaining(rootOf(detail), "待付款") != null);
    }

    @Test
    public void topUpAmountIsCheckedAgainstItsBounds() {
        signIn(APPLYING_FOR_7, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        assertEquals("去补充", textOf(upgrade, R.id.btn_upgrade_operation));
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));

        PurchaseAddOrderAct order = openNext(upgrade, PurchaseAddOrderAct.class);
        waitFor(() -> viewWithText(rootOf(order), "升级货款充值") != null);
        assertNotNull(viewWithText(rootOf(order), "升级保证金"));
        assertNotNull(viewWithText(rootOf(order), "¥ 5000.00"));
        EditText amount = order.findViewById(R.id.et_wallet_price);
        // The amount field is prefilled with 10000.00 for an account whose deposit and top-up are
        // still due.
        assertEquals("10000.00", amount.getText().toString());

        // An empty amount and one ending in a dot are refused as malformed, 100 is under the lower
        // bound and 60000 is over the upper one. Each case is passed as the assertion message so a
        // failure names its input.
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
        // Asking for approval opens a dialog telling the user to contact the superior.
        assertTrue(texts(latestDialogView()).contains("快去联系上家，进行审核通过吧"));

        tapView(viewWithText(latestDialogView(), "去个人中心"));
        assertEquals(UserCenterAct.class.getName(), nextScreen(upgrade));
        waitFor(() -> "等待上级审批".equals(textOf(upgrade, R.id.btn_upgrade_operation)));
        // Once asked, the button shows the waiting state and is disabled so the request cannot be
        // sent twice.
        assertTrue(!upgrade.findViewById(R.id.btn_upgrade_operation).isEnabled());
    }

    @Test
    public void tooSmallTeamLeadsToMyTeam() {
        signIn(APPLYING_FOR_7, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(7, "联合创始人");
        // The presenter is called directly with the current and target level ids. The server
        // answer opens the dialog that sends the user to the team.
        new AgentUpgradePresenterImpl(upgrade).phpHandUpgrade("6", "7");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(latestDialogView()).contains("不符合升级条件，请联系客服"));
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        // The dialog's right button opens MyTeamAct.
        assertEquals(MyTeamAct.class.getName(), nextScreen(upgrade));
    }

    @Test
    public void givingUpEndsTheApplication() {
        signIn(APPLYING_FOR_6, PASSWORD);
        AgentUpgradeAct upgrade = upgradeTo(6, "省级代理");
        // Backing out of the counting dialog gives up nothing, also after its 3 seconds.
        tap(upgrade.findViewById(R.id.rtv_give_up_upgrade));
        // Backing out closes the counting dialog without confirming.
        ShadowDialog.getLatestDialog().onBackPressed();
        long end = System.currentTimeMillis() + 4_000;
        // The wait uses wall-clock time past the dialog's 3 seconds, so a countdown still running
        // after dismissal would have had time to act.
        waitFor(() -> System.currentTimeMillis() > end);
        settle();
        assertNull(viewWithText(latestDialogView(), "取消成功"));

        tap(upgrade.findViewById(R.id.rtv_give_up_upgrade));
        // Confirming with the right button gives up the application. The button then goes back to
        // its apply state.
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        waitFor(() -> viewWithText(latestDialogView(), "取消成功") != null);
        assertTrue(texts(latestDialogView()).contains("已放弃本次升级"));
        waitFor(() -> "去申请".equals(textOf(upgrade, R.id.btn_upgrade_operation)));
    }

    @Test
    public void inviteLinkIsCopiedAndShownAsQrCode() {
        signIn();
        InviteAgentActivity invite = menu(shopTab(), "邀请代理", InviteAgentActivity.class);
        waitFor(() -> viewWithText(rootOf(invite), "市级代理") != null);
        // The seed user can invite to a lower level but not to the top one.
        assertNull(viewWithText(rootOf(invite), "联合创始人"));

        tapView(rowWithText(rootOf(invite), "市级代理"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(latestDialogView().findViewById(R.id.tv_copy_link));
        String link = clipboard();
        // The copied link points at the test server under the `s/` path.
        assertTrue(link, link.startsWith(server.url() + "s/"));

        // The invite dialog is opened again, because copying the link closed it.
        tapView(rowWithText(rootOf(invite), "市级代理"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_generate_qr_code) != null);
        tap(latestDialogView().findViewById(R.id.tv_generate_qr_code));
        waitFor(() -> latestDialogView().findViewById(R.id.iv_qr_code_logo) != null
                && latestDialogView().findViewById(R.id.iv_qr_code_logo).getVisibility() == View.VISIBLE);
        // The logo becomes visible once the code is drawn, and the code image then holds a
        // drawable.
        assertNotNull(((ImageView) latestDialogView().findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void certificateShowsTheAuthorisationAndIsSavedOnLongPress() {
        signIn();
        MainActivity main = shopTab();
        tap(main.findViewById(R.id.rtv_author_book));
        AuthorizeBookActivity book = openNext(main, AuthorizeBookActivity.class);
        waitFor(() -> "ZX0002".equals(textOf(book, R.id.tv_authorize_number)));
        assertEquals("张小二", textOf(book, R.id.tv_authorized_person));
        // The certificate masks the middle of the ID number.
        assertEquals("4403**********0022", textOf(book, R.id.tv_authorize_id_number));
        assertNotNull(((ImageView) book.findViewById(R.id.iv_authorize_qr_code)).getDrawable());

        // Storage permission is granted first so that saving the image does not stop at a
        // permission request.
        shadowOf(book.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        book.findViewById(R.id.cl_authorize_root).performLongClick();
        settle();
        tap(latestDialogView().findViewById(R.id.tv_save_images));
        assertEquals("图片已保存", lastToast());
    }

    @Test
    public void shopSettingsShowTheAuthorisationInfoAndReceivingNotes() {
        signIn();
        MainActivity main = shopTab();
        tap(main.findViewById(R.id.tv_shops_name));
        ShopsSetAct set = openNext(main, ShopsSetAct.class);
        assertEquals("王大一", textOf(set, R.id.tv_shops_set_last_author_name));
        // The settings screen shows the name and code of the last person who authorised this shop.
        assertEquals("WD0001", textOf(set, R.id.tv_shops_set_last_author_code));

        tap(set.findViewById(R.id.tv_shops_set_author_info));
        ShopsAuthorizationInfoAct info = openNext(set, ShopsAuthorizationInfoAct.class);
        waitFor(() -> viewWithText(rootOf(info), "姓名") != null);
        String shown = texts(rootOf(info));
        assertTrue(shown, shown.contains("张小二") && shown.contains("13800000002") && shown.contains("王大一"));

        tap(set.findViewById(R.id.tv_shops_set_receiving_notes));
        ReceivingNotesAct notes = openNext(set, ReceivingNotesAct.class);
        // The notes screen counts as loaded once its title text is filled.
        waitFor(() -> textOf(notes, R.id.tv_title).length() > 0);
    }

    @Test
    public void myTeamListsMembersAndSearchFindsOne() {
        signIn();
        MyTeamAct team = menu(shopTab(), "我的团队", MyTeamAct.class);
        waitFor(() -> viewWithText(rootOf(team), "李小三") != null);
        // The team counts are 3 in all, 2 direct members and 1 indirect.
        assertEquals("3", textOf(team, R.id.tv_person_self));
        assertEquals("2", textOf(team, R.id.tv_person_under));
        assertEquals("1", textOf(team, R.id.tv_person_indirect));
        // The team report entry is hidden for this user; the level-seven test further down is
        // where it shows.
        assertEquals(View.GONE, team.findViewById(R.id.tv_team_report).getVisibility());

        tapView(rowWithText(rootOf(team), "李小三"));
        ShopsCompositionInfoAct member = openNext(team, ShopsCompositionInfoAct.class);
        waitFor(() -> "LX0003".equals(textOf(member, R.id.tv_authorize_code)));
        assertEquals("张小二", textOf(member, R.id.tv_superior_name));

        tap(team.findViewById(R.id.iv_under_search));
        SearchMyTeamAct search = openNext(team, SearchMyTeamAct.class);
        EditText box = search.findViewById(R.id.et_search);
        // A blank search sends nothing: the search tips stay.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A blank search leaves the tips layout in place, which shows no request was answered.
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_info).getVisibility());

        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> viewWithText(rootOf(search), "赵小四") != null);
        // The search filters by the typed character, so only the matching member is listed.
        assertNull(viewWithText(rootOf(search), "李小三"));
    }

    @Test
    public void myTeamOpenedOfflineTakesATabTapAndLoadsItOnRetry() {
        signIn();
        ConnectivityManager net = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after the offline part.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        MyTeamAct team = open(MyTeamAct.class);
        assertEquals(View.VISIBLE, team.findViewById(R.id.layout_no_network).getVisibility());
        // A tab tap while offline must not break the no-network state that the retry then clears.
        tap(team.findViewById(R.id.tv_my_team_right));

        shadowOf(net).setActiveNetworkInfo(online);
        // Tapping the no-network layout retries the load once the network is back.
        tap(team.findViewById(R.id.layout_no_network));
        waitFor(() -> viewWithText(rootOf(team), "赵小四") != null);
        assertEquals(View.GONE, team.findViewById(R.id.layout_no_network).getVisibility());
        assertEquals("2", textOf(team, R.id.tv_person_under));
    }

    @Test
    public void teamReportListsMembersOrdersForLevelSeven() {
        signIn("13800000001", PASSWORD);
        MyTeamAct team = menu(shopTab(), "我的团队", MyTeamAct.class);
        waitFor(() -> "5".equals(textOf(team, R.id.tv_people_num)));
        tap(team.findViewById(R.id.tv_team_report));
        TeamReportActivity report = openNext(team, TeamReportActivity.class);
        // Tab 1: 李小三's replenishment order, not completed; tab 2: the two orders 张小二 has to approve.
        waitFor(() -> viewWithText(rootOf(report), "共1人，未处理补货单1个") != null
                && viewWithText(rootOf(report), "共1人，未处理审批单2个") != null);
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so f0 and f1
        // are the two report tabs.
        View replenish = report.getSupportFragmentManager().findFragmentByTag("f0").getView();
        View approve = report.getSupportFragmentManager().findFragmentByTag("f1").getView();
        assertNotNull(viewWithText(replenish, "LX0003"));
        assertNull(viewWithText(replenish, "ZX0002"));
        assertNotNull(viewWithText(approve, "ZX0002"));
        // Each member code appears in one tab only, so the two lists are filtered apart.
        assertNull(viewWithText(approve, "LX0003"));
    }

    @Test
    public void everyShopMenuEntryIsWithinReachOnAPhone() {
        signIn("13800000001", PASSWORD);
        RecyclerView grid = shopTab().findViewById(R.id.rv_content);
        // This user's menu grid has 11 entries, and each must be laid out within reach on a phone
        // screen.
        assertEquals(11, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertReachable(grid.getChildAt(i));
        }
    }

    @Test
    public void customerServiceOpensTheChatWithTheUser() {
        signIn();
        MainActivity main = shopTab();
        tapView(viewWithText(main.findViewById(R.id.rv_content), "客服中心"));
        SobotChatActivity chat = openNext(main, SobotChatActivity.class);
        assertEquals("客服中心", textOf(chat, R.id.sobot_chat_title));
        // The chat user label ends with the seed user's name and authorisation code.
        assertTrue(textOf(chat, R.id.sobot_chat_user).endsWith("-张小二-ZX0002"));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity shopTab() {
        // Jump index 1 opens the Shop tab directly.
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        // The tab counts as ready once the menu holds its team entry and the shop name is filled
        // from the server.
        waitFor(() -> viewWithText(main.findViewById(R.id.rv_content), "我的团队") != null
                && !"".equals(textOf(main, R.id.tv_shops_name)));
        return main;
    }

    private static <T extends Activity> T menu(MainActivity main, String name, Class<T> cls) {
        // Taps the grid entry with that exact text and returns the activity it started, failing if
        // it is of another class.
        tapView(viewWithText(main.findViewById(R.id.rv_content), name));
        return openNext(main, cls);
    }

    private AgentUpgradeAct upgradeTo(long levelId, String levelName) {
        // The level id is passed as a long and the name as text.
        Intent intent = new Intent(context(), AgentUpgradeAct.class).putExtra("LevelId", levelId)
                .putExtra("LevelName", levelName);
        AgentUpgradeAct upgrade = open(AgentUpgradeAct.class, intent);
        // The screen counts as loaded once the operation button has text, since that text depends
        // on the server's upgrade state.
        waitFor(() -> !textOf(upgrade, R.id.btn_upgrade_operation).isEmpty());
        return upgrade;
    }

    private static <T extends Activity> T followForResult(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        // The for-result start is also taken off the plain started list, so later lookups see only
        // newer starts.
        shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }
}
