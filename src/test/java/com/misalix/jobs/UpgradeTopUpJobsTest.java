package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.misalix.R;
import com.misalix.function.agent.AgentPurchaseMakeSureOrderAct;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.agent.PurchaseAddOrderAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * An upgrade's top-up path: the upgrade's payment top-up and deposit ordered from the
 * upgrade screen. Seed user 13800001102: level 6 applying for level 7, whose recharge condition
 * still asks a deposit of 5000 and a top-up of 10000 to 50000.
 */
public class UpgradeTopUpJobsTest extends StandInTest {

    @Test
    public void topUpWithinItsBoundsAndTheDepositMakeAnOrderToPay() {
        signIn("13800001102", PASSWORD);
        Intent intent = new Intent(context(), AgentUpgradeAct.class).putExtra("LevelId", 7L)
                .putExtra("LevelName", "联合创始人");
        AgentUpgradeAct upgrade = open(AgentUpgradeAct.class, intent);
        waitFor(() -> "去补充".equals(textOf(upgrade, R.id.btn_upgrade_operation)));
        tap(upgrade.findViewById(R.id.btn_upgrade_operation));

        PurchaseAddOrderAct order = openNext(upgrade, PurchaseAddOrderAct.class);
        waitFor(() -> viewWithText(rootOf(order), "升级货款充值") != null);
        // The user types the amount; the typed price is taken when the keyboard closes (the
        // window's visible frame shrinks and grows back).
        typeInto(order, R.id.et_wallet_price, "12000");
        keyboard(order, "h340dp");
        keyboard(order, "h640dp");
        tap(order.findViewById(R.id.tv_submit_order));

        // Top-up and deposit ship nothing, so no address is asked for.
        AgentPurchaseMakeSureOrderAct sure = openNext(order, AgentPurchaseMakeSureOrderAct.class);
        assertEquals("¥17,000.00", textOf(sure, R.id.tv_pay_money));
        assertNotNull(viewWithText(rootOf(sure), "升级保证金"));
        tap(sure.findViewById(R.id.tv_submit_order));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        OrderDetailAct detail = openNext(sure, OrderDetailAct.class);
        waitFor(() -> viewContaining(rootOf(detail), "待付款") != null);
        assertEquals("¥17,000.00", textOf(detail, R.id.tv_order_pay_money));
    }

    private static void keyboard(PurchaseAddOrderAct order, String height) {
        RuntimeEnvironment.setQualifiers("+" + height);
        order.getWindow().getDecorView().requestLayout();
        settle();
    }
}
