/*
 * Drives scan-code shipping end to end under Robolectric and JUnit. A scan is simulated by taking
 * the scanner request a screen started, rendering the code as a QR camera frame with ZXing, and
 * passing that frame to the scanner view's decoder. The scanner's result is then handed back to
 * the caller. Tests ship to a team member, refuse bad recipients, ship retail to an address,
 * delete checked goods, confirm a receipt, and save, edit, ship and void a draft. allowCamera runs
 * before every test so the scanner screen can open.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.scan.DraftInvoiceActivity;
import com.misalix.function.scan.OfflineScanCodeActivity;
import com.misalix.function.scan.RetailInvoiceActivity;
import com.misalix.function.scan.ScanCodeActivity;
import com.misalix.function.scan.ScanCodeInvoiceActivity;
import com.misalix.function.scan.ScanCodeRecordActivity;
import com.misalix.function.scan.ScanCodeShipActivity;
import com.misalix.function.scan.ShipmentRecordActivity;
import com.misalix.function.shops.inventory.InventoryRecordAct;
import com.misalix.testing.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Scan-code shipping, on the Shop tab, as the seed user 张小二, whose team has
 * 李小三 (13800000003). The seed user holds box M1001 (units S100101..S100106 of 玻尿酸补水精华液)
 * and M2001 (S200101..S200106 of 烟酰胺焕亮面膜); shipment FH202401250001 from the superior waits
 * for the seed user's receipt. Codes reach the app as the camera would hand a QR code to the
 * scanner view.
 */
public class ScanJobsTest extends StandInTest {

    /**
     * Phone of the team member who receives shipments.
     */
    private static final String MEMBER_PHONE = "13800000003";
    /**
     * Side of the square frame in pixels, used both to encode the QR code and to tell handleFrame
     * the frame size; 240 × 240 gives 57600 luminance bytes.
     */
    private static final int FRAME = 240;

    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void shipToATeamMemberByScanning() {
        signIn();
        MainActivity main = open(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("shouldJump", MainActivity.TAB_SHOPS));
        // viewWithText returns null until the tab has rendered the entry.
        waitFor(() -> viewWithText(rootOf(main), "扫码发货") != null);
        tapText(rootOf(main), "扫码发货");
        ScanCodeShipActivity ship = openNext(main, ScanCodeShipActivity.class);
        tapText(rootOf(ship), "经销商发货");
        OfflineScanCodeActivity pick = openNext(ship, OfflineScanCodeActivity.class);
        search(pick, MEMBER_PHONE);
        waitFor(() -> viewWithText(rootOf(pick), "李小三") != null);
        tapText(rootOf(pick), "李小三");

        ScanCodeInvoiceActivity invoice = openNext(pick, ScanCodeInvoiceActivity.class);
        // The invoice header shows the chosen recipient's phone.
        assertTrue(texts(rootOf(invoice)).contains("手机号：" + MEMBER_PHONE));
        tap(invoice.findViewById(R.id.iv_scan_invoice_scan));
        // Scanning box code M1001 adds all six of its units at once.
        scan(invoice, "M1001");
        waitForText(rootOf(invoice), "中码：M1001(6件)");
        assertTrue(texts(rootOf(invoice)).contains("总计6件商品"));

        tap(invoice.findViewById(R.id.rtv_scan_invoice_confirm_delivery));
        assertEquals("发货成功", lastToast());
        // A successful delivery finishes the invoice screen.
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void shippingToABlankPhoneOneselfOrAStrangerIsRefused() {
        signIn();
        OfflineScanCodeActivity pick = open(OfflineScanCodeActivity.class);
        // An empty search is refused with a toast asking for a phone or code.
        search(pick, "");
        assertEquals("请输入手机号或编码", lastToast());

        // A user outside the team is refused at search time.
        search(pick, "13800000001");
        assertEquals("该用户不在您的团队中", lastToast());

        // PHONE is the signed-in user's own number: the search finds the user, but choosing it is
        // refused.
        search(pick, PHONE);
        waitFor(() -> viewWithText(rootOf(pick), "张小二") != null);
        tapText(rootOf(pick), "张小二");
        assertEquals("不能发货给自己", lastToast());
        // No invoice screen was started for the refused pick.
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    @Test
    public void retailShipmentToAnAddress() {
        signIn();
        ScanCodeShipActivity ship = open(ScanCodeShipActivity.class);
        tapText(rootOf(ship), "零售发货");
        RetailInvoiceActivity retail = openNext(ship, RetailInvoiceActivity.class);
        tap(retail.findViewById(R.id.iv_retail_scan));
        // A single unit code adds one item.
        scan(retail, "S100101");
        waitForText(rootOf(retail), "总计1件商品");

        // The same code a second time is not added twice.
        tap(retail.findViewById(R.id.iv_retail_scan));
        scan(retail, "S100101");
        // The duplicate dialog says the item was already added; keeping leaves the count at 1.
        assertTrue(texts(latestDialogView()).contains("该商品已添加"));
        tapView(viewWithText(latestDialogView(), "确认保留"));
        assertTrue(texts(rootOf(retail)).contains("总计1件商品"));

        tap(retail.findViewById(R.id.rtv_retail_invoice_confirm_delivery));
        // Delivery is refused until an address is chosen.
        assertEquals("请先添加收货地址", lastToast());

        chooseAddress(retail, retail.findViewById(R.id.cl_retail_invoice_address));
        assertTrue(texts(rootOf(retail)).contains("科技园南区1栋101"));
        tap(retail.findViewById(R.id.rtv_retail_invoice_confirm_delivery));
        assertEquals("发货成功", lastToast());

        // The unit has left the stock.
        InventoryRecordAct record = open(InventoryRecordAct.class,
                new Intent(context(), InventoryRecordAct.class).putExtra("goodsId", 1L));
        // The stock record for goods 1 shows a stock of 39 with a retail-shipment entry.
        waitForText(rootOf(record), "库存:39\n零售发货\n");
        assertTrue(texts(rootOf(record)).contains("-1\n"));
    }

    @Test
    public void goodsCheckedAfterADeleteStayUntilTheyAreDeleted() {
        signIn();
        ScanCodeShipActivity ship = open(ScanCodeShipActivity.class);
        tapText(rootOf(ship), "零售发货");
        RetailInvoiceActivity retail = openNext(ship, RetailInvoiceActivity.class);
        for (String code : new String[]{"S100101", "S100102", "S100103"}) {
            tap(retail.findViewById(R.id.iv_retail_scan));
            scan(retail, code);
        }
        waitForText(rootOf(retail), "总计3件商品");
        // The operate text toggles edit mode on and off.
        tap(retail.findViewById(R.id.tv_retail_operate));
        tap(rowWithText(rootOf(retail), "小码：S100101").findViewById(R.id.cl_invoice_goods_select));
        tap(retail.findViewById(R.id.rtv_retail_invoice_delete));
        // The confirm button is found by the app's own string, not a literal.
        tapText(latestDialogView(), context().getString(R.string.sure));
        assertTrue(texts(rootOf(retail)).contains("总计2件商品"));

        // Another unit checked, and editing finished without deleting it: it stays on the list.
        tap(retail.findViewById(R.id.tv_retail_operate));
        tap(rowWithText(rootOf(retail), "小码：S100102").findViewById(R.id.cl_invoice_goods_select));
        tap(retail.findViewById(R.id.tv_retail_operate));
        String shown = texts(rootOf(retail));
        // The shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains("小码：S100102") && shown.contains("总计2件商品"));
    }

    @Test
    public void confirmReceiptByScanning() {
        signIn();
        ScanCodeShipActivity ship = open(ScanCodeShipActivity.class);
        // The title bar's right text opens the shipping records.
        tap(ship.findViewById(R.id.tv_right));
        ScanCodeRecordActivity records = openNext(ship, ScanCodeRecordActivity.class);
        ((TabLayout) records.findViewById(R.id.tab_invoice_receipt)).getTabAt(1).select();
        settle();
        tap(records.findViewById(R.id.img_right));
        // Scanning the shipment number confirms its receipt.
        scan(records, "FH202401250001");

        // The received record is opened directly as type 2 with order id 1.
        ShipmentRecordActivity received = open(ShipmentRecordActivity.class, new Intent(context(), ShipmentRecordActivity.class)
                .putExtra("ShipmentType", 2).putExtra("OrderId", 1L));
        waitForText(rootOf(received), "订单编号：FH202401250001");
        String shown = texts(rootOf(received));
        assertTrue(shown, shown.contains("已确认") && !shown.contains("未确认"));
        // The sender, 王大一, not the receiver.
        assertTrue(shown, shown.contains("王大一\n") && shown.contains("授权码：WD0001"));

        // Scanning it again finds nothing left to receive.
        tap(records.findViewById(R.id.img_right));
        scan(records, "FH202401250001");
        // With the shipment already received, a second scan finds nothing to receive.
        assertEquals("没有待收货的发货单", lastToast());
    }

    @Test
    public void reviewEditAndVoidShippingRecords() {
        signIn();
        // A draft to 李小三 with two units.
        OfflineScanCodeActivity pick = open(OfflineScanCodeActivity.class);
        search(pick, MEMBER_PHONE);
        waitFor(() -> viewWithText(rootOf(pick), "李小三") != null);
        tapText(rootOf(pick), "李小三");
        ScanCodeInvoiceActivity invoice = openNext(pick, ScanCodeInvoiceActivity.class);
        tap(invoice.findViewById(R.id.iv_scan_invoice_scan));
        scan(invoice, "S200101");
        waitForText(rootOf(invoice), "总计1件商品");
        tap(invoice.findViewById(R.id.iv_scan_invoice_scan));
        scan(invoice, "S200102");
        waitForText(rootOf(invoice), "总计2件商品");
        tap(invoice.findViewById(R.id.iv_scan_invoice_back));
        // Leaving with two scanned units offers to save and return, which stores a draft.
        tapView(viewWithText(latestDialogView(), "保存返回"));
        assertEquals("草稿已保存", lastToast());

        // The record list shows the draft unfinished; it opens for editing and ships.
        ScanCodeRecordActivity records = open(ScanCodeRecordActivity.class);
        waitFor(() -> viewWithText(rootOf(records), "未完成") != null);
        // The unfinished row opens the draft for editing.
        tap(rowWithText(rootOf(records), "未完成").findViewById(R.id.view_ship_record));
        DraftInvoiceActivity draft = openNext(records, DraftInvoiceActivity.class);
        waitForText(rootOf(draft), "总计2件商品");
        // A unit scanned again and kept leaves the other one in place.
        tap(draft.findViewById(R.id.iv_draft_invoice_scan));
        scan(draft, "S200101");
        assertTrue(texts(latestDialogView()).contains("该商品已添加"));
        tapView(viewWithText(latestDialogView(), "确认保留"));
        assertTrue(texts(rootOf(draft)).contains("总计2件商品"));
        tap(draft.findViewById(R.id.iv_draft_invoice_scan));
        scan(draft, "S200103");
        waitForText(rootOf(draft), "总计3件商品");
        tap(draft.findViewById(R.id.rtv_draft_invoice_confirm_delivery));
        assertEquals("发货成功", lastToast());

        // Now finished; its record can be voided until 李小三 receives it.
        waitFor(() -> viewWithText(rootOf(records), "已完成") != null);
        tap(rowWithText(rootOf(records), "已完成").findViewById(R.id.view_ship_record));
        ShipmentRecordActivity record = openNext(records, ShipmentRecordActivity.class);
        waitForText(rootOf(record), "订单作废");
        assertTrue(texts(rootOf(record)).contains("总计3件商品"));
        // On a shipment record, the right title text voids the order after a confirmation.
        tap(record.findViewById(R.id.tv_right));
        assertTrue(texts(latestDialogView()).contains("确定要作废此订单吗?"));
        tapView(viewWithText(latestDialogView(), "确定"));
        assertEquals("作废成功", lastToast());
        // The voided shipment leaves the record list empty.
        waitForText(rootOf(records), "暂无发货记录");
    }

    // ------------------------------------------------------------------ helpers

    /** Hands the code to the scanner the activity opened, as a camera frame, and its answer back. */
    private void scan(Activity caller, String code) {
        // The preceding tap must have started the scanner for a result; null here means it did
        // not.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no scanner opened", request);
        assertEquals(ScanCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanCodeActivity scanner = open(ScanCodeActivity.class, request.intent);
        ZXingView view = scanner.findViewById(R.id.zxing_view);
        // handleFrame decodes the frame and returns the text, so equality proves the rendered QR
        // code decodes back to the code.
        assertEquals(code, view.handleFrame(frame(code), FRAME, FRAME));
        // settle lets the scanner deliver its result and finish itself.
        settle();
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent go back to the caller, as the system would deliver
        // them.
        shadowOf(caller).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    /** A camera frame (NV21: the luminance plane, then the chroma) showing the code as a QR code. */
    private static byte[] frame(String code) {
        BitMatrix matrix;
        try {
            // A WriterException becomes an AssertionError, so an unencodable code fails the test.
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, FRAME, FRAME);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        // NV21 takes width × height × 3/2 bytes: 57600 luminance plus 28800 chroma, 86400 in all;
        // only the luminance plane is written, so the chroma bytes stay 0.
        byte[] nv21 = new byte[FRAME * FRAME * 3 / 2];
        for (int y = 0; y < FRAME; y++) {
            for (int x = 0; x < FRAME; x++) {
                // matrix.get takes the column first; dark modules become luminance 0 and light
                // ones 255, row by row.
                nv21[y * FRAME + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    private void search(OfflineScanCodeActivity pick, String text) {
        EditText field = pick.findViewById(R.id.ret_offline_scan_search);
        field.setText(text);
        // Fires the search action as the keyboard's search key would; settle then runs the queued
        // lookup.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}
