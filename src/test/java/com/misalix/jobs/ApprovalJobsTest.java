/*
 * Drives the approval screens end to end through the shared helpers of StandInTest. Each test
 * signs in and opens a screen, either directly or from the intent the previous screen started,
 * then waits for rows to load. It then taps a row button, accepts the confirmation dialog and
 * checks the toast and the tab the record moves to. Tests that need extra orders add them with
 * addRows before signing in, so the screens load them on their first fetch. Replies and uploads
 * arrive in the background, so the tests poll with waitFor rather than asserting at once;
 * lastToast and latestDialogView read the most recent toast and dialog.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.function.MainActivity;
import com.misalix.function.approval.CancellationApprovalActivity;
import com.misalix.function.approval.CancellationApprovalDetailActivity;
import com.misalix.function.approval.MyApprovalActivity;
import com.misalix.function.approval.RankUpgradeApprovalActivity;
import com.misalix.function.approval.order.OfflinePaymentNoApproveOrderDetailActivity;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.function.approval.order.OrderConfirmSearchActivity;
import com.misalix.function.approval.recharge.RechargeApprovalActivity;
import com.misalix.function.approval.recharge.RechargeDetailActivity;
import com.misalix.function.approval.upgrade.MyUpgradeActivity;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;


/**
 * The Shop tab's "我的审批": the approvals that wait for the seed user
 * 13800000002 (superior of 李小三 and 钱小五): rank upgrades, wallet-paid and offline-paid orders,
 * wallet recharges, account cancellations, the user's own upgrade applications, and the level-7
 * user's submission of agreed offline orders to the platform.
 */
public class ApprovalJobsTest extends StandInTest {

    /** 李小三's wallet-paid order that waits for the seed user's confirmation. */
    private static final String WALLET_ORDER = "CG202403020003";
    /** 钱小五's offline-paid order (6 masks, which the seed user has in stock). */
    private static final String OFFLINE_ORDER = "CG202403030004";
    /** 李小三's offline-paid order of 10 lipsticks, which the seed user does not stock. */
    private static final String LIPSTICKS = "{\"id\": 401, \"orderNo\": \"CG202403040401\", \"userId\": 3, \"shipperId\": 2,"
            + " \"orderType\": 1, \"status\": 2, \"items\": [{\"goodsId\": 4, \"num\": 10, \"price\": 98.0}], \"freight\": 0.0,"
            + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"createTime\": \"2024-03-04 10:00:00\","
            + " \"payTime\": \"2024-03-04 10:05:00\", \"addressId\": 3}";
    /** 张小二's offline-paid order of ¥1760.00 that the level-7 user has agreed to. */
    private static final String AGREED = "{\"id\": 402, \"orderNo\": \"CG202403040402\", \"userId\": 2, \"shipperId\": 1, \"orderType\": 1,"
            + " \"status\": 2, \"items\": [{\"goodsId\": 1, \"num\": 20, \"price\": 88.0}], \"freight\": 0.0,"
            + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"approved\": true,"
            + " \"createTime\": \"2024-03-04 11:00:00\", \"payTime\": \"2024-03-04 11:05:00\","
            + " \"confirmTime\": \"2024-03-04 12:00:00\", \"addressId\": 1}";

    // ---------------------------------------------------------------- rank upgrades

    @Test
    public void shopTabApprovalsListWaitingItemsAndAnAgreedUpgradeMovesToAgreed() {
        // The path goes through the main screen's Shop tab so the approvals entry is reached by
        // tapping; the later tests open their screens directly.
        signIn();
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tv_main_tab_shops));
        waitFor(() -> row(main, "我的审批") != null);
        tap(row(main, "我的审批"));
        // next(main, ...) supplies the intent the tapped row started, so the screen opens with
        // whatever extras the app put on it.
        MyApprovalActivity approvals = open(MyApprovalActivity.class, next(main, MyApprovalActivity.class));
        waitFor(() -> row(approvals, "代理商升级") != null);
        // The summary row must count exactly one pending upgrade, while the cancellation row only
        // has to show a 1 somewhere in its text.
        assertTrue(shown(row(approvals, "代理商升级")).contains("下级升级申请：1条待处理"));
        assertTrue(shown(row(approvals, "退出审批")).contains("1"));

        tap(row(approvals, "代理商升级").findViewById(R.id.layout_approval_item));
        RankUpgradeApprovalActivity rank = open(RankUpgradeApprovalActivity.class, next(approvals, RankUpgradeApprovalActivity.class));
        waitFor(() -> row(rank, "李小三") != null);
        assertTrue(shown(row(rank, "李小三")).contains("市级代理→省级代理"));
        // tv_rank_agree_not is the agree button of a pending row; the dialog must name the
        // applicant before anything is sent.
        tap(row(rank, "李小三").findViewById(R.id.tv_rank_agree_not));
        assertTrue(shown(latestDialogView()).contains("确定同意李小三的申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        // Once the only pending upgrade is agreed, the pending list is empty and shows its
        // empty-state text instead of rows.
        waitFor(() -> shown(rank.getWindow().getDecorView()).contains("暂无未审批的级别升级"));

        // The agreed record must appear under the agreed tab, while the rejected tab stays empty.
        selectTab(rank, "已同意");
        waitFor(() -> row(rank, "李小三") != null);
        selectTab(rank, "已拒绝");
        waitFor(() -> shown(rank.getWindow().getDecorView()).contains("暂无已拒绝的级别升级"));
    }

    @Test
    public void aRejectedUpgradeMovesToRejected() {
        signIn();
        // Opened directly, without the main screen, since only the rank list is under test here.
        RankUpgradeApprovalActivity rank = open(RankUpgradeApprovalActivity.class);
        waitFor(() -> row(rank, "李小三") != null);
        // Refusing goes through the same confirm-and-toast flow as agreeing, with its own dialog
        // wording.
        tap(row(rank, "李小三").findViewById(R.id.tv_rank_refuse_not));
        assertTrue(shown(latestDialogView()).contains("确定拒绝李小三的申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        selectTab(rank, "已拒绝");
        waitFor(() -> row(rank, "李小三") != null);
    }

    // ---------------------------------------------------------------- wallet-paid orders

    @Test
    public void aConfirmedWalletOrderMovesToConfirmed() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        // rtv_wallet_payment switches the list to wallet-paid orders; without it the screen shows
        // the offline-paid ones the offline tests use.
        tap(confirm.findViewById(R.id.rtv_wallet_payment));
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        assertTrue(shown(row(confirm, WALLET_ORDER)).contains("李小三"));
        tap(row(confirm, WALLET_ORDER).findViewById(R.id.tv_confirm_order_un));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        // The row is gone right after the toast, so the pending list drops it before the confirmed
        // tab is opened.
        assertNull(row(confirm, WALLET_ORDER));

        selectTab(confirm, "已确认");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
    }

    @Test
    public void aWalletOrderConfirmedAfterTheConfirmedTabWasShownAppearsThere() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        tap(confirm.findViewById(R.id.rtv_wallet_payment));
        // Visiting the confirmed tab first makes it load while still empty, so the later
        // confirmation has to refresh that already-loaded page.
        selectTab(confirm, "已确认");
        waitFor(() -> shown(confirm.getWindow().getDecorView()).contains("暂无已确认的订单"));
        selectTab(confirm, "待确认");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        tap(row(confirm, WALLET_ORDER).findViewById(R.id.tv_confirm_order_un));
        confirmDialog();
        assertEquals("操作成功", lastToast());

        // The confirmed tab loaded before reloads its first page on the refresh event.
        selectTab(confirm, "已确认");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
    }

    @Test
    public void aRefusedWalletOrderIsVoided() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        tap(confirm.findViewById(R.id.rtv_wallet_payment));
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        // Refusing a wallet order voids it: it must land in the voided tab and must not be listed
        // as confirmed.
        tap(row(confirm, WALLET_ORDER).findViewById(R.id.tv_order_refuse_un));
        assertTrue(shown(latestDialogView()).contains("确认要拒绝订单吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        selectTab(confirm, "已作废");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        selectTab(confirm, "已确认");
        // Waiting for the empty-state prefix proves the confirmed tab has loaded before the
        // assertion that the order is absent.
        waitFor(() -> shown(confirm.getWindow().getDecorView()).contains("暂无"));
        assertNull(row(confirm, WALLET_ORDER));
    }

    @Test
    public void orderSearchNeedsBothDatesInOrderAndFindsOrdersInTheRange() {
        // The search screen's icon is hidden on OrderConfirmActivity; the screen is opened directly.
        signIn();
        OrderConfirmSearchActivity search = open(OrderConfirmSearchActivity.class);
        // The custom range panel starts open; closing and reopening it disables the quick ranges.
        tap(search.findViewById(R.id.tv_search_self_defined));
        tap(search.findViewById(R.id.tv_search_self_defined));
        // The today shortcut being disabled shows the quick ranges are locked after the custom
        // panel is closed and reopened.
        assertTrue(!search.findViewById(R.id.tv_search_today).isEnabled());
        // Validation runs in a fixed order (start missing, deadline missing, deadline before
        // start), so each step fills in just enough to reach the next message.
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("请选择开始时间", lastToast());
        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-05");
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("请选择截止时间", lastToast());
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-01");
        // A deadline earlier than the start passes both presence checks and trips the ordering
        // check.
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("截止时间不得小于开始时间", lastToast());

        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-01");
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-02");
        // A valid range lists the wallet order and leaves out the offline one, so the search
        // filters by date rather than listing every order.
        tap(search.findViewById(R.id.tv_sure));
        waitFor(() -> row(search, WALLET_ORDER) != null);
        assertNull(row(search, OFFLINE_ORDER));
        // The search gives the quick ranges back.
        assertTrue(search.findViewById(R.id.tv_search_today).isEnabled());
    }

    // ---------------------------------------------------------------- offline-paid orders

    @Test
    public void agreeingOfflineOrdersGeneratesAPurchaseOrderThatIsThenPaid() {
        // The added order is 10 lipsticks at 98.0, so the agree-all dialog for its buyer must show
        // 10 × 98.0 = ￥980.00; since the seed user has no lipstick stock, agreeing generates a
        // purchase order to the superior.
        addRows("orders", LIPSTICKS);
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        waitFor(() -> row(confirm, "李小三") != null);
        // The other buyer's row must show its code before the test acts on the first buyer.
        assertTrue(shown(row(confirm, "钱小五")).contains("QX0005"));
        tap(row(confirm, "李小三").findViewById(R.id.tv_op_agree_to_all_un));
        assertTrue(shown(latestDialogView()).contains("请确认已收到款项：￥980.00"));
        confirmDialog();
        assertEquals("成功生成采购单，请去未支付进行付款", lastToast());
        // The buyer's row leaves the pending tab once the purchase order is generated.
        waitFor(() -> row(confirm, "李小三") == null);

        // The second tab lists the generated purchase order to pay to the superior 王大一.
        selectTab(confirm, 1);
        waitFor(() -> row(confirm, "李小三") != null);
        assertTrue(shown(row(confirm, "李小三")).contains("王大一"));
        tap(row(confirm, "李小三").findViewById(R.id.tv_op_payment_to_all_un));
        assertTrue(shown(latestDialogView()).contains("采购对象：王大一 WD0001"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        waitFor(() -> shown(confirm.getWindow().getDecorView()).contains("暂无未付款的线下付款"));
    }

    @Test
    public void anOfflineOrderRefusedOnItsDetailScreenIsListedAsRejected() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        waitFor(() -> row(confirm, "钱小五") != null);
        // The details button opens that buyer's order list, where a single order can be refused on
        // its own.
        tap(row(confirm, "钱小五").findViewById(R.id.tv_op_unconfirmed_details));
        OfflinePaymentNoApproveOrderDetailActivity detail = open(OfflinePaymentNoApproveOrderDetailActivity.class,
                next(confirm, OfflinePaymentNoApproveOrderDetailActivity.class));
        waitFor(() -> row(detail, OFFLINE_ORDER) != null);
        tap(row(detail, OFFLINE_ORDER).findViewById(R.id.rtv_op_order_detail_refuse));
        // The refuse dialog shows the order's total before the refusal is sent.
        assertTrue(shown(latestDialogView()).contains("费用总计：￥474.00"));
        confirmDialog();
        // After the buyer's only order is refused, the detail list is empty.
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("暂无订单明细"));

        // A fresh list screen is opened so that its tab 3, the rejected orders, loads after the
        // refusal.
        OrderConfirmActivity again = open(OrderConfirmActivity.class);
        selectTab(again, 3);
        waitFor(() -> row(again, OFFLINE_ORDER) != null);
    }

    // ---------------------------------------------------------------- level 7 submits to the platform

    @Test
    public void levelSevenSubmitsAgreedOfflineOrdersToThePlatformWithAVoucherWithinTheLimits() throws IOException {
        // Two orders the level-7 user has agreed to: 张小二's ¥1760.00 and 李小三's ¥300000.00.
        addRows("orders", AGREED,
                "{\"id\": 403, \"orderNo\": \"CG202403040403\", \"userId\": 3, \"shipperId\": 1, \"orderType\": 1,"
                        + " \"status\": 2, \"items\": [{\"goodsId\": 2, \"num\": 4000, \"price\": 75.0}], \"freight\": 0.0,"
                        + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"approved\": true,"
                        + " \"createTime\": \"2024-03-04 13:00:00\", \"payTime\": \"2024-03-04 13:05:00\","
                        + " \"confirmTime\": \"2024-03-04 14:00:00\", \"addressId\": 3}");
        // The level-7 account is signed in; its list has the platform-unpaid tab with one-click
        // submission.
        signIn("13800000001", PASSWORD);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        selectTab(confirm, "平台未付");
        waitFor(() -> row(confirm, "张小二") != null);
        View submit = confirm.findViewById(R.id.rtv_op_one_click_submit_platform);
        // With nothing selected, submission stops at the order check, before the voucher is looked
        // at.
        tap(submit);
        assertEquals("请选择订单", lastToast());
        tap(row(confirm, "张小二").findViewById(R.id.iv_op_select_icon));
        // Selecting the 20 × 88.0 order makes the running total 1760.00.
        assertEquals("转交平台共计:￥1760.00", textOf(confirm, R.id.tv_op_transfer_amount_count));
        tap(submit);
        assertEquals("请上传支付凭证", lastToast());

        // Posting a file path on the PHOTO_RESULT bus hands the screen a picture as the photo page
        // would, which starts the voucher upload.
        LiveEventBus.get("PHOTO_RESULT").post(picture(40, 30).getAbsolutePath());
        // Adding the 4000 × 75.0 = 300000.00 order brings the selection to 301760.00, above the
        // limit named in the toast.
        tap(row(confirm, "李小三").findViewById(R.id.iv_op_select_icon));
        // The voucher's upload finishes in the background; until then the voucher is missing.
        waitFor(() -> {
            // Each poll taps submit again, because the toast stays the missing-voucher one until
            // the upload finishes; the loop ends once the amount check is reached.
            tap(submit);
            return "金额超过上限¥300000.00".equals(lastToast());
        });
        // Deselecting the large order leaves one order, so the count reads 1 and the dialog total
        // is back to 1760.00.
        tap(row(confirm, "李小三").findViewById(R.id.iv_op_select_icon));
        assertEquals("数量（1）", textOf(confirm, R.id.tv_op_order_num));
        tap(submit);
        assertTrue(shown(latestDialogView()).contains("向平台支付费用总计：￥1760.00"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        // Only the submitted order leaves the tab; the unselected one stays listed.
        waitFor(() -> row(confirm, "张小二") == null);
        assertNotNull(row(confirm, "李小三"));
    }

    @Test
    public void aVoucherWhoseUploadFailedKeepsTheGridInStepWithTheUploadedOnes() throws IOException {
        addRows("orders", AGREED);
        signIn("13800000001", PASSWORD);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        selectTab(confirm, "平台未付");
        waitFor(() -> row(confirm, "张小二") != null);
        // getItemCount of this grid's adapter includes the add button as well as the pictures.
        RecyclerView vouchers = confirm.findViewById(R.id.rv_op_platform_pay_voucher);
        // The photo page hands over a picture whose file is gone: its upload fails. Two uploads then succeed.
        String gone = new File(System.getProperty("java.io.tmpdir"), "gone-voucher.jpg").getAbsolutePath();
        LiveEventBus.get("PHOTO_RESULT").post(gone);
        // The failure toast is compared with the string resource, so the check follows the app's
        // own wording.
        waitFor(() -> confirm.getString(R.string.image_upload_failed).equals(lastToast()));
        for (int uploaded = 1; uploaded <= 2; uploaded++) {
            // uploaded changes each iteration, so the lambda captures this effectively final copy
            // instead.
            long count = uploaded;
            LiveEventBus.get("PHOTO_RESULT").post(picture(40, 30).getAbsolutePath());
            // Each picture is posted only after the previous upload logged UploadSuccess under
            // PutObject, so the count rises one at a time to 1, then 2.
            waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().filter(l -> "UploadSuccess".equals(l.msg)).count() == count);
        }
        // The grid then holds the failed picture, two uploaded ones and the add button; deleting
        // index 2, the second upload, leaves 3 items.
        tap(children(vouchers).get(2).findViewById(R.id.iv_delete_voucher));
        assertEquals(3, vouchers.getAdapter().getItemCount());

        tap(row(confirm, "张小二").findViewById(R.id.iv_op_select_icon));
        tap(confirm.findViewById(R.id.rtv_op_one_click_submit_platform));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        // The submitted voucher leaves the grid; the one whose upload failed stays, with the add button.
        assertEquals(2, vouchers.getAdapter().getItemCount());
        assertEquals(gone, ((AnnexUploadAdapter) vouchers.getAdapter()).getData().get(0).getImgUrl());
    }

    // ---------------------------------------------------------------- recharges

    @Test
    public void aRechargeIsApprovedOnItsDetailScreenOnlyWithAPaymentVoucher() throws IOException {
        signIn();
        RechargeApprovalActivity list = open(RechargeApprovalActivity.class);
        waitFor(() -> row(list, "李小三") != null);
        // The list formats the recharge amount with one decimal place.
        assertTrue(shown(row(list, "李小三")).contains("￥2000.0"));
        tap(row(list, "李小三").findViewById(R.id.view_block));
        RechargeDetailActivity detail = open(RechargeDetailActivity.class, next(list, RechargeDetailActivity.class));
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("发起人:李小三"));
        View agree = detail.findViewById(R.id.tv_recharge_detail_agree);
        // Agreeing without a voucher is stopped with a toast before any dialog opens.
        tap(agree);
        assertEquals("请上传付款凭证", lastToast());

        // The voucher is picked from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // With the permissions granted, tapping the add cell opens a dialog whose select-photo
        // entry leads to the gallery pick.
        tap(firstIn(detail.findViewById(R.id.rv_payment_voucher_upload), R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(detail, picture(40, 30));
        // Agree is tapped repeatedly until the confirmation dialog naming the applicant shows,
        // since the voucher upload completes in the background.
        waitFor(() -> {
            tap(agree);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shown(d.getWindow().getDecorView()).contains("李小三");
        });
        // Queued work is run first so the dialog is ready before it is confirmed.
        settle();
        confirmDialog();
        // The detail screen finishes after a successful approval; the list then shows the record
        // under agreed.
        waitFor(detail::isFinishing);

        selectTab(list, "已同意");
        waitFor(() -> row(list, "李小三") != null);
    }

    @Test
    public void aRechargeRejectedFromTheListMovesToRejected() {
        // The list shows its refuse button to level 7 only: 王大一 refuses 张小二's ¥3000.
        signIn("13800000001", PASSWORD);
        RechargeApprovalActivity list = open(RechargeApprovalActivity.class);
        waitFor(() -> row(list, "张小二") != null);
        // rtv_recharge_refuse sits on the list row itself, so no detail screen is opened.
        tap(row(list, "张小二").findViewById(R.id.rtv_recharge_refuse));
        confirmDialog();
        // The bus also reloads a recharge detail left open by an earlier test, whose reply toasts later.
        assertTrue(ShadowToast.showedToast("审批拒绝成功"));
        waitFor(() -> row(list, "张小二") == null);
        selectTab(list, "已拒绝");
        waitFor(() -> row(list, "张小二") != null);
    }

    // ---------------------------------------------------------------- cancellations

    @Test
    public void theAgreeButtonAgreesToTheCancellationWhichTheDetailShows() {
        signIn();
        CancellationApprovalActivity cancel = open(CancellationApprovalActivity.class);
        waitFor(() -> row(cancel, "钱小五") != null);
        // Agreeing from the list removes the row from the pending tab.
        tap(row(cancel, "钱小五").findViewById(R.id.tv_agree_not));
        assertTrue(shown(latestDialogView()).contains("确定同意钱小五的注销申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        waitFor(() -> row(cancel, "钱小五") == null);

        selectTab(cancel, "已同意");
        waitFor(() -> row(cancel, "钱小五") != null);
        // The detail lists the approver chain, with each approver's decision in parentheses after
        // the name.
        tap(row(cancel, "钱小五").findViewById(R.id.tv_approval_details));
        CancellationApprovalDetailActivity detail = open(CancellationApprovalDetailActivity.class,
                next(cancel, CancellationApprovalDetailActivity.class));
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("王大一"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("钱小五"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("张小二（已同意）"));
    }

    @Test
    public void theRefuseButtonRejectsTheCancellation() {
        signIn();
        CancellationApprovalActivity cancel = open(CancellationApprovalActivity.class);
        waitFor(() -> row(cancel, "钱小五") != null);
        tap(row(cancel, "钱小五").findViewById(R.id.tv_refuse_not));
        assertTrue(shown(latestDialogView()).contains("确定驳回钱小五的注销申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        selectTab(cancel, "已拒绝");
        waitFor(() -> row(cancel, "钱小五") != null);
        tap(row(cancel, "钱小五").findViewById(R.id.tv_approval_details));
        CancellationApprovalDetailActivity detail = open(CancellationApprovalDetailActivity.class,
                next(cancel, CancellationApprovalDetailActivity.class));
        // The detail records the rejection next to the approver who made it.
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("张小二（已拒绝）"));
        selectTab(cancel, "已同意");
        // The agreed tab must finish loading, shown by its empty-state prefix, before the absence
        // of the row is asserted.
        waitFor(() -> shown(cancel.getWindow().getDecorView()).contains("暂无"));
        assertNull(row(cancel, "钱小五"));
    }

    // ---------------------------------------------------------------- my upgrades

    @Test
    public void myUpgradeApplicationsAreListedByTheirState() {
        signIn();
        MyUpgradeActivity mine = open(MyUpgradeActivity.class);
        // The user has no pending applications; the approved one shows the rank change and who
        // approved it.
        waitFor(() -> shown(mine.getWindow().getDecorView()).contains("暂无待审批的升级"));
        selectTab(mine, "已通过");
        waitFor(() -> row(mine, "市级代理 → 省级代理") != null);
        assertTrue(shown(row(mine, "市级代理 → 省级代理")).contains("审批人：王大一"));
    }
}
