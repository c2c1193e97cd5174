/*
 * Smoke-tests the provincial-agent screens of the Shop tab, mostly signed in as the level-7
 * account. Each test opens a screen, or reaches it by tapping and opening the intent that was
 * started. It then checks the rows, the copied text or the next screen against what the adapters
 * and backend replies supply. StandInTest's helpers do the signing in, tapping and waiting. The
 * private visible helper finds the first shown view with an id and skips hidden branches.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.bright.ApprovalSituationActivity;
import com.misalix.function.bright.BrightApplyActivity;
import com.misalix.function.bright.BrightInventoryAct;
import com.misalix.function.bright.BrightMoreActivity;
import com.misalix.function.bright.BrightOrderApprovalActivity;
import com.misalix.function.bright.BrightOrderDetailAct;
import com.misalix.function.bright.BrightPlatformPayOrderDetailActivity;
import com.misalix.function.bright.BrightPlatformPaymentActivity;
import com.misalix.function.bright.BrightPurchaseOrderAct;
import com.misalix.function.bright.BrightSelfPickOrderAct;
import com.misalix.function.bright.BrightViewLogisticsAct;
import com.misalix.function.bright.OneKeyPlatformPayActivity;
import com.misalix.function.shops.manager.LogisticsTrackActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The provincial-agent ("Bright") screens of the Shop tab: their
 * adapters show the sample rows the code holds; the calls they make reach the stand-in.
 */
public class BrightJobsTest extends StandInTest {

    /**
     * The level-7 seed account, always signed in with the shared PASSWORD.
     */
    private static final String LEVEL_7 = "13800000001";

    @Test
    public void applicationAndItsMoreMenuOpenEverySubScreen() {
        signIn(LEVEL_7, PASSWORD);
        // With the shouldJump extra set to 1, the main screen's content list holds the series
        // entry the test waits for.
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        waitFor(() -> viewWithText(main.findViewById(R.id.rv_content), "光明系列") != null);
        tapView(viewWithText(main.findViewById(R.id.rv_content), "光明系列"));
        BrightApplyActivity apply = openNext(main, BrightApplyActivity.class);
        assertNotNull(viewWithText(rootOf(apply), "以总经理价格一次性购货≥68000元"));

        tapView(viewWithText(rootOf(apply), apply.getString(R.string.more)));
        BrightMoreActivity more = openNext(apply, BrightMoreActivity.class);
        // Each pair is a menu button id and the screen it must start; the loop taps each button
        // and opens the started screen.
        Object[][] menu = {
                {R.id.rtv_bright_more_approval, BrightOrderApprovalActivity.class},
                {R.id.rtv_bright_more_my_purchase, BrightPurchaseOrderAct.class},
                {R.id.rtv_bright_more_my_inventory, BrightInventoryAct.class},
                {R.id.rtv_bright_more_self_mention, BrightSelfPickOrderAct.class},
                {R.id.rtv_bright_more_approval_situation, ApprovalSituationActivity.class},
                {R.id.rtv_bright_more_platform_payment, BrightPlatformPaymentActivity.class}};
        for (Object[] item : menu) {
            tap(more.findViewById((Integer) item[0]));
            // The cast is unchecked because the array holds plain Objects; the class name is the
            // failure message if that screen shows no text.
            @SuppressWarnings("unchecked")
            Activity screen = openNext(more, (Class<? extends Activity>) item[1]);
            // Non-empty text is the only check: each screen must inflate and show something.
            assertTrue(item[1].toString(), texts(rootOf(screen)).length() > 0);
        }
    }

    @Test
    public void orderApprovalShowsSampleRowsOnceTheStandInAnswers() {
        signIn(LEVEL_7, PASSWORD);
        BrightOrderApprovalActivity approval = open(BrightOrderApprovalActivity.class);
        // The loading view becomes GONE once the reply arrives; tapping before that would find no
        // rows.
        waitFor(() -> approval.findViewById(R.id.loading_view_root).getVisibility() == View.GONE);
        tapView(viewWithText(rootOf(approval), "订单详情"));
        // getNextStartedActivity reads the started intent without running the screen, so only the
        // target class is checked.
        Intent detail = shadowOf(approval).getNextStartedActivity();
        assertEquals(OrderDetailAct.class.getName(), detail.getComponent().getClassName());

        // Level 7 on the "to pay" tab pays all at once.
        ((com.google.android.material.tabs.TabLayout) approval.findViewById(R.id.tl_order_approval)).getTabAt(1).select();
        // The tab is selected through TabLayout directly, and settle lets the page switch before
        // the button is looked up.
        settle();
        // visible skips hidden pages, so the button found is the one on the shown tab.
        View payAll = visible(rootOf(approval), R.id.rtv_one_key_payment);
        assertNotNull(payAll);
        tap(payAll);
        OneKeyPlatformPayActivity pay = openNext(approval, OneKeyPlatformPayActivity.class);
        // The pay screen shows the combined total of that tab's orders.
        assertEquals("￥10000.00", ((TextView) pay.findViewById(R.id.tv_o_confirm_funds)).getText().toString());
    }

    @Test
    public void aFinishedOrdersCopyButtonsCopyTheOrderNumberAndSourceItsRowShows() {
        signIn(LEVEL_7, PASSWORD);
        BrightOrderApprovalActivity approval = open(BrightOrderApprovalActivity.class);
        selectTab(approval, "已完成");
        // The finished tab's row comes from sample rows the adapter holds, so no wait is needed.
        View row = row(approval, "BB201909201832451726");
        assertNotNull(row);
        tap(row.findViewById(R.id.rtv_b_copy_details_order_number));
        assertEquals("BB201909201832451726", clipboard());
        tap(row.findViewById(R.id.rtv_b_copy_details_order_source));
        // The source copy joins name, code and amount with two spaces between each.
        assertEquals("测试用户丁  A1011101  ￥1200.00", clipboard());
    }

    @Test
    public void purchaseOrdersListTheStandInsOrdersAndOpenTheirDetail() {
        signIn();
        BrightPurchaseOrderAct orders = open(BrightPurchaseOrderAct.class);
        waitFor(() -> viewContaining(rootOf(orders), "ZT202401200001") != null);
        tap(visible(rootOf(orders), R.id.layout_root));
        // This row starts its detail for a result, so getNextStartedActivityForResult supplies the
        // intent, which is then opened.
        Intent next = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(BrightOrderDetailAct.class.getName(), next.getComponent().getClassName());
        BrightOrderDetailAct detail = open(BrightOrderDetailAct.class, next);
        assertTrue(texts(rootOf(detail)).length() > 0);
    }

    @Test
    public void anOrderAttachmentWhoseUploadFailedOpensAsItself() {
        signIn();
        BrightOrderDetailAct detail = open(BrightOrderDetailAct.class);
        // A restarted stand-in no longer honours the STS token the screen holds: the upload fails.
        addRows("orders");
        // The permissions are granted so the add cell opens the photo dialog without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        RecyclerView attachments = detail.findViewById(R.id.rv_transfer);
        tap(firstIn(attachments, R.id.iv_add_payment_voucher));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        // A PNG from the project's resources serves as the gallery pick.
        pickFromGallery(detail, new File("src/main/res/mipmap-xhdpi/img_add_account.png"));
        waitFor(() -> detail.getString(R.string.image_upload_failed).equals(lastToast()));
        // The failed attachment stays in the list beside the add cell, giving 2 items.
        assertEquals(2, attachments.getAdapter().getItemCount());

        // Tapping the failed attachment opens a preview whose pager holds exactly that one
        // picture.
        tap(firstIn(attachments, R.id.iv_payment_voucher_upload));
        ViewPager pages = firstOfType(latestDialogView(), ViewPager.class);
        assertNotNull("no preview", pages);
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void platformPaymentRowOpensItsDetail() {
        signIn(LEVEL_7, PASSWORD);
        BrightPlatformPaymentActivity payment = open(BrightPlatformPaymentActivity.class);
        // The detail view appears only once the payment list has loaded.
        waitFor(() -> visible(rootOf(payment), R.id.view_payment_detail) != null);
        tap(visible(rootOf(payment), R.id.view_payment_detail));
        BrightPlatformPayOrderDetailActivity detail = openNext(payment, BrightPlatformPayOrderDetailActivity.class);
        assertTrue(texts(rootOf(detail)).length() > 0);
    }

    @Test
    public void platformPayOrderDetailCopyButtonsCopyTheOrderNumberAndSourceTheirRowShows() {
        signIn(LEVEL_7, PASSWORD);
        BrightPlatformPaymentActivity payment = open(BrightPlatformPaymentActivity.class);
        waitFor(() -> visible(rootOf(payment), R.id.view_payment_detail) != null);
        tap(visible(rootOf(payment), R.id.view_payment_detail));
        BrightPlatformPayOrderDetailActivity detail = openNext(payment, BrightPlatformPayOrderDetailActivity.class);
        View row = row(detail, "BB201909201832451726");
        assertNotNull(row);
        tap(row.findViewById(R.id.rtv_copy_details_order_number));
        assertEquals("BB201909201832451726", clipboard());
        tap(row.findViewById(R.id.rtv_copy_details_order_source));
        assertEquals("测试用户丁  A1011101  ￥1200.00", clipboard());
    }

    @Test
    public void logisticsOfAShippedOrderAreListed() {
        signIn();
        // The order number goes in as the orderNo extra the screen reads.
        Intent intent = new Intent(context(), BrightViewLogisticsAct.class).putExtra("orderNo", "ZT202401200001");
        BrightViewLogisticsAct logistics = open(BrightViewLogisticsAct.class, intent);
        waitFor(() -> visible(rootOf(logistics), R.id.tv_look_logistics) != null);
        // The logistics number label only has to contain a colon, separating its label from the
        // value.
        assertTrue(((TextView) visible(rootOf(logistics), R.id.tv_logistics_no)).getText().toString().contains(":"));
        tap(visible(rootOf(logistics), R.id.tv_look_logistics));
        // nextScreen gives the class name of the screen the tap started.
        assertEquals(LogisticsTrackActivity.class.getName(), nextScreen(logistics));
    }

    // ---------------------------------------------------------------- helpers

    /** The first shown view with the id. */
    private static View visible(View view, int id) {
        // A null or non-VISIBLE view ends the search of that branch, so a child of an INVISIBLE or
        // GONE parent is never returned even when it is VISIBLE itself.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view itself is checked before its children, so the search is depth-first pre-order.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are scanned in index order and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // No shown view in this subtree has the id.
        return null;
    }
}
