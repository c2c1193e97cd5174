package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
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
import com.misalix.standin.StandInServer;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Jobs 41-47 of JOBS.md (Shop tab, "我的审批"): the approvals that wait for the seed user
 * 13800000002 (superior of 李小三 and 钱小五): rank upgrades, wallet-paid and offline-paid orders,
 * wallet recharges, account cancellations, the user's own upgrade applications, and the level-7
 * user's submission of agreed offline orders to the platform.
 */
@Config(qualifiers = "w360dp-h1200dp")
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

    // ---------------------------------------------------------------- 41 rank upgrades

    @Test
    public void shopTabApprovalsListWaitingItemsAndAnAgreedUpgradeMovesToAgreed() {
        signIn();
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tv_main_tab_shops));
        waitFor(() -> row(main, "我的审批") != null);
        tap(row(main, "我的审批"));
        MyApprovalActivity approvals = open(MyApprovalActivity.class, next(main, MyApprovalActivity.class));
        waitFor(() -> row(approvals, "代理商升级") != null);
        assertTrue(shown(row(approvals, "代理商升级")).contains("下级升级申请：1条待处理"));
        assertTrue(shown(row(approvals, "退出审批")).contains("1"));

        tap(row(approvals, "代理商升级").findViewById(R.id.layout_approval_item));
        RankUpgradeApprovalActivity rank = open(RankUpgradeApprovalActivity.class, next(approvals, RankUpgradeApprovalActivity.class));
        waitFor(() -> row(rank, "李小三") != null);
        assertTrue(shown(row(rank, "李小三")).contains("市级代理→省级代理"));
        tap(row(rank, "李小三").findViewById(R.id.tv_rank_agree_not));
        assertTrue(shown(latestDialogView()).contains("确定同意李小三的申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        waitFor(() -> shown(rank.getWindow().getDecorView()).contains("暂无未审批的级别升级"));

        selectTab(rank, "已同意");
        waitFor(() -> row(rank, "李小三") != null);
        selectTab(rank, "已拒绝");
        waitFor(() -> shown(rank.getWindow().getDecorView()).contains("暂无已拒绝的级别升级"));
    }

    @Test
    public void aRejectedUpgradeMovesToRejected() {
        signIn();
        RankUpgradeApprovalActivity rank = open(RankUpgradeApprovalActivity.class);
        waitFor(() -> row(rank, "李小三") != null);
        tap(row(rank, "李小三").findViewById(R.id.tv_rank_refuse_not));
        assertTrue(shown(latestDialogView()).contains("确定拒绝李小三的申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        selectTab(rank, "已拒绝");
        waitFor(() -> row(rank, "李小三") != null);
    }

    // ---------------------------------------------------------------- 42 wallet-paid orders

    @Test
    public void aConfirmedWalletOrderMovesToConfirmed() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        tap(confirm.findViewById(R.id.rtv_wallet_payment));
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        assertTrue(shown(row(confirm, WALLET_ORDER)).contains("李小三"));
        tap(row(confirm, WALLET_ORDER).findViewById(R.id.tv_confirm_order_un));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        assertNull(row(confirm, WALLET_ORDER));

        selectTab(confirm, "已确认");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
    }

    @Test
    public void aRefusedWalletOrderIsVoided() {
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        tap(confirm.findViewById(R.id.rtv_wallet_payment));
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        tap(row(confirm, WALLET_ORDER).findViewById(R.id.tv_order_refuse_un));
        assertTrue(shown(latestDialogView()).contains("确认要拒绝订单吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        selectTab(confirm, "已作废");
        waitFor(() -> row(confirm, WALLET_ORDER) != null);
        selectTab(confirm, "已确认");
        waitFor(() -> shown(confirm.getWindow().getDecorView()).contains("暂无"));
        assertNull(row(confirm, WALLET_ORDER));
    }

    @Test
    public void orderSearchNeedsBothDatesInOrderAndFindsOrdersInTheRange() {
        // The search screen's icon is hidden on OrderConfirmActivity; the screen is opened directly.
        signIn();
        OrderConfirmSearchActivity search = open(OrderConfirmSearchActivity.class);
        tap(search.findViewById(R.id.tv_search_self_defined));
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("请选择开始时间", lastToast());
        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-05");
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("请选择截止时间", lastToast());
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-01");
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("截止时间不得小于开始时间", lastToast());

        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-01");
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-02");
        tap(search.findViewById(R.id.tv_sure));
        waitFor(() -> row(search, WALLET_ORDER) != null);
        assertNull(row(search, OFFLINE_ORDER));
    }

    // ---------------------------------------------------------------- 43 offline-paid orders

    @Test
    public void agreeingOfflineOrdersGeneratesAPurchaseOrderThatIsThenPaid() {
        restartWith(LIPSTICKS);
        signIn();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        waitFor(() -> row(confirm, "李小三") != null);
        assertTrue(shown(row(confirm, "钱小五")).contains("QX0005"));
        tap(row(confirm, "李小三").findViewById(R.id.tv_op_agree_to_all_un));
        assertTrue(shown(latestDialogView()).contains("请确认已收到款项：￥980.00"));
        confirmDialog();
        assertEquals("成功生成采购单，请去未支付进行付款", lastToast());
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
        tap(row(confirm, "钱小五").findViewById(R.id.tv_op_unconfirmed_details));
        OfflinePaymentNoApproveOrderDetailActivity detail = open(OfflinePaymentNoApproveOrderDetailActivity.class,
                next(confirm, OfflinePaymentNoApproveOrderDetailActivity.class));
        waitFor(() -> row(detail, OFFLINE_ORDER) != null);
        tap(row(detail, OFFLINE_ORDER).findViewById(R.id.rtv_op_order_detail_refuse));
        assertTrue(shown(latestDialogView()).contains("费用总计：￥474.00"));
        confirmDialog();
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("暂无订单明细"));

        OrderConfirmActivity again = open(OrderConfirmActivity.class);
        selectTab(again, 3);
        waitFor(() -> row(again, OFFLINE_ORDER) != null);
    }

    // ---------------------------------------------------------------- 44 level 7 submits to the platform

    @Test
    public void levelSevenSubmitsAgreedOfflineOrdersToThePlatformWithAVoucherWithinTheLimits() throws IOException {
        // Two orders the level-7 user has agreed to: 张小二's ¥1760.00 and 李小三's ¥300000.00.
        restartWith("{\"id\": 402, \"orderNo\": \"CG202403040402\", \"userId\": 2, \"shipperId\": 1, \"orderType\": 1,"
                        + " \"status\": 2, \"items\": [{\"goodsId\": 1, \"num\": 20, \"price\": 88.0}], \"freight\": 0.0,"
                        + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"approved\": true,"
                        + " \"createTime\": \"2024-03-04 11:00:00\", \"payTime\": \"2024-03-04 11:05:00\","
                        + " \"confirmTime\": \"2024-03-04 12:00:00\", \"addressId\": 1}",
                "{\"id\": 403, \"orderNo\": \"CG202403040403\", \"userId\": 3, \"shipperId\": 1, \"orderType\": 1,"
                        + " \"status\": 2, \"items\": [{\"goodsId\": 2, \"num\": 4000, \"price\": 75.0}], \"freight\": 0.0,"
                        + " \"payMethod\": \"OFFLINE\", \"vouchers\": [\"files/img/voucher1.png\"], \"approved\": true,"
                        + " \"createTime\": \"2024-03-04 13:00:00\", \"payTime\": \"2024-03-04 13:05:00\","
                        + " \"confirmTime\": \"2024-03-04 14:00:00\", \"addressId\": 3}");
        signIn("13800000001", PASSWORD);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        selectTab(confirm, "平台未付");
        waitFor(() -> row(confirm, "张小二") != null);
        View submit = confirm.findViewById(R.id.rtv_op_one_click_submit_platform);
        tap(submit);
        assertEquals("请选择订单", lastToast());
        tap(row(confirm, "张小二").findViewById(R.id.iv_op_select_icon));
        assertEquals("转交平台共计:￥1760.00", textOf(confirm, R.id.tv_op_transfer_amount_count));
        tap(submit);
        assertEquals("请上传支付凭证", lastToast());

        LiveEventBus.get("PHOTO_RESULT").post(picture().getAbsolutePath());
        tap(row(confirm, "李小三").findViewById(R.id.iv_op_select_icon));
        // The voucher's upload finishes in the background; until then the voucher is missing.
        waitFor(() -> {
            tap(submit);
            return "金额超过上限¥300000.00".equals(lastToast());
        });
        tap(row(confirm, "李小三").findViewById(R.id.iv_op_select_icon));
        assertEquals("数量（1）", textOf(confirm, R.id.tv_op_order_num));
        tap(submit);
        assertTrue(shown(latestDialogView()).contains("向平台支付费用总计：￥1760.00"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        waitFor(() -> row(confirm, "张小二") == null);
        assertNotNull(row(confirm, "李小三"));
    }

    // ---------------------------------------------------------------- 45 recharges

    @Test
    public void aRechargeIsApprovedOnItsDetailScreenOnlyWithAPaymentVoucher() throws IOException {
        signIn();
        RechargeApprovalActivity list = open(RechargeApprovalActivity.class);
        waitFor(() -> row(list, "李小三") != null);
        assertTrue(shown(row(list, "李小三")).contains("￥2000.0"));
        tap(row(list, "李小三").findViewById(R.id.view_block));
        RechargeDetailActivity detail = open(RechargeDetailActivity.class, next(list, RechargeDetailActivity.class));
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("发起人:李小三"));
        View agree = detail.findViewById(R.id.tv_recharge_detail_agree);
        tap(agree);
        assertEquals("请上传付款凭证", lastToast());

        // The voucher is picked from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(firstIn(detail.findViewById(R.id.rv_payment_voucher_upload), R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(detail, picture());
        waitFor(() -> {
            tap(agree);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shown(d.getWindow().getDecorView()).contains("李小三");
        });
        settle();
        confirmDialog();
        waitFor(detail::isFinishing);

        selectTab(list, "已同意");
        waitFor(() -> row(list, "李小三") != null);
    }

    @Test
    public void aRechargeRejectedFromTheListMovesToRejected() {
        signIn();
        RechargeApprovalActivity list = open(RechargeApprovalActivity.class);
        waitFor(() -> row(list, "李小三") != null);
        tap(row(list, "李小三").findViewById(R.id.rtv_recharge_refuse));
        confirmDialog();
        assertEquals("审批拒绝成功", lastToast());
        waitFor(() -> row(list, "李小三") == null);
        selectTab(list, "已拒绝");
        waitFor(() -> row(list, "李小三") != null);
    }

    // ---------------------------------------------------------------- 46 cancellations

    @Test
    public void theAgreeButtonAgreesToTheCancellationWhichTheDetailShows() {
        signIn();
        CancellationApprovalActivity cancel = open(CancellationApprovalActivity.class);
        waitFor(() -> row(cancel, "钱小五") != null);
        tap(row(cancel, "钱小五").findViewById(R.id.tv_agree_not));
        assertTrue(shown(latestDialogView()).contains("确定同意钱小五的注销申请吗？"));
        confirmDialog();
        assertEquals("操作成功", lastToast());
        waitFor(() -> row(cancel, "钱小五") == null);

        selectTab(cancel, "已同意");
        waitFor(() -> row(cancel, "钱小五") != null);
        tap(row(cancel, "钱小五").findViewById(R.id.tv_approval_details));
        CancellationApprovalDetailActivity detail = open(CancellationApprovalDetailActivity.class,
                next(cancel, CancellationApprovalDetailActivity.class));
        waitFor(() -> shown(detail.getWindow().getDecorView()).contains("王大一"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("钱小五"));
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
        selectTab(cancel, "已同意");
        waitFor(() -> shown(cancel.getWindow().getDecorView()).contains("暂无"));
        assertNull(row(cancel, "钱小五"));
    }

    // ---------------------------------------------------------------- 47 my upgrades

    @Test
    public void myUpgradeApplicationsAreListedByTheirState() {
        signIn();
        MyUpgradeActivity mine = open(MyUpgradeActivity.class);
        waitFor(() -> shown(mine.getWindow().getDecorView()).contains("暂无待审批的升级"));
        selectTab(mine, "已通过");
        waitFor(() -> row(mine, "市级代理 → 省级代理") != null);
        assertTrue(shown(row(mine, "市级代理 → 省级代理")).contains("审批人：王大一"));
    }

    // ---------------------------------------------------------------- helpers

    /** Restarts the stand-in with the seed data plus the given orders. */
    private void restartWith(String... orders) {
        try {
            String seed = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
            JsonObject data = new JsonParser().parse(seed).getAsJsonObject();
            for (String o : orders) {
                data.getAsJsonArray("orders").add(new JsonParser().parse(o));
            }
            File file = File.createTempFile("approval-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            server.stop();
            server = StandInServer.start(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small JPEG such as the camera leaves. */
    private static File picture() throws IOException {
        File file = File.createTempFile("voucher", ".jpg");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the tab with the title in the screen's visible tab bar. */
    private static void selectTab(Activity activity, String title) {
        TabLayout.Tab tab = findTab(activity.getWindow().getDecorView(), title, -1);
        assertNotNull("no tab " + title, tab);
        tab.select();
        settle();
    }

    /** Taps the tab at the position in the screen's visible tab bar. */
    private static void selectTab(Activity activity, int position) {
        TabLayout.Tab tab = findTab(activity.getWindow().getDecorView(), null, position);
        assertNotNull("no tab " + position, tab);
        tab.select();
        settle();
    }

    private static TabLayout.Tab findTab(View view, String title, int position) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                CharSequence t = tabs.getTabAt(i).getText();
                if (title == null ? i == position : t != null && title.contentEquals(t)) {
                    return tabs.getTabAt(i);
                }
            }
            return null;
        }
        for (View child : children(view)) {
            TabLayout.Tab found = findTab(child, title, position);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The children the user sees: of a pager, only its current page. */
    private static java.util.List<View> children(View view) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentPagerAdapter) {
            ViewPager pager = (ViewPager) view;
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            if (page != null) {
                out.add(page);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    /** The visible texts, one a line, of the pages shown. */
    private static String shown(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (View child : children(view)) {
            out.append(shown(child));
        }
        return out.toString();
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The list row (RecyclerView item) showing the text on the page shown, or null. */
    private static View row(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        }
        for (View child : children(view)) {
            View found = row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view with the id among the list's rows. */
    private static View firstIn(View list, int id) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Taps the confirming (right) button of the dialog shown last. */
    private static void confirmDialog() {
        View right = latestDialogView().findViewById(R.id.tv_dialog_right);
        if (right == null) {
            right = latestDialogView().findViewById(R.id.tv_ensure);
        }
        assertNotNull("no confirm button", right);
        tap(right);
    }
}
