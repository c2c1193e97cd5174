/*
 * Drives the shop screens end to end under Robolectric. Each test signs in, opens activities from
 * intents, taps views, waits for the screens to load, and then checks toasts, shown texts, order
 * statuses and started intents. An activity started by another screen is not launched on its own:
 * each test takes the recorded intent and opens it explicitly, and hands a result back with
 * receiveResult when one is needed. The helpers at the end find list rows by the text they show
 * and read a detail screen's status. They also place orders directly through the app's presenter,
 * feed a generated gallery picture to the offline payment, and replay WeChat's pay reply through
 * the SDK's message channel. Uploads are detected through the PutObject log tag, not through the
 * UI.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.fragment.shops.purchase.ComPurOrderFragment;
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentPurchaseMakeSureOrderAct;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.function.shops.order.ActOrderDetailAct;
import com.misalix.function.shops.order.ExchangeOrderDetailAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.function.shops.order.SearchExOrderAct;
import com.misalix.function.shops.order.SearchOrderAct;
import com.misalix.function.shops.order.WeChatPayResultAct;
import com.misalix.function.shops.purchase.ComSupplyGoodsAct;
import com.misalix.function.shops.purchase.ComSupplySubmitAct;
import com.misalix.function.shops.purchase.PurchaseGoodsAct;
import com.misalix.function.shops.purchase.PurchaseOrderAct;
import com.misalix.function.shops.purchase.SearchGoodsAct;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.testing.StandInTest;
import com.misalix.utils.SpfUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import uk.co.senab.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Shop tab: browsing and adding goods to the purchase order, editing it,
 * placing the order, paying it (wallet balance with the pay password, WeChat Pay, offline voucher),
 * handling it from the order detail, replenishing, and the purchase, outbound, activity and
 * exchange order lists, as the seed user 13800000002 (level 6; its superior 13800000001 ships).
 */
public class ShopJobsTest extends StandInTest {

    /**
     * Product names that rows are located by; outerRow matches them as substrings of all the text
     * a row shows.
     */
    private static final String SERUM = "玻尿酸补水精华液 30ml";
    private static final String MASK = "烟酰胺焕亮面膜 10片";
    /** The seed user's unpaid order: 5 lipsticks at 86.00 from the superior. */
    private static final String UNPAID = "CG202403010002";
    /** The seed user's unpaid activity order (2 serums at 79.00 plus 10.00 freight). */
    private static final String ACTIVITY_ORDER = "HD202403050601";
    /** The seed user's unpaid exchange order (7 serums for 8 lipsticks, 2.00 to pay). */
    private static final String EXCHANGE_ORDER = "DH202403060602";
    /** An unpaid upgrade order (UP...) of the seed user to the superior: 5 lipsticks at 86.00. */
    private static final String UPGRADE_ORDER = "UP202403090090";

    @Test
    public void shopTabOpensPurchaseGoodsWhereGoodsAreAddedToThePurchaseOrderOnce() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // The shop tab lists its entries as rows, so the purchase-goods entry is found by its
        // label, and only after the tab's list has been laid out.
        tap(main.findViewById(R.id.tv_main_tab_shops));
        waitFor(() -> outerRow(main, "进货商品") != null);
        tap(outerRow(main, "进货商品"));
        // next gives the intent the main screen recorded for PurchaseGoodsAct, and open builds
        // that screen from it.
        PurchaseGoodsAct goods = open(PurchaseGoodsAct.class, next(main, PurchaseGoodsAct.class));
        waitFor(() -> outerRow(goods, SERUM) != null);
        TextView badge = goods.findViewById(R.id.tv_purchase_num);
        // The badge counts distinct goods in the purchase order, so it reads 1 before the serum is
        // added and 2 after.
        assertEquals("1", badge.getText().toString());

        tap(outerRow(goods, SERUM).findViewById(R.id.tv_add_purchase));
        assertEquals("添加成功", lastToast());
        assertEquals("2", badge.getText().toString());

        // The mask is already in the order, so this add is refused with a toast and the badge
        // stays at 2; adding never makes a second row for the same goods.
        tap(outerRow(goods, MASK).findViewById(R.id.tv_add_purchase));
        assertEquals("该商品已加入进货单\n可在进货单中修改数据", lastToast());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void searchFindsPurchasableGoodsByNameAndAddsThem() {
        signIn();
        PurchaseGoodsAct goods = open(PurchaseGoodsAct.class);
        tap(goods.findViewById(R.id.img_purchase_search));
        SearchGoodsAct search = open(SearchGoodsAct.class, next(goods, SearchGoodsAct.class));
        TextView field = search.findViewById(R.id.et_search);
        // The search runs on the keyboard's search action, not while typing, so the editor action
        // is fired by hand after the text is set.
        field.setText("口红");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> outerRow(search, "丝绒雾面口红 #01") != null);
        // Results are filtered by name: the serum does not match the query and must not be listed.
        assertFalse(texts(search.findViewById(R.id.rv_content)).contains(SERUM));

        tap(outerRow(search, "丝绒雾面口红 #01").findViewById(R.id.tv_add_purchase));
        assertEquals("添加成功", lastToast());
        tap(search.findViewById(R.id.tv_cancel));
        // Leaving after an add reports result code 1001 with the refresh extra set to true.
        assertEquals(1001, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void purchaseOrderQuantityStepsWithinTheLimitsAndDeletedGoodsLeaveIt() {
        signIn();
        // The purchase order lives in a fragment of PurchaseOrderAct, so rows are searched in that
        // fragment's view rather than in the whole window.
        View order = fragmentView(open(PurchaseOrderAct.class), ComPurOrderFragment.class);
        waitFor(() -> outerRow(order, MASK) != null);
        TextView num = outerRow(order, MASK).findViewById(R.id.tv_num);
        // The seed order holds 4 masks; one step down at the mask's step of 2 reaches 2, its lower
        // limit, and the toast names that limit.
        assertEquals("4", num.getText().toString());

        // The mask goes in steps of 2 with 2 the least one order may take.
        tap(outerRow(order, MASK).findViewById(R.id.tv_subtract));
        assertEquals("烟酰胺焕亮面膜 10片商品单次采购下限2", lastToast());
        // Row views are looked up again after each change, because the list may rebind its item
        // views and an old reference could show another row.
        assertEquals("2", ((TextView) outerRow(order, MASK).findViewById(R.id.tv_num)).getText().toString());

        tap(outerRow(order, MASK).findViewById(R.id.iv_check_order));
        // Ticking the row adds it to the total: 2 masks for 138.00 means 69.00 each, the price
        // behind the 276.00 in the placing test.
        assertTrue(texts(order).contains(" ¥ 138.00\n共2件"));

        // The delete button lies under the row until the row is swiped to the left.
        swipeLeft(outerRow(order, MASK));
        tap(outerRow(order, MASK).findViewById(R.id.tv_delete));
        assertEquals("删除成功", lastToast());
        // A new screen is opened so the deletion is checked against the reloaded order, not the
        // old screen's list.
        View again = fragmentView(open(PurchaseOrderAct.class), ComPurOrderFragment.class);
        waitFor(() -> again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // With the only row deleted, the empty view shows and no mask row is left.
        assertEquals(null, outerRow(again, MASK));
    }

    @Test
    public void aTypedQuantityAboveTheUpperLimitIsCutToItAndOneTooLongKeepsTheCount() {
        signIn();
        View order = fragmentView(open(PurchaseOrderAct.class), ComPurOrderFragment.class);
        waitFor(() -> outerRow(order, MASK) != null);
        TextView num = outerRow(order, MASK).findViewById(R.id.tv_num);
        num.setText("250");
        // The typed quantity is applied on the done action; 250 is above the mask's upper limit of
        // 100, so it is cut to 100 and a toast names the limit.
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("烟酰胺焕亮面膜 10片商品单次采购上限100", lastToast());
        assertEquals("100", ((TextView) outerRow(order, MASK).findViewById(R.id.tv_num)).getText().toString());

        // A number too long for an int keeps the count.
        num = outerRow(order, MASK).findViewById(R.id.tv_num);
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it cannot be an int; the
        // count must stay 100 and the screen must keep working.
        num.setText("99999999999");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("100", ((TextView) outerRow(order, MASK).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aSwipeOnThePurchaseOrderWithoutSpecialOffersKeepsTheNormalOrder() {
        signIn();
        // The seed user's info turns special offers off, so only the normal order exists.
        SpfUtils.putSpecialOfferShow(context(), false);
        PurchaseOrderAct cartScreen = open(PurchaseOrderAct.class);
        View order = fragmentView(cartScreen, ComPurOrderFragment.class);
        waitFor(() -> outerRow(order, MASK) != null);
        // The swipe is given the fragment's own view, so its parent container receives the drag;
        // with one order page, the left tab stays selected and the normal order stays shown.
        swipeLeft(order);
        assertTrue(cartScreen.findViewById(R.id.rb_pur_left).isSelected());
        assertTrue(order.isShown());
    }

    @Test
    public void placingThePurchaseOrderNeedsAnAddressAndOpensTheNewOrderForPayment() {
        signIn();
        PurchaseOrderAct cartScreen = open(PurchaseOrderAct.class);
        View cart = fragmentView(cartScreen, ComPurOrderFragment.class);
        waitFor(() -> outerRow(cart, MASK) != null);
        // Nothing ticked: submitting does nothing.
        tap(cart.findViewById(R.id.tv_submit_order));
        assertEquals(null, shadowOf(cartScreen).peekNextStartedActivity());

        // Ticking the mask row (4 masks) makes the order submittable; the confirm screen then
        // totals 4 × 69.00 = 276.00.
        tap(outerRow(cart, MASK).findViewById(R.id.iv_check_order));
        tap(cart.findViewById(R.id.tv_submit_order));
        Intent confirmIntent = next(cartScreen, AgentPurchaseMakeSureOrderAct.class);
        AgentPurchaseMakeSureOrderAct confirm = open(AgentPurchaseMakeSureOrderAct.class, confirmIntent);
        assertEquals("¥276.00", ((TextView) confirm.findViewById(R.id.tv_pay_money)).getText().toString());

        tap(confirm.findViewById(R.id.tv_submit_order));
        // Submitting without an address only shows a toast, and no order is made.
        assertEquals("请添加收货地址", lastToast());

        tap(confirm.findViewById(R.id.tv_no_address));
        Intent pick = next(confirm, ShopAddressAct.class);
        ShopAddressAct addresses = open(ShopAddressAct.class, pick);
        waitFor(() -> outerRow(addresses, "科技园南区1栋101") != null);
        tap(outerRow(addresses, "科技园南区1栋101").findViewById(R.id.ll_layout));
        // Robolectric does not pass results between activities it built separately, so the address
        // screen's result code and intent are handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("科技园南区1栋101"));

        tap(confirm.findViewById(R.id.tv_submit_order));
        Intent detailIntent = next(confirm, OrderDetailAct.class);
        // The confirm screen sets isOpenPay so the detail opens its pay dialog at once; the dialog
        // check at the end relies on this flag.
        assertTrue(detailIntent.getBooleanExtra("isOpenPay", false));
        OrderDetailAct detail = open(OrderDetailAct.class, detailIntent);
        waitForStatus(detail, "待付款");
        assertEquals("¥276.00", ((TextView) detail.findViewById(R.id.tv_order_pay_money)).getText().toString());
        // The unpaid order opens with the pay dialog.
        assertTrue(texts(latestDialogView()).contains("钱包余额"));
    }

    @Test
    public void anOrderPaidFromTheWalletWithThePayPasswordWaitsForTheShipper() {
        signIn();
        // openOrder returns only once the order number is shown, so the bottom buttons are bound
        // by the time they are tapped.
        OrderDetailAct detail = openOrder(UNPAID);
        tap(detail.findViewById(R.id.tv_bottom_right));
        // The dialog shows 5 × 86.00 = 430.00 for the unpaid seed order.
        assertTrue(texts(latestDialogView()).contains("金额 ¥ 430.00"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        // The pay password is typed on the dialog's keypad; the success message appears in a later
        // dialog, so the test waits for it instead of checking at once.
        typeOnKeypad("123456");
        waitFor(() -> texts(latestDialogView()).contains("快去通知出货人，进行审核通过吧"));
        waitForStatus(detail, "待确认");
        // A paid order waits for the shipper, so the buyer's pay button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bottom_right).getVisibility());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNoMethodChosenIsNoPayment() {
        signIn();
        OrderDetailAct detail = openOrder(UNPAID);
        tap(detail.findViewById(R.id.tv_bottom_right));
        // Tapping the chosen method again leaves none chosen.
        tap(outerRow(latestDialogView(), "钱包余额"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        // With no method chosen, submit shows only a toast and no password keypad follows.
        assertEquals("请选择支付方式", lastToast());

        tap(outerRow(latestDialogView(), "钱包余额"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        typeOnKeypad("654321");
        // The toast for a wrong password gives the number of tries left.
        assertEquals("支付密码错误，还可以输入2次", lastToast());
        // Reopening loads the order again, which shows the refused password left it unpaid.
        OrderDetailAct again = openOrder(UNPAID);
        assertEquals("待付款", status(again));
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsCountdownRunsOut() {
        signIn();
        // A new order (2 of goods 2, to address 1) is placed through the presenter, so its
        // countdown is still running when the detail opens.
        String orderNo = placeOrder(2L, 2, 1L);
        OrderDetailAct detail = openOrder(orderNo);
        TextView countdown = detail.findViewById(R.id.tv_order_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString().endsWith("后未支付，订单自动取消"));

        // Advancing the main looper by 31 minutes runs every main-thread task due in that time,
        // which lets the countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        waitForStatus(detail, "已取消");
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void orderDetailButtonsCancelConfirmAndReceiveOrders() {
        signIn();
        // The buyer cancels an unpaid order.
        OrderDetailAct unpaid = openOrder(UNPAID);
        // The buyer's cancel confirms through tv_ensure, while the shipper dialogs below confirm
        // through tv_dialog_right.
        assertEquals("取消订单", ((TextView) unpaid.findViewById(R.id.tv_bottom_center)).getText().toString());
        tap(unpaid.findViewById(R.id.tv_bottom_center));
        tap(latestDialogView().findViewById(R.id.tv_ensure));
        waitForStatus(unpaid, "已取消");

        // The shipper confirms a subordinate's paid order.
        OrderDetailAct paid = openOrder("CG202403020003");
        tap(paid.findViewById(R.id.tv_bottom_center));
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        assertEquals("操作成功", lastToast());
        // The test only checks that the order has left the waiting-for-confirmation status; which
        // status follows is not checked.
        assertFalse("待确认".equals(status(paid)));

        // The shipper rejects another one.
        OrderDetailAct rejected = openOrder("CG202403030004");
        // On an order waiting for the shipper, the left button rejects it, and a rejected order
        // ends up cancelled.
        tap(rejected.findViewById(R.id.tv_bottom_left));
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        waitForStatus(rejected, "已取消");

        // The buyer confirms the delivery of a shipped outbound order.
        OrderDetailAct shipped = openOrder("ZT202401200001");
        // A shipped outbound order offers confirmation of receipt on its right button.
        assertEquals("确认收货", ((TextView) shipped.findViewById(R.id.tv_bottom_right)).getText().toString());
        tap(shipped.findViewById(R.id.tv_bottom_right));
        tap(latestDialogView().findViewById(R.id.tv_dialog_right));
        waitForStatus(shipped, "已完成");
    }

    @Test
    public void anOrderPaidByWeChatShowsPaidWhenWeChatsReplyArrives() {
        signIn();
        installWeChatApp();
        OrderDetailAct detail = openOrder(UNPAID);
        tap(detail.findViewById(R.id.tv_bottom_right));
        tap(outerRow(latestDialogView(), "微信支付"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        // weChatPays returns once the result screen shows success; the detail then reloads and
        // waits for the shipper, as it does after a wallet payment.
        WeChatPayResultAct result = weChatPays(detail);
        assertTrue(texts(result.getWindow().getDecorView()).contains("支付成功"));
        waitForStatus(detail, "待确认");
    }

    @Test
    public void anOrderPaidOfflineCarriesTheUploadedVoucherToTheShipper() {
        signIn();
        OrderDetailAct detail = openOrder(UNPAID);
        tap(detail.findViewById(R.id.tv_bottom_right));
        tap(outerRow(latestDialogView(), "线下转账"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        OfflinePayActivity offline = open(OfflinePayActivity.class, next(detail, OfflinePayActivity.class));
        String shown = texts(offline.getWindow().getDecorView());
        // The offline screen shows the order number and the 430.00 due.
        assertTrue(shown.contains("支付订单：" + UNPAID));
        assertTrue(shown.contains("430.00"));
        View confirm = offline.findViewById(R.id.rtv_confirm_payment);
        // Confirm stays disabled until a voucher has been uploaded.
        assertFalse(confirm.isEnabled());

        pickVoucherFromGallery(offline);
        assertTrue(confirm.isEnabled());
        tap(confirm);
        // Confirming finishes the offline screen; the detail then shows the uploaded voucher in
        // its rv_pic list.
        assertTrue(offline.isFinishing());
        waitForStatus(detail, "待确认");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_pic).getVisibility());
    }

    @Test
    public void anUpgradeOrderPaidOfflineCarriesTheUploadedVoucherToTheShipper() {
        // The seeded upgrade row has 5 items at 86.0 and no freight, the same 430.00 as the unpaid
        // purchase order, so the offline path runs on this order kind too.
        addRows("orders", "{\"id\": 90, \"orderNo\": \"" + UPGRADE_ORDER + "\", \"userId\": 2, \"shipperId\": 1,"
                + " \"orderType\": 3, \"status\": 1, \"items\": [{\"goodsId\": 4, \"num\": 5, \"price\": 86.0}],"
                + " \"freight\": 0.0, \"createTime\": \"2024-03-09 10:00:00\", \"addressId\": 1}");
        signIn();
        OrderDetailAct detail = openOrder(UPGRADE_ORDER);
        OfflinePayActivity offline = payOffline(detail);
        pickVoucherFromGallery(offline);
        tap(offline.findViewById(R.id.rtv_confirm_payment));
        assertTrue(offline.isFinishing());
        waitForStatus(detail, "待确认");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_pic).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoucherWhoseUploadFailedLeavesConfirmOffAndOpensAsItsOwnPicture() {
        signIn();
        OfflinePayActivity offline = payOffline(openOrder(UNPAID));
        // A restarted stand-in no longer honours the STS token the screen holds: the upload fails.
        addRows("exchangeCodes");
        // A red picture is used so that its preview can be told apart from the blue picture
        // pickVoucherFromGallery writes.
        chooseVoucher(offline, Color.rgb(200, 40, 40));
        waitFor(() -> "图片上传失败".equals(lastToast()));
        RecyclerView grid = offline.findViewById(R.id.rv_offline_pay_annex);
        // The grid holds 2 items, and confirm stays off because no voucher reached storage.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(offline.findViewById(R.id.rtv_confirm_payment).isEnabled());

        // Tapping the first grid item opens a preview dialog whose PhotoView has to show the local
        // picture.
        tap(grid.getChildAt(0).findViewById(R.id.iv_payment_voucher_upload));
        ImageView preview = firstOfType(latestDialogView(), PhotoView.class);
        assertNotNull("no preview", preview);
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The centre pixel of the red fill has red 200 > 150 and blue 40 < 100, which passes; the
        // blue voucher (30, 120, 200) would fail. The pixel's hex value is the failure message.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 150 && Color.blue(pixel) < 100);
    }

    @Test
    public void aVoucherStillBeingPreparedWhenTheOfflinePaymentIsLeftIsNotUploaded() {
        signIn();
        OrderDetailAct detail = openOrder(UNPAID);
        Intent intent = payOfflineIntent(detail);
        // The activity is built with a controller the test keeps, so the test can drive it through
        // pause, stop and destroy.
        ActivityController<OfflinePayActivity> controller = Robolectric.buildActivity(OfflinePayActivity.class, intent).setup();
        settle();
        OfflinePayActivity offline = controller.get();
        RecyclerView grid = offline.findViewById(R.id.rv_offline_pay_annex);
        // The first voucher uploads fully, which gives one UploadSuccess log entry.
        pickVoucherFromGallery(offline);
        // The second picture is still being compressed when the user goes back.
        chooseVoucher(offline, Color.rgb(200, 40, 40));
        // The screen is destroyed while the second picture is still being compressed.
        controller.pause().stop().destroy();
        settle();
        // The left screen neither takes it into its grid (touching its released views) nor uploads it.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Exactly one success log: the first voucher's, since the second one is never uploaded.
        assertEquals(1, ShadowLog.getLogsForTag("PutObject").stream().filter(l -> "UploadSuccess".equals(l.msg)).count());
    }

    @Test
    public void replenishingOrdersTheGoodsTheSubordinatesOrdersLack() {
        // A subordinate (level 5) orders and pays 8 lipsticks, which the seed user has none of.
        signIn("13800000003", PASSWORD);
        // The subordinate orders 8 of goods 4 to address 3 and pays from the wallet; 200 is the
        // result expected from the payment.
        assertEquals(200, payFromWallet("123456", "4", placeOrder(4L, 8, 3L)));
        signIn();
        PurchaseGoodsAct goods = open(PurchaseGoodsAct.class);
        tap(goods.findViewById(R.id.tv_replenish));
        ComSupplyGoodsAct members = open(ComSupplyGoodsAct.class, next(goods, ComSupplyGoodsAct.class));
        waitFor(() -> outerRow(members, "李小三") != null);
        // Ticking the subordinate's row and submitting opens the replenishment summary for that
        // member.
        tap(outerRow(members, "李小三").findViewById(R.id.tv_check));
        tap(members.findViewById(R.id.tv_submit));
        ComSupplySubmitAct submit = open(ComSupplySubmitAct.class, next(members, ComSupplySubmitAct.class));
        waitFor(() -> outerRow(submit, "丝绒雾面口红 #01") != null);
        // The shortage is 8: the seed user holds none of the lipsticks and the subordinate ordered
        // 8.
        assertTrue(texts(outerRow(submit, "丝绒雾面口红 #01")).contains("缺货:8"));
        // The 10 essences of the seed order lack nothing: the seed user holds 40.
        assertTrue(texts(outerRow(submit, "玻尿酸补水精华液 30ml")).contains("缺货:0"));

        tap(submit.findViewById(R.id.tv_submit));
        OrderDetailAct detail = open(OrderDetailAct.class, next(submit, OrderDetailAct.class));
        waitForStatus(detail, "待付款");
        // 8 lipsticks at the seed user's price of 86.00.
        assertEquals("¥688.00", ((TextView) detail.findViewById(R.id.tv_order_pay_money)).getText().toString());
    }

    @Test
    public void orderQueryListsPurchaseAndOutboundOrdersAndOpensTheirDetail() {
        signIn();
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tv_main_tab_shops));
        waitFor(() -> outerRow(main, "订单查询") != null);
        tap(outerRow(main, "订单查询"));
        OrderQueryAct query = open(OrderQueryAct.class, next(main, OrderQueryAct.class));
        waitFor(() -> outerRow(query, UNPAID) != null);
        // The purchase tab lists purchase orders only; the outbound order appears only once its
        // tab is chosen.
        assertEquals(null, outerRow(query, "ZT202401200001"));

        // The status tabs over the list narrow it (the pager keeps the pages beside the one shown).
        tap(row(query, "已完成"));
        waitFor(() -> row(query, "CG202401050001") != null);
        assertEquals(null, row(query, UNPAID));
        tap(row(query, "待付款"));
        waitFor(() -> row(query, UNPAID) != null);
        assertEquals(null, row(query, "CG202401050001"));

        tap(outerRow(query, UNPAID).findViewById(R.id.layout_root));
        // Tapping a row opens the detail with that row's order number in the orderNo extra.
        assertEquals(UNPAID, next(query, OrderDetailAct.class).getStringExtra("orderNo"));

        tap(query.findViewById(R.id.tv_order_outbound));
        waitFor(() -> outerRow(query, "ZT202401200001") != null);
        // The outbound tab lists outbound orders only, so the purchase order disappears.
        assertEquals(null, outerRow(query, UNPAID));

        // The exchange orders have a search of their own.
        tap(query.findViewById(R.id.tv_order_exchange));
        tap(query.findViewById(R.id.img_order_search));
        // On the exchange tab, the search button opens SearchExOrderAct rather than
        // SearchOrderAct.
        next(query, SearchExOrderAct.class);
    }

    @Test
    public void orderQueryOpenedOnTheOutboundTabSearchesOutboundOrders() {
        signIn();
        Intent outbound = new Intent(context(), OrderQueryAct.class);
        // Starting on tab index 2 selects the outbound tab, and the search it opens is expected to
        // carry type 3.
        outbound.putExtra("currentTabIndex", 2);
        OrderQueryAct query = open(OrderQueryAct.class, outbound);
        tap(query.findViewById(R.id.img_order_search));
        assertEquals(3, next(query, SearchOrderAct.class).getIntExtra("type", 0));
    }

    @Test
    public void searchingOrdersByDateNeedsAStartNotAfterTheEnd() {
        signIn();
        Intent intent = new Intent(context(), SearchOrderAct.class);
        intent.putExtra("type", 1);
        SearchOrderAct search = open(SearchOrderAct.class, intent);
        // The custom date range is selected before either date is filled in.
        tap(search.findViewById(R.id.tv_search_self_defined));
        tap(search.findViewById(R.id.tv_sure));
        assertEquals("请选择开始时间", lastToast());

        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-31");
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-01");
        tap(search.findViewById(R.id.tv_sure));
        // A start later than the end is refused with a toast before any search runs.
        assertEquals("截止时间不得小于开始时间", lastToast());

        ((TextView) search.findViewById(R.id.et_start_time)).setText("2024-03-01");
        ((TextView) search.findViewById(R.id.et_deadline)).setText("2024-03-31");
        tap(search.findViewById(R.id.tv_sure));
        // A valid range from the first to the last of March lists the unpaid order and leaves
        // CG202401050001 out.
        waitFor(() -> outerRow(search, UNPAID) != null);
        assertEquals(null, outerRow(search, "CG202401050001"));
    }

    @Test
    public void activityOrdersAreListedAndPaidByWeChatFromTheirDetail() {
        signIn();
        installWeChatApp();
        OrderQueryAct query = open(OrderQueryAct.class);
        tap(query.findViewById(R.id.tv_order_activity));
        waitFor(() -> outerRow(query, ACTIVITY_ORDER) != null);
        tap(outerRow(query, ACTIVITY_ORDER).findViewById(R.id.layout_root));
        ActOrderDetailAct detail = open(ActOrderDetailAct.class, next(query, ActOrderDetailAct.class));
        waitForStatus(detail, "待付款");
        // 2 × 79.00 + 10.00 freight = 168.00.
        assertEquals("¥168.00", ((TextView) detail.findViewById(R.id.tv_order_pay_money)).getText().toString());

        tap(detail.findViewById(R.id.tv_bottom_right));
        tap(outerRow(latestDialogView(), "微信支付"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        weChatPays(detail);
        // A paid activity order moves to awaiting shipment rather than to the shipper's
        // confirmation, and its pay button hides.
        waitForStatus(detail, "待发货");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bottom_right).getVisibility());
    }

    @Test
    public void exchangeOrdersAreFoundByNumberAndPaidByWeChat() {
        signIn();
        installWeChatApp();
        SearchExOrderAct search = open(SearchExOrderAct.class);
        TextView field = search.findViewById(R.id.et_search);
        // Only part of the order number is typed, so the search must match part of a number.
        field.setText("0602");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> outerRow(search, EXCHANGE_ORDER) != null);
        tap(outerRow(search, EXCHANGE_ORDER).findViewById(R.id.layout_root));
        ExchangeOrderDetailAct detail = open(ExchangeOrderDetailAct.class, next(search, ExchangeOrderDetailAct.class));
        waitForStatus(detail, "待付款");

        tap(detail.findViewById(R.id.tv_bottom_right));
        tap(outerRow(latestDialogView(), "微信支付"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        weChatPays(detail);
        // A paid exchange order goes straight to completed.
        waitForStatus(detail, "已完成");
    }

    @Test
    public void activityAndExchangeOrdersAreCancelledFromTheirDetail() {
        signIn();
        Intent activityOrder = new Intent(context(), ActOrderDetailAct.class);
        activityOrder.putExtra("orderNo", ACTIVITY_ORDER);
        activityOrder.putExtra("goodsId", 601);
        ActOrderDetailAct act = open(ActOrderDetailAct.class, activityOrder);
        waitForStatus(act, "待付款");
        tap(act.findViewById(R.id.tv_bottom_center));
        tap(latestDialogView().findViewById(R.id.tv_ensure));
        // The screens reload the order a second after the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStatus(act, "已取消");

        Intent exchangeOrder = new Intent(context(), ExchangeOrderDetailAct.class);
        exchangeOrder.putExtra("orderNo", EXCHANGE_ORDER);
        ExchangeOrderDetailAct exchange = open(ExchangeOrderDetailAct.class, exchangeOrder);
        waitForStatus(exchange, "待付款");
        tap(exchange.findViewById(R.id.tv_bottom_center));
        tap(latestDialogView().findViewById(R.id.tv_ensure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStatus(exchange, "已取消");
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The app opened the pay result screen and handed the PayReq to WeChat (nowhere here); WeChat
     * pays and answers the app's result screen the way it does, through the SDK's message channel.
     */
    private WeChatPayResultAct weChatPays(Activity from) {
        // The loop drains every intent `from` has started and keeps the last one aimed at
        // WeChatPayResultAct; intents without a component are skipped.
        Intent resultScreen = null;
        for (Intent started = shadowOf(from).getNextStartedActivity(); started != null;
                started = shadowOf(from).getNextStartedActivity()) {
            if (started.getComponent() != null
                    && WeChatPayResultAct.class.getName().equals(started.getComponent().getClassName())) {
                resultScreen = started;
            }
        }
        assertNotNull("the pay result screen was not opened", resultScreen);
        // setup runs create, start and resume; pause then leaves the screen as it is while the
        // user is away in WeChat, so the reply arrives as a new intent followed by resume.
        ActivityController<WeChatPayResultAct> controller = Robolectric.buildActivity(WeChatPayResultAct.class, resultScreen).setup();
        controller.pause();

        PayResp resp = new PayResp();
        // ERR_OK makes the reply a successful payment, and toBundle writes it in the SDK's own
        // keys.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = WeChatPayResultAct.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = reply;
        MMessageActV2.send(context(), args);
        // MMessageActV2.send starts an activity for the target class; Robolectric records it on
        // the application instead of launching it, so the recorded intent is taken from there and
        // given to the paused screen.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(delivered).resume();
        settle();
        WeChatPayResultAct result = controller.get();
        waitFor(() -> texts(result.getWindow().getDecorView()).contains("支付成功"));
        return result;
    }

    /** Picks a picture in the gallery for the offline payment and waits for its upload to OSS. */
    private void pickVoucherFromGallery(OfflinePayActivity offline) {
        chooseVoucher(offline, Color.rgb(30, 120, 200));
        // The upload is not shown; the app logs it once OSS has stored the picture.
        waitFor(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> "UploadSuccess".equals(l.msg)));
    }

    /** Picks a picture of the colour in the gallery for the offline payment, not waiting for anything. */
    private void chooseVoucher(OfflinePayActivity offline, int color) {
        // The file name holds the colour in hex, so pictures of different colours never overwrite
        // each other, while a repeated colour reuses its file.
        File picture = new File(context().getCacheDir(), "voucher" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 120×80 solid fill is saved as PNG, which is lossless, so the exact colour survives
            // for the pixel check.
            Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure here becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        // The permissions are granted before the add button is tapped, so a permission check does
        // not stop the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(offline.findViewById(R.id.iv_add_payment_voucher));
        // The add button opens a dialog whose select-photo choice leads to the gallery;
        // pickFromGallery supplies the picture as the gallery's result.
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(offline, picture);
    }

    /** Chooses the offline transfer in the detail's pay dialog and opens the offline payment. */
    private OfflinePayActivity payOffline(OrderDetailAct detail) {
        return open(OfflinePayActivity.class, payOfflineIntent(detail));
    }

    /**
     * Returns the intent without opening it, so a caller can build the activity with its own
     * controller, as the leave-while-preparing test does.
     */
    private Intent payOfflineIntent(OrderDetailAct detail) {
        tap(detail.findViewById(R.id.tv_bottom_right));
        tap(outerRow(latestDialogView(), "线下转账"));
        tap(latestDialogView().findViewById(R.id.tv_submit));
        return next(detail, OfflinePayActivity.class);
    }

    /** The order status a detail screen shows. */
    private static String status(Activity detail) {
        // tv_order_type holds the status text on each detail screen used here: OrderDetailAct,
        // ActOrderDetailAct and ExchangeOrderDetailAct.
        return ((TextView) detail.findViewById(R.id.tv_order_type)).getText().toString();
    }

    private static void waitForStatus(Activity detail, String status) {
        // Polls instead of reading once, because the status text changes only after the screen
        // reloads the order.
        waitFor(() -> status.equals(status(detail)));
    }

    private OrderDetailAct openOrder(String orderNo) {
        Intent intent = new Intent(context(), OrderDetailAct.class);
        intent.putExtra("orderNo", orderNo);
        // The order is opened as if from the order query list.
        intent.putExtra("fromOrderQueryAct", true);
        OrderDetailAct detail = open(OrderDetailAct.class, intent);
        // The order number text stays empty until the detail has loaded, so a non-empty number
        // marks the screen as ready.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_no)).getText().length() > 0);
        return detail;
    }

    /** Places an order through the app's own AddOrderPresenter (token, then the order). */
    private String placeOrder(long goodsId, int num, long addressId) {
        // null means no reply yet; each failure callback stores "", which ends the wait and fails
        // the check below.
        AtomicReference<String> orderNo = new AtomicReference<>();
        // A one-element array lets the anonymous view call the presenter even though the presenter
        // is assigned only after the view is created.
        AddOrderPresenter[] presenter = new AddOrderPresenter[1];
        presenter[0] = new AddOrderPresenter(new IAddOrderView() {
            @Override
            public void success(int code, String token) {
                SubmitOrderReqModel.ParamsBean.GoodsBean goods = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                goods.setGoodsId(goodsId);
                goods.setNum(num);
                List<SubmitOrderReqModel.ParamsBean.GoodsBean> list = new ArrayList<>();
                list.add(goods);
                SubmitOrderReqModel.ParamsBean params = new SubmitOrderReqModel.ParamsBean();
                params.setOrderType(1);
                params.setGoodsType(1);
                params.setUserAddrId(addressId);
                params.setGoods(list);
                SubmitOrderReqModel req = new SubmitOrderReqModel();
                req.setCode(token);
                req.setParams(params);
                presenter[0].submitOrder(req);
            }

            @Override
            public void failToken(String msg) {
                orderNo.set("");
            }

            @Override
            public void successAdd(int code, String msg, SubmitOrderRespModel model) {
                // Any code other than 200 counts as a failure, even when successAdd is called.
                orderNo.set(code == 200 ? model.getOrderId() : "");
            }

            @Override
            public void failAdd(String msg) {
                orderNo.set("");
            }

            @Override
            public Context getContext() {
                return context();
            }
        });
        // Only the token is requested here; the order is submitted later, from the success
        // callback.
        presenter[0].submitToken();
        waitFor(() -> orderNo.get() != null);
        assertFalse(orderNo.get().isEmpty());
        return orderNo.get();
    }

    /** The view of the screen's fragment of the class (screens stack several in one container). */
    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class; its view is null if that fragment has not
        // created one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View outerRow(Activity activity, String text) {
        return outerRow(activity.getWindow().getDecorView(), text);
    }

    /** The visible list row (outermost RecyclerView item) showing the text, or null. */
    private static View outerRow(View view, String text) {
        // An invisible view hides its whole subtree, so the search stops there and rows on hidden
        // pages never match.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Inside a RecyclerView only the direct item views are tested, and the search goes no
        // deeper, so a match anywhere within an item returns the whole item.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    return child;
                }
            }
            // No item in this list matches, so null goes back to the caller, which then searches
            // the list's siblings.
            return null;
        }
        if (view instanceof ViewGroup) {
            // Other groups are searched depth-first in child order, and the first match found is
            // returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outerRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Swipes the list row to the left, slowly, as a finger does. */
    private static void swipeLeft(View row) {
        // The events go to the row's parent so the list's touch handling sees the drag, with
        // coordinates in the parent's space: y is the row's vertical centre there.
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        // For a row 1000 px wide: down at x=800, then ten moves 50 px apart and 50 ms apart ending
        // at 300, then up at 600 ms.
        float x = row.getWidth() * 0.8f;
        float distance = row.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x - distance * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x - distance, y, 0));
        settle();
    }
}
