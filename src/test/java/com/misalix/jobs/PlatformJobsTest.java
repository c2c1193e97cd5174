/*
 * Drives the approval screens end to end under Robolectric and JUnit. Each test seeds rows with
 * addRows, signs in, and opens screens with open. A tap that starts another screen is followed
 * through the intent returned by next. The test waits on asynchronous loading with waitFor, then
 * asserts on shown text, toasts and dialogs. Voucher uploads cannot be seen on screen, so
 * pickVoucher waits for the "UploadSuccess" entry under the "PutObject" log tag; the lifecycle
 * test relies on that entry being absent.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.approval.MyApprovalActivity;
import com.misalix.function.approval.fee.FeeApprovalActivity;
import com.misalix.function.approval.fee.FeeApprovalDetailActivity;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.function.approval.platform.PlatformActivity;
import com.misalix.function.approval.platform.PlatformPaymentOrderDetailActivity;
import com.misalix.function.approval.platform.PlatformRechargeDetailActivity;
import com.misalix.function.approval.platformmanage.PlatformManageActivity;
import com.misalix.function.approval.platformmanage.PlatformManageDetailActivity;
import com.misalix.function.approval.recharge.AddAgentActivity;
import com.misalix.testing.StandInTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;


/**
 * The Shop tab's "我的审批": what the level-7 user 13800000001 (王大一) forwards
 * to the platform — recharges of his team (张小二's ¥3000 waits, an ¥800 one was sent back, a ¥1000
 * one was approved), platform payment orders, upgrade expense orders — and the fee approval of
 * the level-6 user 13800000002 (张小二).
 */
public class PlatformJobsTest extends StandInTest {

    /**
     * Login phone of the level-7 account, paired with the inherited PASSWORD in signIn; the
     * fee-approval test calls signIn() without it and acts as another account.
     */
    private static final String LEVEL_7 = "13800000001";

    /** 张小二's ¥1760 order, agreed by 王大一 and paid to the platform in platform payment 1. */
    private static final String PAID_ORDER = "{\"id\": 402, \"orderNo\": \"CG202403040402\", \"userId\": 2, \"shipperId\": 1,"
            + " \"orderType\": 1, \"status\": 2, \"items\": [{\"goodsId\": 1, \"num\": 20, \"price\": 88.0}], \"freight\": 0.0,"
            + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"approved\": true, \"platformPaymentId\": 1,"
            + " \"createTime\": \"2024-03-04 11:00:00\", \"payTime\": \"2024-03-04 11:05:00\", \"addressId\": 1}";
    /**
     * Payment id 1 matches PAID_ORDER's platformPaymentId, and its orders array holds PAID_ORDER's
     * orderNo, which is how the payment detail screen finds that order's row.
     */
    private static final String PLATFORM_PAYMENT = "{\"id\": 1, \"orderNo\": \"PT202403050001\", \"userId\": 1,"
            + " \"orders\": [\"CG202403040402\"], \"imgs\": [\"files/img/voucher1.png\"], \"status\": 1, \"time\": \"2024-03-05 09:00:00\"}";

    /** An upgrade expense order (¥5600) of the applicant to the approver, paid and waiting. */
    private static String expense(long id, long applicant, long approver, boolean toPlatform) {
        // The orderNo is a fixed prefix followed by the id, so distinct ids give distinct numbers.
        // The single item, 40 × 140.0, totals the ¥5600 the tests assert. toPlatform true puts the
        // order in platform management; false leaves it in the fee approval list.
        return "{\"id\": " + id + ", \"orderNo\": \"UP20240307" + id + "\", \"userId\": " + applicant + ", \"shipperId\": " + approver
                + ", \"orderType\": 3, \"status\": 2, \"items\": [{\"goodsId\": 1, \"num\": 40, \"price\": 140.0}], \"freight\": 0.0,"
                + " \"payMethod\": \"WALLET\", \"toPlatform\": " + toPlatform + ", \"createTime\": \"2024-03-07 10:00:00\","
                + " \"payTime\": \"2024-03-07 10:05:00\", \"addressId\": 1}";
    }

    // ---------------------------------------------------------------- start a platform recharge

    @Test
    public void aWaitingRechargeIsAddedAndSubmittedToThePlatformWithAVoucher() throws IOException {
        signIn(LEVEL_7, PASSWORD);
        MyApprovalActivity approvals = open(MyApprovalActivity.class);
        // row returns null until the list has loaded a row containing that text, so this waits out
        // the asynchronous load.
        waitFor(() -> row(approvals, "平台充值") != null);
        tap(row(approvals, "平台充值").findViewById(R.id.layout_approval_item));
        // Robolectric does not start activities itself: next takes the intent the tap started, and
        // open launches it.
        PlatformActivity platform = open(PlatformActivity.class, next(approvals, PlatformActivity.class));
        tap(platform.findViewById(R.id.rtv_platform_recharge_bg));
        InitiatePlatformRechargeActivity cart = open(InitiatePlatformRechargeActivity.class,
                next(platform, InitiatePlatformRechargeActivity.class));
        // The empty-cart message proves the cart starts empty before a recharge is added.
        waitFor(() -> shown(rootOf(cart)).contains("您还没有加入平台充值的订单"));

        tap(cart.findViewById(R.id.iv_initiate_platform_recharge_operate));
        AddAgentActivity add = open(AddAgentActivity.class, next(cart, AddAgentActivity.class));
        waitFor(() -> row(add, "张小二") != null);
        assertTrue(shown(row(add, "张小二")).contains("￥3000"));
        // Adding asks for confirmation first; once confirmed, the row leaves the unapproved list.
        tap(row(add, "张小二").findViewById(R.id.rtv_add_in_platform_recharge));
        assertTrue(shown(latestDialogView()).contains("确定统一提交吗？"));
        confirmDialog();
        assertEquals("加入成功", lastToast());
        waitFor(() -> row(add, "张小二") == null);

        waitFor(() -> row(cart, "张小二") != null);
        // One recharge of ¥3000 gives one person and a total shown with two decimals.
        assertEquals("数量（1人）", textOf(cart, R.id.tv_platform_num));
        assertEquals("转交平台共计:￥3000.00", textOf(cart, R.id.tv_transfer_amount_count));
        tap(cart.findViewById(R.id.rtv_platform_submit));
        // Submitting without a voucher is refused with a toast asking for the payment voucher, and
        // the screen stays open.
        assertEquals("请上传支付凭证", lastToast());
        pickVoucher(cart, R.id.rv_platform_pay_voucher);
        tap(cart.findViewById(R.id.rtv_platform_submit));
        assertEquals("提交成功", lastToast());
        // A successful submit finishes the cart screen.
        assertTrue(cart.isFinishing());

        // A fresh platform screen shows the submitted ¥3000 under the in-approval tab, not the
        // default one.
        PlatformActivity again = open(PlatformActivity.class);
        selectTab(again, "审批中");
        waitFor(() -> row(again, "3000") != null);
    }

    @Test
    public void aVoucherThumbnailOpensItsOwnPictureWhenAnotherUploadFailed() throws IOException {
        signIn(LEVEL_7, PASSWORD);
        InitiatePlatformRechargeActivity cart = open(InitiatePlatformRechargeActivity.class);
        // The first voucher (40 × 30, wide) uploads and is logged as a success before the second
        // pick.
        pickVoucher(cart, R.id.rv_platform_pay_voucher);
        // A restarted stand-in no longer honours the STS token the screen holds: the next upload fails.
        addRows("platformRecharges");
        RecyclerView grid = cart.findViewById(R.id.rv_platform_pay_voucher);
        // The first cell of the grid is the add cell; it opens the source dialog.
        tap(firstIn(grid, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        // picture(20, 60) is tall, the opposite shape of the first voucher, so the preview can
        // tell them apart.
        pickFromGallery(cart, picture(20, 60));
        waitFor(() -> cart.getString(R.string.image_upload_failed).equals(lastToast()));

        // The tall picture, second in the grid, is tapped: the preview shows it, not the uploaded wide one.
        tap(grid.getChildAt(1).findViewById(R.id.iv_payment_voucher_upload));
        ViewPager pages = firstOfType(latestDialogView(), ViewPager.class);
        // The preview pages through both thumbnails, the failed one included.
        assertEquals(2, pages.getAdapter().getCount());
        // Page 1 is the tapped second thumbnail, not the first.
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> shownPicture(pages) != null);
        Bitmap shown = shownPicture(pages);
        // Height above width identifies the tall picture; the uploaded 40 × 30 one would fail
        // this.
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    @Test
    public void rowsDeletedFromTheCartGoBackAmongTheUnapprovedRecharges() {
        signIn(LEVEL_7, PASSWORD);
        AddAgentActivity add = open(AddAgentActivity.class);
        waitFor(() -> row(add, "张小二") != null);
        tap(row(add, "张小二").findViewById(R.id.rtv_add_in_platform_recharge));
        confirmDialog();
        waitFor(() -> row(add, "张小二") == null);

        InitiatePlatformRechargeActivity cart = open(InitiatePlatformRechargeActivity.class);
        waitFor(() -> row(cart, "张小二") != null);
        // The delete button is fetched before edit mode so the same view can be checked disabled,
        // then enabled.
        View delete = cart.findViewById(R.id.rtv_platform_delete);
        tap(cart.findViewById(R.id.tv_initiate_platform_recharge_edit));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cl_platform_delete).getVisibility());
        // Delete stays disabled until a row is checked.
        assertTrue(!delete.isEnabled());
        tap(row(cart, "张小二").findViewById(R.id.cl_platform_recharge_detail));
        assertTrue(delete.isEnabled());
        tap(delete);
        // The confirmation warns that the deleted agent returns to the unapproved list.
        assertTrue(shown(latestDialogView()).contains("删除后，该代理将进入未审批代理列表"));
        confirmDialog();
        waitFor(() -> shown(rootOf(cart)).contains("您还没有加入平台充值的订单"));

        // A new unapproved-recharge screen lists the deleted row again.
        AddAgentActivity back = open(AddAgentActivity.class);
        waitFor(() -> row(back, "张小二") != null);
    }

    // ---------------------------------------------------------------- track, revoke, invalidate

    @Test
    public void theWalletNoticeOnTheShopTabOpensTheApprovedPlatformRecharges() {
        signIn(LEVEL_7, PASSWORD);
        // shouldJump 1 makes the main screen show the wallet notice; its counts (sent back 1,
        // refused 0, approved 1) come from the seeded ¥800 and ¥1000 recharges.
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(latestDialogView()).contains("您发起的平台充值审批打回（1），拒绝（0），通过（1）。"));
        confirmDialog();
        // Confirming the notice starts the platform screen.
        Intent intent = next(main, PlatformActivity.class);
        // getIntExtra defaults to 0, so this fails unless PageIndex 3 was actually sent.
        assertEquals(3, intent.getIntExtra("PageIndex", 0));

        PlatformActivity platform = open(PlatformActivity.class, intent);
        waitFor(() -> row(platform, "1000") != null);
        tap(row(platform, "1000").findViewById(R.id.view_block_platform_regular_detail));
        PlatformRechargeDetailActivity detail = open(PlatformRechargeDetailActivity.class,
                next(platform, PlatformRechargeDetailActivity.class));
        waitFor(() -> row(detail, "张小二") != null);
        assertEquals("人数（1人）", textOf(detail, R.id.tv_platform_num));
        assertTrue(shown(rootOf(detail)).contains("平台已确认到账"));

        // Seen once, the notice does not come back.
        ShadowDialog.reset();
        open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPlatformRechargeDetailShowsItsRemarkAfterTheLabel() {
        signIn(LEVEL_7, PASSWORD);
        // The detail is opened directly with its record id passed as a long under "OrderNo".
        PlatformRechargeDetailActivity detail = open(PlatformRechargeDetailActivity.class,
                new Intent(context(), PlatformRechargeDetailActivity.class).putExtra("OrderNo", 1L));
        waitFor(() -> shown(rootOf(detail)).contains("平台已确认到账"));
        // The label and the remark share one text view.
        assertEquals("备注：平台已确认到账", textOf(detail, R.id.tv_reject_remarks));
    }

    @Test
    public void aSentBackRechargeIsInvalidatedAndOneInApprovalIsWithdrawnToTheCart() {
        // Platform recharge 3 and request 6 (¥1500), linked by platformOrderId 3, give an
        // in-approval recharge to withdraw.
        addRows("platformRecharges", "{\"id\": 3, \"userId\": 1, \"status\": 1, \"evidence\": [\"files/img/voucher6.png\"],"
                + " \"time\": \"2024-03-06 12:00:00\"}");
        addRows("rechargeRequests", "{\"id\": 6, \"tprSn\": \"CZ202403060006\", \"userId\": 2, \"approverId\": 1, \"walletType\": 1,"
                + " \"amount\": 1500.0, \"status\": 1, \"time\": \"2024-03-06 11:00:00\", \"platformOrderId\": 3}");
        signIn(LEVEL_7, PASSWORD);
        PlatformActivity platform = open(PlatformActivity.class);
        // The sent-back ¥800 appears on the default tab.
        waitFor(() -> row(platform, "800") != null);
        tap(row(platform, "800").findViewById(R.id.tv_platform_recharge_invalid));
        assertTrue(shown(latestDialogView()).contains("确定作废该平台充值吗？"));
        confirmDialog();
        // Once invalidated, its status reads as not started on the platform.
        waitFor(() -> shown(rootOf(platform)).contains("平台未发起"));

        selectTab(platform, "审批中");
        waitFor(() -> row(platform, "1500") != null);
        tap(row(platform, "1500").findViewById(R.id.rtv_platform_recharge_withdraw));
        assertTrue(shown(latestDialogView()).contains("确定撤回该平台充值吗？"));
        confirmDialog();
        // After withdrawing, the screen shows the platform-in-approval status text.
        waitFor(() -> shown(rootOf(platform)).contains("平台审批中"));
        // The withdrawn ¥1500 is back in the cart.
        tap(platform.findViewById(R.id.rtv_platform_recharge_bg));
        // The cart opened from the platform screen now holds the withdrawn ¥1500.
        InitiatePlatformRechargeActivity cart = open(InitiatePlatformRechargeActivity.class,
                next(platform, InitiatePlatformRechargeActivity.class));
        waitFor(() -> row(cart, "1500") != null);

        // The invalidated ¥800 waits among the unapproved ones again.
        AddAgentActivity add = open(AddAgentActivity.class);
        // The currency sign is part of the matched text.
        waitFor(() -> row(add, "￥800") != null);
    }

    // ---------------------------------------------------------------- platform payments

    @Test
    public void aPlatformPaymentIsViewedAndCancelled() {
        addRows("orders", PAID_ORDER);
        addRows("platformPayments", PLATFORM_PAYMENT);
        signIn(LEVEL_7, PASSWORD);
        PlatformActivity platform = open(PlatformActivity.class);
        // The payment button switches the platform screen to its payment orders.
        tap(platform.findViewById(R.id.rtv_platform_payment));
        waitFor(() -> row(platform, "PT202403050001") != null);
        tap(row(platform, "PT202403050001").findViewById(R.id.tv_payment_order_details));
        PlatformPaymentOrderDetailActivity detail = open(PlatformPaymentOrderDetailActivity.class,
                next(platform, PlatformPaymentOrderDetailActivity.class));
        waitFor(() -> row(detail, "CG202403040402") != null);
        // The order's row names its buyer, the seeded level-6 user.
        assertTrue(shown(row(detail, "CG202403040402")).contains("张小二"));

        // The platform screen is still alive behind the detail, so its row can be tapped directly.
        tap(row(platform, "PT202403050001").findViewById(R.id.rtv_platform_payment_cancel_order));
        assertTrue(shown(latestDialogView()).contains("付款单号：PT202403050001"));
        confirmDialog();
        // The toast says the payment was cancelled and its orders went back to the approval page.
        assertEquals("取消成功\n订单退回审批页面", lastToast());
        waitFor(() -> row(platform, "PT202403050001") == null);
    }

    // ---------------------------------------------------------------- platform management

    @Test
    public void expenseOrdersForwardedToThePlatformAreSubmittedWithAVoucher() throws IOException {
        // Order 701: applicant 2, approver 1, forwarded to the platform.
        addRows("orders", expense(701, 2, 1, true));
        signIn(LEVEL_7, PASSWORD);
        open(MainActivity.class); // stores the user's info, whose authorization code the list sends
        PlatformManageActivity manage = open(PlatformManageActivity.class);
        // The counter shows the one forwarded order once the list has loaded.
        waitFor(() -> "1".equals(textOf(manage, R.id.rtv_platform_manage_recharge_num)));
        tap(manage.findViewById(R.id.rtv_platform_manage_recharge_bg));
        PlatformManageDetailActivity detail = open(PlatformManageDetailActivity.class,
                next(manage, PlatformManageDetailActivity.class));
        waitFor(() -> row(detail, "张小二") != null);
        // 40 × 140.0 gives ¥5600.00.
        assertEquals("转交平台共计:￥5600.00", textOf(detail, R.id.tv_transfer_amount_count));
        tap(detail.findViewById(R.id.rtv_platform_manage_submit));
        assertEquals("请上传支付凭证", lastToast());
        pickVoucher(detail, R.id.rv_platform_manage_pay_voucher);
        tap(detail.findViewById(R.id.rtv_platform_manage_submit));
        assertEquals("提交成功", lastToast());

        PlatformManageActivity again = open(PlatformManageActivity.class);
        waitFor(() -> row(again, "5600") != null);
        // The submitted order now shows as submitted in platform management.
        assertTrue(shown(row(again, "5600")).contains("已提交"));
    }

    @Test
    public void aVoucherPickedJustBeforeLeavingIsNotUploadedAfterwards() throws IOException {
        addRows("orders", expense(701, 2, 1, true));
        signIn(LEVEL_7, PASSWORD);
        open(MainActivity.class); // stores the user's info, whose authorization code the list sends
        PlatformManageActivity manage = open(PlatformManageActivity.class);
        waitFor(() -> "1".equals(textOf(manage, R.id.rtv_platform_manage_recharge_num)));
        tap(manage.findViewById(R.id.rtv_platform_manage_recharge_bg));
        // The activity is built through a controller, not open, so the test can drive its
        // lifecycle to destroy.
        ActivityController<PlatformManageDetailActivity> controller = Robolectric.buildActivity(PlatformManageDetailActivity.class,
                next(manage, PlatformManageDetailActivity.class)).setup();
        PlatformManageDetailActivity detail = controller.get();
        waitFor(() -> row(detail, "张小二") != null);
        // Permissions are granted first so the picker opens without a permission request, as in
        // pickVoucher.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(firstIn(detail.findViewById(R.id.rv_platform_manage_pay_voucher), R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        // pickFromGallery does not wait for an upload, unlike pickVoucher, so leaving can race the
        // compression.
        pickFromGallery(detail, picture(40, 30));
        // The user leaves while the picture is still being compressed.
        controller.pause().stop().destroy();
        // Two settle passes let queued compression and any follow-on upload work run out before
        // the log is checked.
        settle();
        settle();
        // No "UploadSuccess" entry means nothing was stored after the screen was destroyed.
        assertTrue(ShadowLog.getLogsForTag("PutObject").stream().noneMatch(l -> "UploadSuccess".equals(l.msg)));
    }

    @Test
    public void theSummariesAndTheForwardedExpenseOrdersPageOnWhenPulledUp() {
        // Eleven rows are one more than a first page of 10, so only a second page can reach 11.
        String[] summaries = new String[11];
        String[] expenses = new String[11];
        for (int i = 0; i < 11; i++) {
            // Minutes 10 to 20 give every summary a distinct time.
            summaries[i] = "{\"id\": " + (i + 1) + ", \"userId\": 1, \"status\": 1, \"time\": \"2024-03-08 10:" + (10 + i) + ":00\"}";
            expenses[i] = expense(710 + i, 2, 1, true);
        }
        addRows("platformSummaries", summaries);
        addRows("orders", expenses);
        signIn(LEVEL_7, PASSWORD);
        open(MainActivity.class); // stores the user's info, whose authorization code the list sends
        PlatformManageActivity manage = open(PlatformManageActivity.class);
        // The pager's first child is the summary page.
        View summaryPage = children(manage.findViewById(R.id.vp_platform_manage_pager)).get(0);
        assertEquals(11, rowsAfterPullingUp(summaryPage, R.id.rfl_platform_manage, R.id.rv_platform_manage));

        tap(manage.findViewById(R.id.rtv_platform_manage_recharge_bg));
        PlatformManageDetailActivity detail = open(PlatformManageDetailActivity.class,
                next(manage, PlatformManageDetailActivity.class));
        // The forwarded expense orders on the detail page follow the same 10-then-more paging.
        assertEquals(11, rowsAfterPullingUp(rootOf(detail), R.id.rfl_platform_manage_detail_approval, R.id.rv_platform_manage_detail));
    }

    // ---------------------------------------------------------------- fee approval

    @Test
    public void aFeeIsAgreedAndAnotherRejectedOnTheirDetails() {
        // Two fees, of applicants 3 and 5, to approver 2, not forwarded; the default signIn()
        // account approves them.
        addRows("orders", expense(702, 3, 2, false), expense(703, 5, 2, false));
        signIn();
        FeeApprovalActivity fees = open(FeeApprovalActivity.class);
        waitFor(() -> row(fees, "李小三") != null && row(fees, "钱小五") != null);
        // Each row names its approver.
        assertTrue(shown(row(fees, "李小三")).contains("审批人：张小二"));
        tap(row(fees, "李小三").findViewById(R.id.view_block));
        FeeApprovalDetailActivity detail = open(FeeApprovalDetailActivity.class, next(fees, FeeApprovalDetailActivity.class));
        waitFor(() -> shown(rootOf(detail)).contains("李小三"));
        // On this account's detail, the right button agrees.
        assertEquals("同意", textOf(detail, R.id.rtv_fee_approval_right));
        tap(detail.findViewById(R.id.rtv_fee_approval_right));

        // The list shows its refuse button to level 7 only: below it a fee is refused on its detail.
        tap(row(fees, "钱小五").findViewById(R.id.view_block));
        FeeApprovalDetailActivity other = open(FeeApprovalDetailActivity.class, next(fees, FeeApprovalDetailActivity.class));
        waitFor(() -> shown(rootOf(other)).contains("钱小五"));
        // The left button on the detail refuses.
        tap(other.findViewById(R.id.rtv_fee_approval_left));
        // The fee screens show no reply of their own: the lists opened again show the decisions.
        FeeApprovalActivity again = open(FeeApprovalActivity.class);
        // With both decided, the default tab is empty.
        waitFor(() -> shown(rootOf(again)).contains("暂无审批内容"));
        selectTab(again, "已同意");
        waitFor(() -> row(again, "李小三") != null);
        selectTab(again, "已拒绝");
        waitFor(() -> row(again, "钱小五") != null);
    }

    @Test
    public void levelSevenAddsAFeeToThePlatformWhichPlatformManagementThenLists() {
        // Order 704 goes to approver 1, the level-7 account, and is not yet forwarded.
        addRows("orders", expense(704, 2, 1, false));
        signIn(LEVEL_7, PASSWORD);
        FeeApprovalActivity fees = open(FeeApprovalActivity.class);
        waitFor(() -> row(fees, "张小二") != null);
        // The row's add-to-platform button asks for confirmation, which confirmDialog accepts.
        tap(row(fees, "张小二").findViewById(R.id.rtv_fee_add_platform_submit));
        confirmDialog();
        // As above, the list opened again shows the fee waiting for the platform.
        FeeApprovalActivity again = open(FeeApprovalActivity.class);
        // The counter shows the one fee now waiting for the platform.
        waitFor(() -> "1".equals(textOf(again, R.id.tv_fee_approval_recharge_num)));
        selectTab(again, "待上级审批");
        waitFor(() -> row(again, "张小二") != null);

        // The same button style opens PlatformManageDetailActivity, where the forwarded fee is
        // listed.
        tap(again.findViewById(R.id.rtv_fee_approval_recharge_bg));
        PlatformManageDetailActivity detail = open(PlatformManageDetailActivity.class, next(again, PlatformManageDetailActivity.class));
        waitFor(() -> row(detail, "张小二") != null);
    }

    // ---------------------------------------------------------------- helpers

    /** Waits for a full first page of 10 rows, pulls the list up for more; the rows it then holds. */
    private static int rowsAfterPullingUp(View screen, int refresh, int list) {
        // The list is assumed to use BaseQuickAdapter, whose data list is counted directly.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter();
        // With 11 seeded rows, exactly 10 on the first load proves the page size; another page
        // size would keep this wait from ending.
        waitFor(() -> rows.getData().size() == 10);
        ((SmartRefreshLayout) screen.findViewById(refresh)).autoLoadMore();
        waitFor(() -> rows.getData().size() > 10);
        // settle lets any further load finish, so the returned count is final, 11 for the seeded
        // data.
        settle();
        return rows.getData().size();
    }

    /** Picks a voucher picture from the gallery into the screen's voucher grid. */
    private void pickVoucher(Activity activity, int grid) throws IOException {
        // Granted so the photo picker opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(firstIn(activity.findViewById(grid), R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        // Choosing "select photo" started a gallery request for a result; it is answered with a 40
        // × 30 picture file.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(40, 30))));
        // The upload is not shown; the screen logs it once OSS has stored the picture.
        waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
    }
}
