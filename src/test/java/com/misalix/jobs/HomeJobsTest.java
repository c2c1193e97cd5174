/*
 * Covers the Home tab and the screens it leads to: banners and featured goods, the goods detail
 * and its purchase-order count, messages and notices, and the rush-buy flow from choosing
 * quantities through address allocation, registration, approval and team performance. Most tests
 * sign in as the default seed user, then open screens from intents built by helpers or captured
 * through getNextStartedActivity, and assert on texts, toasts and started intents. Server state
 * carries across screens within a test: an order line added, a registration submitted or an
 * approval given is read back by opening a later screen, so the order of steps matters. Two tests
 * add seed rows with addRows before signing in, and two sign in as another user.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.misalix.R;
import com.misalix.fragment.FirstFragment;
import com.misalix.function.MainActivity;
import com.misalix.function.message.MessageActivity;
import com.misalix.function.message.NoticeListActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.GoodsDetailAct;
import com.misalix.function.shops.manager.LogisticsTrackActivity;
import com.misalix.function.shops.manager.panic.AllocatedAddressDetail;
import com.misalix.function.shops.manager.panic.ApplyApprovalAct;
import com.misalix.function.shops.manager.panic.ApplyDetailAct;
import com.misalix.function.shops.manager.panic.ApplyInfoAct;
import com.misalix.function.shops.manager.panic.ApprovalDetailAct;
import com.misalix.function.shops.manager.panic.MyTeamPerformAct;
import com.misalix.function.shops.manager.panic.PanicBuyingDetailNewAct;
import com.misalix.function.shops.manager.panic.PanicBuyingInputAddress;
import com.misalix.function.shops.manager.panic.RegRecordsApprovalsAct;
import com.misalix.function.shops.manager.panic.SearchApplyTeamAct;
import com.misalix.function.shops.manager.panic.UnapprovedNumberDetailAct;
import com.misalix.function.shops.purchase.PurchaseOrderAct;
import com.misalix.testing.StandInTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The Home tab: banners and featured goods, a product's detail
 * and the purchase order, messages and notices, joining a rush-buy activity, allocating its goods
 * to addresses, and the registrations and team performance behind it.
 */
public class HomeJobsTest extends StandInTest {

    /**
     * Product names as the home list, the goods detail and the rush-buy rows show them.
     */
    private static final String SERUM = "玻尿酸补水精华液 30ml";
    private static final String LIPSTICK = "丝绒雾面口红 #01";

    @Test
    public void homeShowsFeaturedGoodsAndBannersOpenTheirScreens() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // The home tab is the FirstFragment attached to MainActivity, and its root view holds the
        // lists and banners.
        View home = tab(main).getView();
        waitFor(() -> texts(home).contains(LIPSTICK));
        assertTrue(texts(home).contains(SERUM));

        // A featured goods row opens the goods detail by id, and the lipstick is goods 4.
        tap(rowOf(viewContaining(home, LIPSTICK)));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), goods.getComponent().getClassName());
        assertEquals(4L, goods.getLongExtra("goodsId", 0));

        // In the seed data, banner 0 targets a goods detail and banner 1 a rush-buy activity, each
        // by its numeric id.
        clickBanner(home, 0);
        goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), goods.getComponent().getClassName());
        assertEquals(1L, goods.getLongExtra("goodsId", 0));
        clickBanner(home, 1);
        Intent panic = shadowOf(main).getNextStartedActivity();
        assertEquals(PanicBuyingDetailNewAct.class.getName(), panic.getComponent().getClassName());
        assertEquals(1L, panic.getLongExtra("detailId", 0));
    }

    @Test
    public void aBannerWithoutANumericIdLeavesTheLaterBannersTargets() {
        // Two more banners. The first has a non-numeric id after the comma in its url, the second
        // a numeric one.
        addRows("banners", "{\"id\": 3, \"picture\": \"files/img/banner1.png\", \"url\": \"detail,new\"}",
                "{\"id\": 4, \"picture\": \"files/img/banner2.png\", \"url\": \"detail,4\"}");
        signIn();
        MainActivity main = open(MainActivity.class);
        View home = tab(main).getView();
        waitFor(() -> texts(home).contains(LIPSTICK));

        // With four banners, index 2 is the one with the non-numeric id, and tapping it must start
        // nothing.
        clickBanner(home, 2, 4);
        assertNull(nextScreen(main));
        // The later banner still opens its goods, so the bad id neither breaks nor shifts the
        // targets after it.
        clickBanner(home, 3, 4);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), goods.getComponent().getClassName());
        assertEquals(4L, goods.getLongExtra("goodsId", 0));
    }

    @Test
    public void goodsDetailAddsToPurchaseOrderOnceAndCountsIt() {
        signIn();
        GoodsDetailAct detail = open(GoodsDetailAct.class, goods(1));
        TextView badge = detail.findViewById(R.id.tv_purchase_num);
        assertTrue(texts(detail.getWindow().getDecorView()).contains(SERUM));
        // Before any add, the badge shows the purchase-order count already in the seed data.
        assertEquals("1", badge.getText().toString());

        tap(detail.findViewById(R.id.tv_add_purchase_order));
        // A successful add raises the badge by one, from 1 to 2.
        assertEquals("添加成功", lastToast());
        assertEquals("2", badge.getText().toString());
        // Already in the order: the server refuses and the count stays.
        tap(detail.findViewById(R.id.tv_add_purchase_order));
        assertEquals("该商品已加入进货单，请在进货单中修改数量", lastToast());
        assertEquals("2", badge.getText().toString());

        tap(detail.findViewById(R.id.tv_purchase_order));
        // The purchase-order link starts PurchaseOrderAct.
        assertEquals(PurchaseOrderAct.class.getName(), nextScreen(detail));
        GoodsDetailAct other = open(GoodsDetailAct.class, goods(4));
        // The detail of another product shows the same count, so the badge reflects the whole
        // order and not only this product.
        assertEquals("2", ((TextView) other.findViewById(R.id.tv_purchase_num)).getText().toString());
    }

    @Test
    public void noticesOfATypeAreListedAndReadingThemClearsTheHomeBadge() {
        signIn();
        MainActivity home = open(MainActivity.class);
        // The seed data has unread notices, so the badge is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rtv_message_number).getVisibility());
        tap(home.findViewById(R.id.iv_home_message));
        MessageActivity messages = open(MessageActivity.class, shadowOf(home).getNextStartedActivity());
        View list = messages.findViewById(R.id.rv_message);
        waitFor(() -> texts(list).contains("订单消息"));
        // Tapping the system notice category starts the notice list for that type.
        tap(rowOf(viewContaining(list, "系统通知")));
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), next.getComponent().getClassName());

        NoticeListActivity system = open(NoticeListActivity.class, next);
        String shown = texts(system.findViewById(R.id.rv_notice_list));
        assertTrue(shown.contains("系统升级通知"));
        // Only notices of the chosen type are listed.
        assertFalse(shown.contains("订单已发货"));
        // The notice's button leads back to MainActivity with shouldJump 3. The default of 0 makes
        // a missing extra fail.
        tap(rowOf(viewContaining(system.findViewById(R.id.rv_notice_list), "系统升级通知")).findViewById(R.id.rtv_notice_block));
        Intent back = shadowOf(system).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("shouldJump", 0));

        // Built by hand with the Label and NoticeType extras. Type 2 lists order notices, as the
        // check below shows.
        Intent orders = new Intent(context(), NoticeListActivity.class).putExtra("Label", "订单消息").putExtra("NoticeType", "2");
        NoticeListActivity orderNotices = open(NoticeListActivity.class, orders);
        assertTrue(texts(orderNotices.findViewById(R.id.rv_notice_list)).contains("订单已发货"));
        tap(rowOf(viewContaining(orderNotices.findViewById(R.id.rv_notice_list), "下级订单待确认")).findViewById(R.id.rtv_notice_block));

        // After both notices have been read through their buttons, a freshly opened MainActivity
        // hides the unread badge.
        MainActivity main = open(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.rtv_message_number).getVisibility());
    }

    @Test
    public void joinRushBuyWithinQuantityLimitsThenGiveUp() {
        signIn();
        PanicBuyingDetailNewAct panic = open(PanicBuyingDetailNewAct.class, panic());
        View rows = panic.findViewById(R.id.rv_content);
        waitFor(() -> texts(rows).contains(LIPSTICK));
        TextView submit = panic.findViewById(R.id.tv_submit);
        // Before the user joins, the button reads as a plain submit.
        assertEquals("提交", submit.getText().toString());

        // The must-select serum starts at its minimum of 2 (step 2): one step down is refused.
        View serum = rowOf(viewContaining(rows, SERUM));
        tap(serum.findViewById(R.id.tv_add));
        tap(rowOf(viewContaining(rows, SERUM)).findViewById(R.id.tv_subtract));
        assertEquals("已达到最小限购", lastToast());
        // The lipstick (1 to 10) is chosen and raised to its maximum.
        tap(rowOf(viewContaining(rows, LIPSTICK)).findViewById(R.id.cb_status));
        for (int i = 0; i < 9; i++) {
            // Each tap looks the row up again rather than reusing a view that a rebind may
            // replace.
            tap(rowOf(viewContaining(rows, LIPSTICK)).findViewById(R.id.tv_add));
        }
        // Nine taps from the minimum of 1 aim at the maximum of 10. The test expects the max-limit
        // toast and a field that reads 10.
        assertEquals("已达到最大限购", lastToast());
        assertEquals("10", ((EditText) rowOf(viewContaining(rows, LIPSTICK)).findViewById(R.id.et_num)).getText().toString());
        // The activity takes 20 off from 150 on.
        assertEquals("¥838.00", ((TextView) panic.findViewById(R.id.tv_total_money)).getText().toString());
        // The freight line ends with the deduction that was taken.
        assertTrue(((TextView) panic.findViewById(R.id.tv_goods_money_freight)).getText().toString().endsWith("抵扣:¥20.00"));

        tap(submit);
        // Submitting moves on to entering an address, and the registration's detail shows the same
        // total as the screen.
        assertEquals(PanicBuyingInputAddress.class.getName(), nextScreen(panic));
        assertEquals("¥838.00", textOf(open(ApplyDetailAct.class, applyDetail()), R.id.tv_total_money));
        PanicBuyingDetailNewAct again = open(PanicBuyingDetailNewAct.class, panic());
        // Reopened, the activity reflects the submission: the button now asks for an address and
        // the approval status reads not submitted.
        assertEquals("填写收货地址", ((TextView) again.findViewById(R.id.tv_submit)).getText().toString());
        assertEquals("未提交", ((TextView) again.findViewById(R.id.tv_approval_status)).getText().toString());

        tap(again.findViewById(R.id.tv_give_up));
        // Giving up must be confirmed in a dialog, and the reply arrives asynchronously, hence the
        // wait below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        waitFor(() -> "提交".equals(((TextView) again.findViewById(R.id.tv_submit)).getText().toString()));
        // Once the registration is given up, the button reverts and the give-up option hides.
        assertEquals(View.GONE, again.findViewById(R.id.tv_give_up).getVisibility());
    }

    @Test
    public void rushBuyDeductionFollowsTheCheckedGoods() {
        // 20 off from 150 of goods: the must-select 2 × 70 stays below it, even with freight 10.
        addRows("panicActivities", "{\"id\": 2, \"title\": \"夏季抢购\", \"banner\": \"files/img/panic1.png\", \"expressPrice\": 10.0,"
                + " \"start\": \"2024-03-01 00:00:00\", \"end\": \"2030-12-31 23:59:59\","
                + " \"deductionConditions\": [{\"conditionId\": 2, \"config\": {\"conditionAmount\": 150.0, \"deductionAmount\": 20.0}}], \"skus\": ["
                + "{\"skuId\": 3, \"goodsId\": 1, \"price\": 70.0, \"min\": 2, \"max\": 20, \"multiple\": 2, \"mustSelect\": true, \"quantityOptional\": true},"
                + "{\"skuId\": 4, \"goodsId\": 4, \"price\": 69.0, \"min\": 1, \"max\": 10, \"multiple\": 1, \"mustSelect\": false, \"quantityOptional\": true}]}");
        signIn();
        Intent summer = new Intent(context(), PanicBuyingDetailNewAct.class).putExtra("detailId", 2L);
        PanicBuyingDetailNewAct panic = open(PanicBuyingDetailNewAct.class, summer);
        View rows = panic.findViewById(R.id.rv_content);
        waitFor(() -> texts(rows).contains(LIPSTICK));
        // Only the must-select serum is checked at first: 2 × 70 = 140 in goods plus 10 freight
        // gives 150, with no deduction because the goods stay below 150.
        assertEquals("¥150.00", textOf(panic, R.id.tv_total_money));

        // With the lipstick the goods reach 209: the deduction now applies, as the server counts it.
        tap(rowOf(viewContaining(rows, LIPSTICK)).findViewById(R.id.cb_status));
        // With the lipstick, 140 + 69 = 209 in goods, plus 10 freight makes 219, less the 20
        // deduction gives 199.
        assertEquals("¥199.00", textOf(panic, R.id.tv_total_money));
        tap(panic.findViewById(R.id.tv_submit));
        // The registration's detail for activity 2 shows the same 199, so the screen and the
        // server agree.
        assertEquals("¥199.00", textOf(open(ApplyDetailAct.class, new Intent(context(), ApplyDetailAct.class).putExtra("activityId", 2L)), R.id.tv_total_money));
    }

    @Test
    public void allocateRushBuyGoodsToAnAddressAndCheckTheAllocation() {
        signIn();
        PanicBuyingDetailNewAct panic = open(PanicBuyingDetailNewAct.class, panic());
        // Submitting without changing any quantity registers the user and starts the address
        // screen.
        tap(panic.findViewById(R.id.tv_submit));
        Intent next = shadowOf(panic).getNextStartedActivity();
        assertEquals(PanicBuyingInputAddress.class.getName(), next.getComponent().getClassName());

        // Before any allocation, the registration's status waits for an address.
        assertEquals("地址待填写", textOf(open(ApplyDetailAct.class, applyDetail()), R.id.tv_status));
        PanicBuyingInputAddress input = open(PanicBuyingInputAddress.class, next);
        View form = input.findViewById(R.id.container_input_address);
        waitFor(() -> texts(form).contains(SERUM));
        ((EditText) form.findViewById(R.id.et_name)).setText("张小二");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        tap(form.findViewById(R.id.tv_submit));
        // A 7-digit phone is refused with the 11-digit message before the allocation is sent.
        assertEquals("请输入11位手机号码", lastToast());

        // The address comes from the address book, as the user picks it there.
        tap(form.findViewById(R.id.tv_select_address));
        // The address book is started for a result, so the pick is read from
        // getNextStartedActivityForResult.
        Intent pick = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(ShopAddressAct.class.getName(), pick.getComponent().getClassName());
        ShopAddressAct book = open(ShopAddressAct.class, pick);
        tap(rowOf(viewContaining(book.findViewById(R.id.rv_content), "张小二(公司)")).findViewById(R.id.ll_layout));
        // The test opened the book itself, so it passes the book's result code and intent back to
        // the input screen by hand.
        shadowOf(input).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        settle();
        tap(form.findViewById(R.id.tv_submit));
        // With a complete address from the book, the allocation is accepted.
        assertEquals("配货成功", lastToast());

        // tv_allocated switches the form to the allocations made so far.
        tap(input.findViewById(R.id.tv_allocated));
        waitFor(() -> texts(form).contains("张小二(公司)"));
        View row = rowOf(viewContaining(form, "张小二(公司)"));
        assertEquals("广东省广州市天河区天河路100号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // This allocation holds 2 goods.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_goods_num)).getText().toString());
        tap(row);
        Intent detail = shadowOf(input).getNextStartedActivity();
        assertEquals(AllocatedAddressDetail.class.getName(), detail.getComponent().getClassName());
        AllocatedAddressDetail allocation = open(AllocatedAddressDetail.class, detail);
        assertTrue(texts(allocation.getWindow().getDecorView()).contains(SERUM));
        ((EditText) allocation.findViewById(R.id.et_name)).setText("");
        tap(allocation.findViewById(R.id.tv_invalid));
        // With the name cleared, tv_invalid is refused with the empty-name toast.
        assertEquals("姓名不能空", lastToast());

        // The intent built for the detail screen is reused here for its activity extras.
        RegRecordsApprovalsAct records = open(RegRecordsApprovalsAct.class, panic());
        tap(records.findViewById(R.id.tv_registration_details));
        Intent mine = shadowOf(records).getNextStartedActivity();
        assertEquals(ApplyDetailAct.class.getName(), mine.getComponent().getClassName());
        ApplyDetailAct applied = open(ApplyDetailAct.class, mine);
        assertTrue(texts(applied.getWindow().getDecorView()).contains("提交报名"));
        // After the allocation the status reads address filled, and no parcel has shipped yet, so
        // the logistics list is empty.
        assertEquals("地址已填写", textOf(applied, R.id.tv_status));
        assertEquals(0, ((RecyclerView) applied.findViewById(R.id.rv_logistics_info)).getAdapter().getItemCount());

        // A member whose allocation has shipped sees its parcel and follows it.
        signIn("13800000005", PASSWORD);
        ApplyDetailAct shipped = open(ApplyDetailAct.class, applyDetail());
        // This seed member's allocation carries a courier name and tracking number.
        assertEquals("顺丰速运 SF2024030801", textOf(shipped, R.id.tv_logistics_no));
        tap(shipped.findViewById(R.id.tv_logistics_no));
        // Tapping the number opens tracking, whose events load asynchronously.
        LogisticsTrackActivity track = open(LogisticsTrackActivity.class, next(shipped, LogisticsTrackActivity.class));
        waitFor(() -> texts(rootOf(track)).contains("快件已揽收"));
    }

    @Test
    public void teamPerformanceCountsTheTeamsRegistrations() {
        signIn();
        RegRecordsApprovalsAct records = open(RegRecordsApprovalsAct.class, panic());
        tap(records.findViewById(R.id.tv_team_performance));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(MyTeamPerformAct.class.getName(), next.getComponent().getClassName());

        MyTeamPerformAct perform = open(MyTeamPerformAct.class, next);
        // The team has two registrations, one approved and one not.
        assertEquals("2", ((TextView) perform.findViewById(R.id.tv_registration_number)).getText().toString());
        assertEquals("1", ((TextView) perform.findViewById(R.id.tv_unapproved_number)).getText().toString());
        assertEquals("1", ((TextView) perform.findViewById(R.id.tv_approved_number)).getText().toString());
        View mine = rowOf(viewContaining(perform.findViewById(R.id.rv_content), "张小二"));
        assertTrue(texts(mine).contains("未审批:1"));
        tap(mine);
        Intent info = shadowOf(perform).getNextStartedActivity();
        assertEquals(ApplyInfoAct.class.getName(), info.getComponent().getClassName());
        ApplyInfoAct waiting = open(ApplyInfoAct.class, info);
        // The pending member's info screen shows the applicant's phone number.
        assertTrue(texts(waiting.getWindow().getDecorView()).contains("13800000003"));

        // Below level 7 the count of those not approved opens nothing.
        tap(perform.findViewById(R.id.tv_unapproved));
        // nextScreen gives null here, so nothing was started.
        assertNull(nextScreen(perform));
        tap(perform.findViewById(R.id.tv_search));
        Intent search = shadowOf(perform).getNextStartedActivity();
        assertEquals(SearchApplyTeamAct.class.getName(), search.getComponent().getClassName());
        SearchApplyTeamAct searching = open(SearchApplyTeamAct.class, search);
        ((EditText) searching.findViewById(R.id.et_search)).setText("钱");
        tap(searching.findViewById(R.id.tv_search));
        String found = texts(searching.findViewById(R.id.rv_content));
        assertTrue(found.contains("钱小五"));
        // The search text filters the team by name, so a member whose name does not match is left
        // out.
        assertFalse(found.contains("李小三"));
    }

    @Test
    public void aRegistrationListStillOnItsWayStaysOnItsOwnTab() {
        signIn();
        ApplyInfoAct info = open(ApplyInfoAct.class, new Intent(context(), ApplyInfoAct.class)
                .putExtra("activityId", 1L).putExtra("approveUserId", 2L));
        // The first reply has arrived before the search starts.
        waitForText(rootOf(info), "13800000003");
        // A search on the tab of those not approved, and the approved tab chosen before its reply.
        EditText search = info.findViewById(R.id.et_search);
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SmartRefreshLayout list = info.findViewById(R.id.layout_refresh);
        // One main-thread task at a time, up to the one that sends the search.
        for (int i = 0; i < 1000 && list.getState() != RefreshState.Refreshing; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The tab switch happens while the search reply is still pending. After settle, that reply
        // must not appear in the approved list.
        info.findViewById(R.id.tv_approved).performClick();
        settle();
        assertFalse(texts(info.findViewById(R.id.rv_approved)).contains("13800000003"));
    }

    @Test
    public void levelSevenSeesWhoIsNotApprovedYet() {
        // This seed user is at level 7, for whom the not-approved count opens a detail screen.
        signIn("13800000001", PASSWORD);
        MyTeamPerformAct perform = open(MyTeamPerformAct.class, new Intent(context(), MyTeamPerformAct.class).putExtra("activityId", 1L));
        tap(perform.findViewById(R.id.tv_unapproved));
        Intent next = shadowOf(perform).getNextStartedActivity();
        assertEquals(UnapprovedNumberDetailAct.class.getName(), next.getComponent().getClassName());
        UnapprovedNumberDetailAct waiting = open(UnapprovedNumberDetailAct.class, next);
        String shown = texts(waiting.getWindow().getDecorView());
        // The detail screen counts those not approved and lists who they are.
        assertTrue(shown.contains("未审批:1人"));
        assertTrue(shown.contains("13800000003"));
    }

    @Test
    public void approvingATeamRegistrationMovesItToApproved() {
        signIn();
        RegRecordsApprovalsAct records = open(RegRecordsApprovalsAct.class, panic());
        tap(records.findViewById(R.id.tv_registration_approval));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ApplyApprovalAct.class.getName(), next.getComponent().getClassName());
        ApplyApprovalAct approval = open(ApplyApprovalAct.class, next);
        // One registration is waiting for approval before this one is approved.
        assertEquals("1", ((TextView) approval.findViewById(R.id.tv_unapproved_number)).getText().toString());
        tap(rowOf(viewContaining(approval.findViewById(R.id.rv_content), "李小三")));
        Intent detail = shadowOf(approval).getNextStartedActivity();
        assertEquals(ApprovalDetailAct.class.getName(), detail.getComponent().getClassName());

        ApprovalDetailAct applicants = open(ApprovalDetailAct.class, detail);
        View applicant = rowOf(viewContaining(applicants.findViewById(R.id.rv_content), "13800000003"));
        // The applicant's row shows the registered amount.
        assertTrue(texts(applicant).contains("¥168.00"));
        tap(applicant.findViewById(R.id.tv_agree));
        // Confirming with the dialog's right button sends the approval.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right));
        assertEquals("同意成功", lastToast());

        ApplyApprovalAct after = open(ApplyApprovalAct.class, next);
        // Reopened from the same intent, the counts move one registration from not approved to
        // approved: 0 and 2.
        assertEquals("0", ((TextView) after.findViewById(R.id.tv_unapproved_number)).getText().toString());
        assertEquals("2", ((TextView) after.findViewById(R.id.tv_approved_number)).getText().toString());
    }

    private Intent goods(long id) {
        return new Intent(context(), GoodsDetailAct.class).putExtra("goodsId", id);
    }

    /** The rush-buy activity of the seed data, as the home banner opens it. */
    private Intent panic() {
        // Both extras are set: detailId for the detail screen and activityId for the screens that
        // read that key.
        return new Intent(context(), PanicBuyingDetailNewAct.class).putExtra("detailId", 1L).putExtra("activityId", 1L);
    }

    private Intent applyDetail() {
        return new Intent(context(), ApplyDetailAct.class).putExtra("activityId", 1L);
    }

    private static Fragment tab(Activity activity) {
        // Finds the home tab among the attached fragments by type, and fails the test instead of
        // returning null when there is none.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) {
                return f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the banner page with the data index, as a user does when it shows. */
    private static void clickBanner(View home, int index) {
        // The seed data has two banners.
        clickBanner(home, index, 2);
    }

    /** Taps the banner page with the data index among size banners. */
    private static void clickBanner(View home, int index, int size) {
        // Advances the main looper by 600 ms first, so pending banner work can run before the
        // pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewPager2 pager = firstOfType(home.findViewById(R.id.banner_viewpager), ViewPager2.class);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Maps the data index into the current cycle of pages. With current 7 and size 2, 7 − 7 %
        // 2 = 6, so index 0 gives 6 and index 1 gives 7.
        int current = pager.getCurrentItem();
        // false skips the smooth scroll, so the target page is current at once.
        pager.setCurrentItem(current - current % size + index, false);
        View root = home.getRootView();
        // The whole root is measured and laid out at its current size so the pager's RecyclerView
        // can bind a holder for the new position before the lookup below.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
    }
}
