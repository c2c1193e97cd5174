package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misalix.R;
import com.misalix.function.shops.manager.AwardActivity;
import com.misalix.function.shops.manager.AwardAddressActivity;
import com.misalix.function.shops.manager.AwardDetailActivity;
import com.misalix.function.shops.manager.ManagerAct;
import com.misalix.function.shops.manager.exchange.ExchangeCodeInfoAct;
import com.misalix.function.shops.manager.exchange.ExchangeCodeManagementAct;
import com.misalix.function.shops.manager.panic.PanicBuyingActivity;
import com.misalix.function.shops.manager.travel.NotParticipateAct;
import com.misalix.function.shops.manager.travel.TravelAct;
import com.misalix.function.shops.manager.travel.TravelDetailAct;
import com.misalix.standin.StandInServer;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Jobs 53-56 of JOBS.md (Shop tab, "活动管理" > ManagerAct, menu 108 of the stand-in): the seed
 * user 13800000002's exchange codes, activity award, travel activity and rush-buy activities.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ActivityJobsTest extends StandInTest {

    // ---------------------------------------------------------------- 53 exchange codes

    @Test
    public void exchangeCodesAreListedByStateAndAUsedOneShowsItsUser() {
        signIn();
        ManagerAct manager = manager();
        assertNull(row(manager, "福袋活动"));
        ExchangeCodeManagementAct codes = follow(manager, "抵扣码管理", ExchangeCodeManagementAct.class);
        waitFor(() -> row(codes, "DK202403000001") != null);
        assertNotNull(row(codes, "DK202301000003"));

        tap(codes.findViewById(R.id.tv_used));
        waitFor(() -> row(codes, "DK202403000002") != null);
        assertNull(row(codes, "DK202403000001"));
        tap(row(codes, "DK202403000002").findViewById(R.id.tv_detail));
        ExchangeCodeInfoAct info = open(ExchangeCodeInfoAct.class, next(codes, ExchangeCodeInfoAct.class));
        waitFor(() -> texts(root(info)).contains("李小三"));
        assertTrue(texts(root(info)).contains("满500抵50"));
    }

    // ---------------------------------------------------------------- 54 activity award

    @Test
    public void anAwardIsClaimedWithAnAddressOfAtLeastFiveCharacters() {
        signIn();
        AwardActivity awards = follow(manager(), "活动奖励", AwardActivity.class);
        waitFor(() -> row(awards, "2023年度销售冠军奖") != null);
        row(awards, "2023年度销售冠军奖").performClick();
        settle();
        AwardDetailActivity detail = open(AwardDetailActivity.class, next(awards, AwardDetailActivity.class));
        waitFor(() -> texts(root(detail)).contains("年度销售冠军奖励礼盒一份"));
        tap(detail.findViewById(R.id.rtv_confirm_no_errors));
        AwardAddressActivity address = open(AwardAddressActivity.class, next(detail, AwardAddressActivity.class));

        ((TextView) address.findViewById(R.id.et_receipt_name)).setText("张小二");
        ((TextView) address.findViewById(R.id.et_receipt_phone_number)).setText("13800000002");
        ((TextView) address.findViewById(R.id.et_detail_address)).setText("人民路");
        View submit = address.findViewById(R.id.rtv_award_operate_button);
        tap(submit);
        assertEquals("详细地址不能少于5个字", lastToast());
        ((TextView) address.findViewById(R.id.et_detail_address)).setText("人民路100号5栋");
        tap(submit);
        assertEquals("报名成功", lastToast());

        // Claimed, the award now opens on its address.
        AwardActivity again = open(AwardActivity.class);
        waitFor(() -> row(again, "2023年度销售冠军奖") != null);
        row(again, "2023年度销售冠军奖").performClick();
        settle();
        AwardAddressActivity claimed = open(AwardAddressActivity.class, next(again, AwardAddressActivity.class));
        waitFor(() -> "人民路100号5栋".equals(((TextView) claimed.findViewById(R.id.et_detail_address)).getText().toString()));
    }

    // ---------------------------------------------------------------- 55 travel activity

    @Test
    public void aTravelActivityIsDeclinedWithAReason() {
        signIn();
        TravelAct travels = follow(manager(), "旅游报名", TravelAct.class);
        waitFor(() -> row(travels, "2024海南年度旅游") != null);
        tap(row(travels, "2024海南年度旅游").findViewById(R.id.tv_travel_name));
        Intent toDetail = next(travels, TravelDetailAct.class);
        TravelDetailAct detail = open(TravelDetailAct.class, toDetail);
        tap(detail.findViewById(R.id.tv_no_join_activity));
        NotParticipateAct decline = open(NotParticipateAct.class, next(detail, NotParticipateAct.class));

        tap(decline.findViewById(R.id.tv_submit));
        assertEquals("请选择原因", lastToast());
        tap(decline.findViewById(R.id.tv_reason));
        tap(row(dialogView(), "身体原因").findViewById(R.id.tv_content));
        tap(decline.findViewById(R.id.tv_submit));
        assertEquals("提交成功", lastToast());

        // Declined, the activity can no longer be joined, and "不参加" shows the reason given.
        TravelDetailAct again = open(TravelDetailAct.class, toDetail);
        assertEquals(View.GONE, again.findViewById(R.id.tv_join_activity).getVisibility());
        tap(again.findViewById(R.id.tv_no_join_activity));
        NotParticipateAct shown = open(NotParticipateAct.class, next(again, NotParticipateAct.class));
        waitFor(() -> texts(root(shown)).contains("身体原因"));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_submit).getVisibility());
    }

    // ---------------------------------------------------------------- 56 rush buying, other routes

    @Test
    public void rushBuyingListsItsActivitiesAndAnUnknownRouteIsNotOpenYet() {
        restartWithMenu("{\"id\": 406, \"parentId\": 108, \"name\": \"积分活动\", \"route\": \"pointsActivity\"}");
        signIn();
        ManagerAct manager = manager();
        tap(row(manager, "积分活动").findViewById(R.id.tv_travel_name));
        assertEquals("暂未开启", lastToast());
        assertNull(shadowOf(manager).getNextStartedActivity());

        PanicBuyingActivity panic = follow(manager, "抢购活动", PanicBuyingActivity.class);
        waitFor(() -> row(panic, "春季限时抢购") != null);
    }

    // ---------------------------------------------------------------- helpers

    /** ManagerAct as the Shop tab's "活动管理" opens it (the menu entry's id as parentId). */
    private ManagerAct manager() {
        ManagerAct manager = open(ManagerAct.class, new Intent(context(), ManagerAct.class).putExtra("parentId", 108L));
        waitFor(() -> row(manager, "抵扣码管理") != null);
        return manager;
    }

    private static <T extends Activity> T follow(ManagerAct manager, String name, Class<T> cls) {
        tap(row(manager, name).findViewById(R.id.tv_travel_name));
        return open(cls, next(manager, cls));
    }

    private void restartWithMenu(String menu) {
        try {
            String seed = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
            JsonObject data = new JsonParser().parse(seed).getAsJsonObject();
            data.getAsJsonArray("approvalMenus").add(new JsonParser().parse(menu));
            File file = File.createTempFile("activity-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            server.stop();
            server = StandInServer.start(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View row(Activity activity, String text) {
        return row(root(activity), text);
    }

    /** The innermost list row (RecyclerView item; ViewPager2 pages hold lists) showing the text, or null. */
    private static View row(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    View inner = list.getChildAt(i) instanceof ViewGroup ? innerRow((ViewGroup) list.getChildAt(i), text) : null;
                    return inner != null ? inner : list.getChildAt(i);
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View innerRow(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = row(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }
}
