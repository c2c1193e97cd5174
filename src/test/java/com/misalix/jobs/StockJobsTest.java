/*
 * Drives the stock screens reached from the Shop tab through the seed user's account, from the
 * stock list and its movement record through search, exchange and self-pick. Each test signs in
 * and opens a screen directly or through the Shop tab menu. It then follows each started activity
 * with `openNext`, waits for server data to show, and asserts on visible texts, toasts and the
 * next started intent. Two tests change the stock (exchange takes 4 masks, self-pick takes 2), and
 * they check the result with a later search or record screen. The private helpers at the end reach
 * into fragments, dialogs, keypads and wheels that the base class does not cover.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.fragment.shops.inventory.ComInventoryFragment;
import com.misalix.fragment.shops.inventory.ComSelfPickFragment;
import com.misalix.function.MainActivity;
import com.misalix.function.shops.inventory.ExchangeMakeSureOrderAct;
import com.misalix.function.shops.inventory.InventoryRecordAct;
import com.misalix.function.shops.inventory.InventorySearchAct;
import com.misalix.function.shops.inventory.InventorySelfPickAct;
import com.misalix.function.shops.inventory.MyInventoryAct;
import com.misalix.function.shops.inventory.SelectInventoryAct;
import com.misalix.function.shops.inventory.SelectPurchaseAct;
import com.misalix.function.shops.inventory.SelfPickMakeSureOrderAct;
import com.misalix.function.shops.order.ExchangeOrderDetailAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * My stock, on the Shop tab: viewing stock and its movements, searching it,
 * exchanging stock for other goods and taking it out by self-pick, as the seed user (level 6:
 * 玻尿酸补水精华液 40 at ¥98, 烟酰胺焕亮面膜 26 at ¥69, pay password 123456).
 */
public class StockJobsTest extends StandInTest {

    private static final String SERUM = "玻尿酸补水精华液 30ml";
    private static final String MASK = "烟酰胺焕亮面膜 10片";
    private static final String LIPSTICK = "丝绒雾面口红 #01";

    @Test
    public void myStockAndItsMovements() {
        signIn();
        MainActivity main = open(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("shouldJump", MainActivity.TAB_SHOPS));
        // The menu entry shows only once the Shop tab has loaded, so the tap waits for it first.
        waitFor(() -> viewWithText(rootOf(main), "我的库存") != null);
        tapText(rootOf(main), "我的库存");
        MyInventoryAct inventory = openNext(main, MyInventoryAct.class);
        View common = fragmentView(inventory, ComInventoryFragment.class);
        waitForText(common, SERUM);
        // 66 is the sum of the two seed stocks, 40 serums plus 26 masks.
        assertTrue(texts(common).contains("共有可用库存:66"));
        assertTrue(texts(common).contains("库存:40 "));

        tapText(common, SERUM);
        InventoryRecordAct record = openNext(inventory, InventoryRecordAct.class);
        waitForText(rootOf(record), "订单编号：CG202401050001");
        String shown = texts(rootOf(record));
        // The record lists the purchase that brought the serum in. It shows the movement type, the
        // +40 change and the resulting 40 as separate lines in the joined text.
        assertTrue(shown, shown.contains("进货入库\n") && shown.contains("+40\n") && shown.contains("库存:40\n"));

        tap(record.findViewById(R.id.tv_right));
        Intent back = shadowOf(record).getNextStartedActivity();
        // The right title button leads back to MainActivity rather than finishing the screen. The
        // -1 default makes a missing `shouldJump` extra fail the tab check.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(MainActivity.TAB_SHOPS, back.getIntExtra("shouldJump", -1));
    }

    @Test
    public void searchMyStockKeepsHistory() {
        signIn();
        MyInventoryAct inventory = open(MyInventoryAct.class);
        tap(inventory.findViewById(R.id.iv_search));
        InventorySearchAct search = openNext(inventory, InventorySearchAct.class);
        EditText query = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_content);

        // A blank query sends nothing: no rows and no "nothing found".
        query.setText("");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // `rows` counts 0 when no adapter was ever set, so the check holds whether or not the list
        // was created.
        assertEquals(0, rows(results));
        assertEquals(View.GONE, search.findViewById(R.id.layout_empty).getVisibility());

        query.setText("面膜");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(results, MASK);
        // The 26 masks match, and the serum must not, so the query filters by name.
        assertTrue(texts(results).contains("库存:26 "));
        assertFalse(texts(results).contains(SERUM));

        // A fresh search screen, opened directly rather than from the stock list, still shows the
        // earlier query as a history chip. This means the history outlives the screen that
        // searched.
        InventorySearchAct again = open(InventorySearchAct.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_history).getVisibility());
        assertTrue(texts(again.findViewById(R.id.tl_history)).contains("面膜"));
    }

    @Test
    public void exchangeStockForOtherGoods() {
        signIn();
        MainActivity main = open(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("shouldJump", MainActivity.TAB_SHOPS));
        waitFor(() -> viewWithText(rootOf(main), "我的库存") != null);
        tapText(rootOf(main), "我的库存");
        MyInventoryAct inventory = openNext(main, MyInventoryAct.class);
        tap(fragmentView(inventory, ComInventoryFragment.class).findViewById(R.id.layout_exchange));
        SelectInventoryAct pickStock = openNext(inventory, SelectInventoryAct.class);
        waitForText(rootOf(pickStock), MASK);

        tap(pickStock.findViewById(R.id.tv_order));
        // Submitting with nothing checked is refused before any next screen opens.
        assertEquals("请至少选择一件商品", lastToast());

        // Give 4 masks (4 x 69 = 276) ...
        View mask = rowWithText(rootOf(pickStock), MASK);
        type(mask.findViewById(R.id.et_num), "4");
        tap(rowWithText(rootOf(pickStock), MASK).findViewById(R.id.iv_check_order));
        tap(pickStock.findViewById(R.id.tv_order));
        SelectPurchaseAct pickGoods = openNext(pickStock, SelectPurchaseAct.class);
        waitForText(rootOf(pickGoods), LIPSTICK);
        // The rule text shown here is the one the chosen goods are checked against: 282 is not
        // below 276, and 282 − 276 = 6 ≤ 10.
        assertTrue(texts(rootOf(pickGoods)).contains("采购商品总价不能低于库存商品总价，且两者价差不能超过10元"));

        // ... for 2 serums and a lipstick (2 x 98 + 86 = 282, within ¥10 of 276).
        tap(rowWithText(rootOf(pickGoods), SERUM).findViewById(R.id.tv_add));
        tap(rowWithText(rootOf(pickGoods), SERUM).findViewById(R.id.iv_check_order));
        tap(rowWithText(rootOf(pickGoods), LIPSTICK).findViewById(R.id.iv_check_order));
        assertTrue(pickGoods.findViewById(R.id.tv_submit_order).isEnabled());
        tap(pickGoods.findViewById(R.id.tv_submit_order));

        ExchangeMakeSureOrderAct confirm = openNext(pickGoods, ExchangeMakeSureOrderAct.class);
        // The confirm screen shows both totals: ¥282.00 for the new goods and ¥276.00 for the
        // stock given.
        waitForText(rootOf(confirm), "¥282.00");
        assertTrue(texts(rootOf(confirm)).contains("¥276.00"));
        tap(confirm.findViewById(R.id.tv_pay_now));
        // Paying without a receiving address is refused with a toast. The address is then picked
        // through the empty-address view.
        assertEquals("请选择收货地址", lastToast());

        chooseAddress(confirm, confirm.findViewById(R.id.tv_no_address));
        tap(confirm.findViewById(R.id.tv_pay_now));
        ExchangeOrderDetailAct detail = openNext(confirm, ExchangeOrderDetailAct.class);
        waitForText(rootOf(detail), "还有1件置换后商品");
        // The difference paid is 282 − 276 = 6.
        assertTrue(texts(rootOf(detail)).contains("¥6.00"));

        // The masks given have left the stock.
        InventorySearchAct search = open(InventorySearchAct.class);
        EditText query = search.findViewById(R.id.et_search);
        query.setText("面膜");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 26 − 4 = 22 masks remain after the exchange.
        waitForText(rootOf(search), "库存:22 ");
    }

    @Test
    public void selfPickTakesStockOutWithFreightPaidFromTheWallet() {
        signIn();
        MyInventoryAct inventory = open(MyInventoryAct.class);
        tap(inventory.findViewById(R.id.tv_self_pick));
        InventorySelfPickAct selfPick = openNext(inventory, InventorySelfPickAct.class);
        View list = fragmentView(selfPick, ComSelfPickFragment.class);
        waitForText(list, MASK);

        // The quantity stays within 1 and the stock.
        type(rowWithText(list, MASK).findViewById(R.id.et_num), "999");
        // 999 is over the 26 masks in stock, so the field is clamped to 26 with a toast.
        assertEquals("已达到最大限购", lastToast());
        assertEquals("26", ((TextView) rowWithText(list, MASK).findViewById(R.id.et_num)).getText().toString());
        type(rowWithText(list, MASK).findViewById(R.id.et_num), "1");
        // Typing 1 is accepted at the lower bound but still raises the minimum toast. The add tap
        // then takes it to 2.
        assertEquals("已达到最小限购", lastToast());
        tap(rowWithText(list, MASK).findViewById(R.id.tv_add));
        tap(rowWithText(list, MASK).findViewById(R.id.iv_check_order));
        tap(list.findViewById(R.id.tv_submit_order));

        SelfPickMakeSureOrderAct confirm = openNext(selfPick, SelfPickMakeSureOrderAct.class);
        // The default courier's freight is ¥12.00. The leading space matches how that total is
        // rendered.
        waitForText(rootOf(confirm), " ¥12.00");
        assertTrue(texts(rootOf(confirm)).contains("顺丰速运"));
        // Another courier from the wheel prices the order again: 中通快递 charges ¥6 a parcel.
        tap(confirm.findViewById(R.id.tv_mode_of_distribution));
        dragWheelOneRow();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_sure));
        // The wheel moved down one row and the dialog's confirm button applied it to the delivery
        // mode field.
        assertEquals("中通快递", textOf(confirm, R.id.tv_mode_of_distribution));
        waitForText(rootOf(confirm), " ¥6.00");
        assertEquals("¥6.00", textOf(confirm, R.id.tv_the_freight));
        tap(confirm.findViewById(R.id.tv_submit_order));
        // Submitting opens the pay password dialog. The right password then starts the order
        // detail screen.
        typePassword("123456");
        OrderDetailAct order = openNext(confirm, OrderDetailAct.class);
        assertTrue(order.getIntent().getStringExtra("orderNo").startsWith("ZT"));

        InventoryRecordAct record = open(InventoryRecordAct.class,
                new Intent(context(), InventoryRecordAct.class).putExtra("goodsId", 2L));
        // The record for goods id 2 (the masks) shows 26 − 2 = 24 after a self-pick movement.
        waitForText(rootOf(record), "库存:24\n自提出库\n");
        assertTrue(texts(rootOf(record)).contains("-2\n"));
    }

    @Test
    public void exchangeRefusesStockWorthTooLittleAndGoodsWorthTooMuch() {
        signIn();
        SelectInventoryAct pickStock = open(SelectInventoryAct.class, new Intent(context(), SelectInventoryAct.class)
                .putExtra("rangeMoney", 10).putExtra("minPrice", 100.0).putExtra("maxPrice", 50000.0));
        waitForText(rootOf(pickStock), SERUM);
        type(rowWithText(rootOf(pickStock), SERUM).findViewById(R.id.et_num), "1");
        tap(rowWithText(rootOf(pickStock), SERUM).findViewById(R.id.iv_check_order));
        tap(pickStock.findViewById(R.id.tv_order));
        assertEquals("所选库存金额不足 ¥ 100，无法置换", lastToast());

        type(rowWithText(rootOf(pickStock), SERUM).findViewById(R.id.et_num), "2");
        tap(pickStock.findViewById(R.id.tv_order));
        SelectPurchaseAct pickGoods = openNext(pickStock, SelectPurchaseAct.class);
        waitForText(rootOf(pickGoods), LIPSTICK);
        tap(rowWithText(rootOf(pickGoods), LIPSTICK).findViewById(R.id.iv_check_order));
        tap(rowWithText(rootOf(pickGoods), LIPSTICK).findViewById(R.id.tv_add));
        tap(rowWithText(rootOf(pickGoods), LIPSTICK).findViewById(R.id.tv_add));
        assertEquals("新采购商品总价不能超过库存商品总价10元", lastToast());
        assertFalse(pickGoods.findViewById(R.id.tv_submit_order).isEnabled());
    }

    @Test
    public void selfPickWithAWrongPayPasswordTakesNothing() {
        signIn();
        InventorySelfPickAct selfPick = open(InventorySelfPickAct.class);
        View list = fragmentView(selfPick, ComSelfPickFragment.class);
        waitForText(list, SERUM);
        tap(rowWithText(list, SERUM).findViewById(R.id.iv_check_order));
        tap(list.findViewById(R.id.tv_submit_order));
        SelfPickMakeSureOrderAct confirm = openNext(selfPick, SelfPickMakeSureOrderAct.class);
        waitForText(rootOf(confirm), " ¥12.00");
        tap(confirm.findViewById(R.id.tv_submit_order));
        typePassword("111111");
        assertNotNull(lastToast());
        assertTrue(lastToast(), lastToast().contains("密码"));
        // With a wrong password no screen is started, so nothing leaves the stock.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of the wanted class. Failing with an
        // AssertionError gives a clear message instead of a null pointer later.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Types the digits on the pay password keypad of the dialog on screen. */
    private static void typePassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no pay password dialog", dialog);
        // The keys are looked up inside the dialog's own window, because the keypad is not part of
        // any activity's view tree.
        View keypad = dialog.getWindow().getDecorView().findViewById(R.id.rv_content);
        for (char d : digits.toCharArray()) {
            View key = viewWithText(keypad, String.valueOf(d));
            assertNotNull("no key " + d, key);
            // A missing key fails at once rather than silently typing fewer digits.
            tapView(key);
        }
        // Settling lets the dialog react to the last digit before the caller checks for the next
        // screen.
        settle();
    }

    /** Drags the wheel of the dialog on screen up by one row, slowly, as a finger does. */
    private static void dragWheelOneRow() {
        ListView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.lv_level);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The drag covers one row height plus the touch slop. The first slop pixels only start the
        // scroll, so the list moves by about one row.
        float distance = wheel.getChildAt(0).getHeight() + ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 50 ms apart, then the release at 1000 ms, keep the speed low. This keeps the
        // release from flinging the wheel past the next row.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - distance, 0));
        settle();
    }

    private static void type(View field, String text) {
        EditText edit = (EditText) field;
        edit.setText(text);
        // The editor action is sent after setText so the row's listener applies the number,
        // checking it against its bounds and raising the toasts the tests read.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    private static int rows(RecyclerView list) {
        // A list whose adapter was never set counts as empty rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
