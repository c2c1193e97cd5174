/*
 * Drives the shop's activity-management screens end to end under Robolectric: each test signs in,
 * opens ManagerAct for menu 108 and taps a named menu row to reach exchange codes, awards, travel
 * sign-up or rush buying. Each step waits for the loaded row or text before asserting. Each next
 * screen is opened from the Intent its launcher started. Address-book picks and album photos are
 * fed back through the launcher's shadow with receiveResult. ID-card photos are drawn on the fly
 * as JPEGs that carry the number as a QR code.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.manager.AwardActivity;
import com.misalix.function.shops.manager.AwardAddressActivity;
import com.misalix.function.shops.manager.AwardDetailActivity;
import com.misalix.function.shops.manager.FeedbackActivity;
import com.misalix.function.shops.manager.LogisticsDetailsActivity;
import com.misalix.function.shops.manager.LogisticsTrackActivity;
import com.misalix.function.shops.manager.ManagerAct;
import com.misalix.function.shops.manager.exchange.ExchangeCodeInfoAct;
import com.misalix.function.shops.manager.exchange.ExchangeCodeManagementAct;
import com.misalix.function.shops.manager.panic.PanicBuyingActivity;
import com.misalix.function.shops.manager.travel.NotParticipateAct;
import com.misalix.function.shops.manager.travel.ParticipateAct;
import com.misalix.function.shops.manager.travel.PersonInfoAct;
import com.misalix.function.shops.manager.travel.TravelAct;
import com.misalix.function.shops.manager.travel.TravelDetailAct;
import com.misalix.function.shops.manager.travel.templet.TravelModeInputAct;
import com.misalix.testing.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The Shop tab's "活动管理" > ManagerAct (menu 108 of the stand-in): the seed
 * user 13800000002's exchange codes, activity award, travel activity and rush-buy activities.
 */
public class ActivityJobsTest extends StandInTest {

    // ---------------------------------------------------------------- exchange codes

    @Test
    public void exchangeCodesAreListedByStateAndAUsedOneShowsItsUser() {
        signIn();
        ManagerAct manager = manager();
        // The menu for this user must not contain this entry; looking it up right after the menu
        // loads proves it is filtered out rather than merely late.
        assertNull(innermostRow(manager, "福袋活动"));
        ExchangeCodeManagementAct codes = follow(manager, "抵扣码管理", ExchangeCodeManagementAct.class);
        // The default tab lists unused codes, so this code appearing marks the first page as
        // loaded.
        waitFor(() -> innermostRow(codes, "DK202403000001") != null);
        // A second code on the same default list shows it holds more than one entry.
        assertNotNull(innermostRow(codes, "DK202301000003"));

        // Switching to the used tab must replace the list, not append to it, which the next two
        // assertions check.
        tap(codes.findViewById(R.id.tv_used));
        waitFor(() -> innermostRow(codes, "DK202403000002") != null);
        // The unused code is gone, so the list was cleared before the used page was shown.
        assertNull(innermostRow(codes, "DK202403000001"));
        tap(innermostRow(codes, "DK202403000002").findViewById(R.id.tv_detail));
        // next(codes, ...) takes the Intent ExchangeCodeInfoAct was started with, so the info
        // screen gets the same extras the list passed.
        ExchangeCodeInfoAct info = open(ExchangeCodeInfoAct.class, next(codes, ExchangeCodeInfoAct.class));
        // The user's name arrives with the loaded detail, so the wait is on it before the rule
        // text is checked.
        waitFor(() -> texts(rootOf(info)).contains("李小三"));
        assertTrue(texts(rootOf(info)).contains("满500抵50"));
    }

    @Test
    public void backAfterATabSwitchHighlightsTheTabShownAgain() {
        signIn();
        ExchangeCodeManagementAct codes = follow(manager(), "抵扣码管理", ExchangeCodeManagementAct.class);
        waitFor(() -> innermostRow(codes, "DK202403000001") != null);
        tap(codes.findViewById(R.id.tv_used));
        waitFor(() -> innermostRow(codes, "DK202403000002") != null);
        // Back after a tab switch is expected to return to the all tab, so the highlight must
        // follow the page that is shown again rather than stay on the used tab.
        codes.onBackPressed();
        settle();
        assertTrue(codes.findViewById(R.id.tv_all).isSelected());
        assertFalse(codes.findViewById(R.id.tv_used).isSelected());
    }

    // ---------------------------------------------------------------- activity award

    @Test
    public void anAwardIsClaimedWithAnAddressOfAtLeastFiveCharacters() {
        signIn();
        open(MainActivity.class); // stores the user's info, which the award screens read
        AwardActivity awards = follow(manager(), "活动奖励", AwardActivity.class);
        waitFor(() -> innermostRow(awards, "2023年度销售冠军奖") != null);
        // The whole row is clicked rather than a child view, because the row itself carries the
        // click handler that opens the award.
        innermostRow(awards, "2023年度销售冠军奖").performClick();
        settle();
        // An award not yet claimed opens its detail screen first; a claimed one skips straight to
        // the address screen, as checked further down.
        AwardDetailActivity detail = open(AwardDetailActivity.class, next(awards, AwardDetailActivity.class));
        waitFor(() -> texts(rootOf(detail)).contains("年度销售冠军奖励礼盒一份"));
        // Confirming the award has no errors is the step that leads on to the address form.
        tap(detail.findViewById(R.id.rtv_confirm_no_errors));
        AwardAddressActivity address = open(AwardAddressActivity.class, next(detail, AwardAddressActivity.class));

        // The receiver comes from the address book; the detailed address is then shortened.
        tap(address.findViewById(R.id.tv_harvest_info_tips));
        // The launch is read as a for-result start so its Intent can be handed back with the
        // book's result below.
        ShadowActivity.IntentForResult toBook = shadowOf(address).getNextStartedActivityForResult();
        ShopAddressAct book = open(ShopAddressAct.class, toBook.intent);
        waitFor(() -> innermostRow(book, "科技园南区1栋101") != null);
        tap(innermostRow(book, "科技园南区1栋101").findViewById(R.id.ll_layout));
        // The book's result code and Intent are delivered to the address screen by hand, as the
        // system would on return from the book.
        shadowOf(address).receiveResult(toBook.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        ((TextView) address.findViewById(R.id.et_detail_address)).setText("人民路");
        // Submit is already enabled here because the receiver filled from the book is enough; the
        // length rule is only checked on tap.
        View submit = address.findViewById(R.id.rtv_award_operate_button);
        assertTrue(submit.isEnabled());
        tap(submit);
        // The typed text has 3 characters, under the 5 required, so the tap is refused with a
        // message instead of sending.
        assertEquals("详细地址不能少于5个字", lastToast());
        ((TextView) address.findViewById(R.id.et_detail_address)).setText("人民路100号5栋");
        tap(submit);
        // This address has 9 characters, which passes the length check and lets the claim be sent.
        assertEquals("报名成功", lastToast());

        // Claimed, the award now opens on its address.
        AwardActivity again = open(AwardActivity.class);
        waitFor(() -> innermostRow(again, "2023年度销售冠军奖") != null);
        innermostRow(again, "2023年度销售冠军奖").performClick();
        settle();
        // The same row now opens AwardAddressActivity directly, showing the claim took effect on
        // the server.
        AwardAddressActivity claimed = open(AwardAddressActivity.class, next(again, AwardAddressActivity.class));
        // The address fields fill in after the claim loads, so the wait is on the exact text saved
        // above.
        waitFor(() -> "人民路100号5栋".equals(((TextView) claimed.findViewById(R.id.et_detail_address)).getText().toString()));
        // Waiting for approval, it can still be changed; its goods show their price.
        assertEquals("审批中", textOf(claimed, R.id.rtv_award_status));
        assertEquals("修改地址", textOf(claimed, R.id.rtv_award_operate_button));
        // The goods price is shown as the number with one decimal place, which is the text
        // searched for.
        assertTrue(texts(rootOf(claimed)).contains("¥599.0"));
    }

    @Test
    public void aShippedAwardShowsItsLogisticsTrack() {
        signIn();
        open(MainActivity.class);
        AwardActivity awards = follow(manager(), "活动奖励", AwardActivity.class);
        waitFor(() -> innermostRow(awards, "2023年度优秀团队奖") != null);
        innermostRow(awards, "2023年度优秀团队奖").performClick();
        settle();
        AwardAddressActivity address = open(AwardAddressActivity.class, next(awards, AwardAddressActivity.class));
        TextView button = address.findViewById(R.id.rtv_award_operate_button);
        // A shipped award shows this label instead of the edit label a pending claim shows, and
        // the button leads to the parcels.
        assertEquals("查看物流", button.getText().toString());
        tap(button);
        LogisticsDetailsActivity parcels = open(LogisticsDetailsActivity.class, next(address, LogisticsDetailsActivity.class));
        waitFor(() -> innermostRow(parcels, "SF2024011201") != null);
        // Each parcel row has its own track button; the row is found by its waybill number.
        tap(innermostRow(parcels, "SF2024011201").findViewById(R.id.rtv_check_look_logistics));
        LogisticsTrackActivity track = open(LogisticsTrackActivity.class, next(parcels, LogisticsTrackActivity.class));
        // The track text loads after the screen opens, so the wait is on the last event before the
        // carrier name is checked.
        waitFor(() -> texts(rootOf(track)).contains("快件已签收"));
        assertTrue(texts(rootOf(track)).contains("顺丰速运"));
    }

    @Test
    public void aFeedbackNeedsAReasonAndIsShownWhenTheAwardIsOpenedAgain() {
        signIn();
        open(MainActivity.class);
        AwardActivity awards = follow(manager(), "活动奖励", AwardActivity.class);
        waitFor(() -> innermostRow(awards, "2023年度销售冠军奖") != null);
        innermostRow(awards, "2023年度销售冠军奖").performClick();
        settle();
        AwardDetailActivity detail = open(AwardDetailActivity.class, next(awards, AwardDetailActivity.class));
        tap(detail.findViewById(R.id.rtv_feedback_question));
        FeedbackActivity feedback = open(FeedbackActivity.class, next(detail, FeedbackActivity.class));
        View submit = feedback.findViewById(R.id.rtv_submit_feedback);

        ((TextView) feedback.findViewById(R.id.et_remarks)).setText("礼盒少了一件");
        assertFalse(submit.isEnabled()); // no reason chosen yet
        tap(feedback.findViewById(R.id.tv_select_feedback_reason));
        // The reason picker is a dialog, so its row is looked up in the newest dialog's views
        // rather than in the activity.
        innermostRow(latestDialogView(), "数量不符").performClick();
        // Choosing a reason is enough to enable submit because remarks were typed first.
        assertTrue(submit.isEnabled());
        tap(submit);
        assertEquals("提交成功", lastToast());
        // After sending, the form stays open and switches to showing the feedback's status, which
        // arrives asynchronously.
        waitFor(() -> "未处理".equals(((TextView) feedback.findViewById(R.id.tv_process_status)).getText().toString()));

        // The award now opens on the feedback given.
        AwardActivity again = open(AwardActivity.class);
        waitFor(() -> innermostRow(again, "2023年度销售冠军奖") != null);
        innermostRow(again, "2023年度销售冠军奖").performClick();
        settle();
        // A feedback on file makes the award open the feedback screen instead of the detail.
        FeedbackActivity shown = open(FeedbackActivity.class, next(again, FeedbackActivity.class));
        waitFor(() -> texts(rootOf(shown)).contains("数量不符"));
        // The remarks shown are the ones sent, read back from the server rather than kept from the
        // earlier screen.
        assertEquals("礼盒少了一件", ((TextView) shown.findViewById(R.id.et_remarks)).getText().toString());
    }

    // ---------------------------------------------------------------- travel activity

    @Test
    public void aTravelActivityIsDeclinedWithAReason() {
        signIn();
        TravelAct travels = follow(manager(), "旅游报名", TravelAct.class);
        waitFor(() -> innermostRow(travels, "2024海南年度旅游") != null);
        tap(innermostRow(travels, "2024海南年度旅游").findViewById(R.id.tv_travel_name));
        // The Intent is kept so the detail screen can be reopened with the same extras after
        // declining.
        Intent toDetail = next(travels, TravelDetailAct.class);
        TravelDetailAct detail = open(TravelDetailAct.class, toDetail);
        tap(detail.findViewById(R.id.tv_no_join_activity));
        NotParticipateAct decline = open(NotParticipateAct.class, next(detail, NotParticipateAct.class));

        tap(decline.findViewById(R.id.tv_submit));
        // Submitting with no reason chosen is refused with a message and nothing is sent.
        assertEquals("请选择原因", lastToast());
        tap(decline.findViewById(R.id.tv_reason));
        // The reason is chosen by tapping its text view inside the dialog row, the view that
        // carries the click.
        tap(innermostRow(latestDialogView(), "身体原因").findViewById(R.id.tv_content));
        tap(decline.findViewById(R.id.tv_submit));
        assertEquals("提交成功", lastToast());

        // Declined, the activity can no longer be joined, and "不参加" shows the reason given.
        TravelDetailAct again = open(TravelDetailAct.class, toDetail);
        // Once declined, the join button is hidden so the activity cannot be joined.
        assertEquals(View.GONE, again.findViewById(R.id.tv_join_activity).getVisibility());
        tap(again.findViewById(R.id.tv_no_join_activity));
        NotParticipateAct shown = open(NotParticipateAct.class, next(again, NotParticipateAct.class));
        waitFor(() -> texts(rootOf(shown)).contains("身体原因"));
        // Reopened for a decline already on file, the screen only shows the reason and hides
        // submit.
        assertEquals(View.GONE, shown.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void aTravelActivityIsJoinedWithIdPhotosThatMatchTheNumberTyped() throws IOException {
        signIn();
        TravelAct travels = follow(manager(), "旅游报名", TravelAct.class);
        waitFor(() -> innermostRow(travels, "2024云南高管旅游") != null);
        tap(innermostRow(travels, "2024云南高管旅游").findViewById(R.id.tv_travel_name));
        // This activity is not open to the user, so the tap shows a message and the test moves on
        // to the other activity.
        assertEquals("您无法参加本次活动", lastToast());
        tap(innermostRow(travels, "2024海南年度旅游").findViewById(R.id.tv_travel_name));
        Intent toDetail = next(travels, TravelDetailAct.class);
        TravelDetailAct detail = open(TravelDetailAct.class, toDetail);
        tap(detail.findViewById(R.id.tv_join_activity));
        ParticipateAct form = open(ParticipateAct.class, next(detail, ParticipateAct.class));
        // The form's rows come from a loaded template, so typing waits until the ID-number row
        // exists.
        waitFor(() -> innermostRow(form, "身份证号") != null);
        ((TextView) innermostRow(form, "真实姓名").findViewById(R.id.et_content)).setText("张小二");
        TextView idNo = innermostRow(form, "身份证号").findViewById(R.id.et_content);
        // This number differs from the one on the photo in its last digit (…1234 against …1237),
        // which triggers the mismatch below.
        idNo.setText("440305199001011234");

        tap(form.findViewById(R.id.tv_select_address));
        ShadowActivity.IntentForResult toBook = shadowOf(form).getNextStartedActivityForResult();
        ShopAddressAct book = open(ShopAddressAct.class, toBook.intent);
        waitFor(() -> innermostRow(book, "科技园南区1栋101") != null);
        tap(innermostRow(book, "科技园南区1栋101").findViewById(R.id.ll_layout));
        // The book's pick is returned to the form by hand, which fills the address fields the
        // submit check needs.
        shadowOf(form).receiveResult(toBook.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());

        // The ID photo's number (read by the server's OCR) must be the one typed.
        File front = idCard("440305199001011237");
        pickPhoto(form, 0, front);
        // The photo's number is compared with the typed one after the upload, so the mismatch
        // arrives as a message.
        waitFor(() -> "填写身份证号与照片不符".equals(lastToast()));
        idNo.setText("440305199001011237");
        // After the typed number is corrected, the same file is picked again and now uploads.
        pickPhoto(form, 0, front);
        waitFor(() -> uploaded(form, 0));
        // The back has no QR code, so no number is read and no match is required.
        pickPhoto(form, 1, idCard(null));
        waitFor(() -> uploaded(form, 1));
        assertTrue(form.findViewById(R.id.tv_submit).isEnabled());
        // A number that no longer matches the photo keeps submit off, whatever is edited next.
        idNo.setText("440305199001011234");
        ((TextView) form.findViewById(R.id.et_detailed_address)).setText("科技园南区1栋102");
        // Editing another field re-runs the submit check, which still sees the mismatched number
        // and keeps submit off.
        assertFalse(form.findViewById(R.id.tv_submit).isEnabled());
        idNo.setText("440305199001011237");
        // Restoring the matching number is enough to enable submit again, with no new upload.
        assertTrue(form.findViewById(R.id.tv_submit).isEnabled());
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("提交成功", lastToast());
        // A successful submit moves on to the personal-info screen.
        assertEquals(PersonInfoAct.class.getName(), nextScreen(form));

        TravelDetailAct again = open(TravelDetailAct.class, toDetail);
        // The detail screen reloads the application state and labels the join button as pending.
        assertEquals("信息申请中", ((TextView) again.findViewById(R.id.tv_join_activity)).getText().toString());
    }

    @Test
    public void aPhotoStillBeingCompressedWhenATravelFormIsLeftIsNotUploaded() throws IOException {
        signIn();
        TravelAct travels = follow(manager(), "旅游报名", TravelAct.class);
        waitFor(() -> innermostRow(travels, "2024海南年度旅游") != null);
        tap(innermostRow(travels, "2024海南年度旅游").findViewById(R.id.tv_travel_name));
        TravelDetailAct detail = open(TravelDetailAct.class, next(travels, TravelDetailAct.class));
        tap(detail.findViewById(R.id.tv_join_activity));
        // A controller is used instead of open() so the form can be paused, stopped and destroyed
        // while work is still running.
        ActivityController<ParticipateAct> form = Robolectric.buildActivity(ParticipateAct.class,
                next(detail, ParticipateAct.class)).setup();
        // The two photo slots, front and back, appear only after the form loads.
        waitFor(() -> ((RecyclerView) form.get().findViewById(R.id.rv_id)).getChildCount() == 2);
        // The read permission is granted so tapping a slot shows the picker dialog instead of a
        // permission request.
        shadowOf(form.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Position 1 is the back slot, whose photo has no number to check.
        tap(((RecyclerView) form.get().findViewById(R.id.rv_id)).getChildAt(1));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(form.get(), idCard(null));
        // The user leaves the form while the picked photo (the ID card's back) is still being compressed.
        form.pause().stop().destroy();

        // The same on the travel details, opened as the detail screen opens them for an approved
        // application (the stand-in approves none).
        ActivityController<TravelModeInputAct> travel = Robolectric.buildActivity(TravelModeInputAct.class,
                new Intent(context(), TravelModeInputAct.class).putExtra("activityId", 1L).putExtra("applyId", 1L)
                        .putExtra("templateName", "默认模板")).setup();
        settle();
        // The picture view opens the same photo-source dialog as the form's slots.
        tap(travel.get().findViewById(R.id.iv_picture));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        pickFromGallery(travel.get(), idCard(null));
        travel.pause().stop().destroy();
        // Once the compressions are done, neither left screen uploads its photo and touches its released
        // views: nothing crashes and no message (such as a NullPointerException's text) shows.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        // No message at all means neither destroyed screen tried to upload or update its views.
        assertNull(lastToast());
    }

    // ---------------------------------------------------------------- rush buying, other routes

    @Test
    public void rushBuyingListsItsActivitiesAndAnUnknownRouteIsNotOpenYet() {
        // An extra menu row under parent 108 with a route no screen handles, added before sign-in
        // so the menu includes it.
        addRows("approvalMenus", "{\"id\": 406, \"parentId\": 108, \"name\": \"积分活动\", \"route\": \"pointsActivity\"}");
        signIn();
        ManagerAct manager = manager();
        tap(innermostRow(manager, "积分活动").findViewById(R.id.tv_travel_name));
        // An unhandled route shows a message and starts nothing, as the next assertion confirms.
        assertEquals("暂未开启", lastToast());
        assertNull(shadowOf(manager).getNextStartedActivity());

        PanicBuyingActivity panic = follow(manager, "抢购活动", PanicBuyingActivity.class);
        // The rush-buy list loads asynchronously, so reaching it is shown by the wait for one of
        // its activities.
        waitFor(() -> innermostRow(panic, "春季限时抢购") != null);
    }

    // ---------------------------------------------------------------- helpers

    /** ManagerAct as the Shop tab's "活动管理" opens it (the menu entry's id as parentId). */
    private ManagerAct manager() {
        ManagerAct manager = open(ManagerAct.class, new Intent(context(), ManagerAct.class).putExtra("parentId", 108L));
        // The menu loads from the server, so the screen is returned only once its first entry is
        // present.
        waitFor(() -> innermostRow(manager, "抵扣码管理") != null);
        return manager;
    }

    private static <T extends Activity> T follow(ManagerAct manager, String name, Class<T> cls) {
        // Every menu row shows its name in this view and opens its screen when tapped, whatever
        // the route.
        tap(innermostRow(manager, name).findViewById(R.id.tv_travel_name));
        // next() checks that the started Intent targets cls, so a wrong route fails here rather
        // than later.
        return open(cls, next(manager, cls));
    }

    /** Picks a picture from the album for the ID photo at the position of the form. */
    private static void pickPhoto(ParticipateAct form, int position, File picture) {
        // Granted on each pick so the slot tap always opens the source dialog instead of asking
        // for permission.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(((RecyclerView) form.findViewById(R.id.rv_id)).getChildAt(position));
        tap(latestDialogView().findViewById(R.id.tv_select_photo));
        // The album pick is a for-result start, and its Intent is needed to deliver the chosen
        // picture.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picture is returned as a file Uri with RESULT_OK, as an album app would return it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Settling lets the compression and upload started by the result run before the caller
        // checks.
        settle();
    }

    private static boolean uploaded(ParticipateAct form, int position) {
        View photo = ((RecyclerView) form.findViewById(R.id.rv_id)).getChildAt(position);
        // The slot's retake view becomes visible once its photo is in place, so its visibility is
        // the upload signal.
        return photo.findViewById(R.id.tv_again).getVisibility() == View.VISIBLE;
    }

    /** A photo of an ID card, its number printed as a QR code (what the stand-in's OCR reads); without one, its back. */
    private static File idCard(String number) throws IOException {
        // A 320 by 200 RGB canvas, filled white so the QR code has a plain background.
        BufferedImage card = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 200; y++) {
                card.setRGB(x, y, 0xFFFFFF);
            }
        }
        // Without a number the card is left blank, standing for the back, which carries no code.
        if (number != null) {
            try {
                // The QR code is 160 by 160 so its modules stay large enough to survive JPEG
                // compression.
                BitMatrix code = new QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 160, 160);
                for (int x = 0; x < 160; x++) {
                    for (int y = 0; y < 160; y++) {
                        // The offset centres the code across (320−160)/2 = 80 and leaves 20 pixels
                        // above and below it (20+160 = 180 of 200).
                        card.setRGB(80 + x, 20 + y, code.get(x, y) ? 0 : 0xFFFFFF);
                    }
                }
            } catch (WriterException e) {
                // An encoding failure is rethrown as an AssertionError so the test fails instead
                // of needing a checked exception.
                throw new AssertionError(e);
            }
        }
        File file = File.createTempFile("idcard", ".jpg");
        // Each test writes new temporary files, so they are removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(card, "jpg", file);
        return file;
    }
}
