/*
 * Drives the Business tab under Robolectric: each test signs in, opens MainActivity, switches to
 * the tab, then taps views and checks toasts, the clipboard, started intents and what was written
 * into the gallery. The gallery map fills only after openGallery has registered output streams on
 * the MediaStore image and video collections, so tests that save files call it before opening any
 * screen. Tests that expect an intent to WeChat call installWeChatApp first, and one test leaves
 * it out to reach the no-WeChat branch. Video tests register media info with ShadowMediaPlayer for
 * the exact URL before the player opens, so the shadow player can reach the playing state.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.business.ClassRoomDetail1Act;
import com.misalix.function.business.ClassRoomDetail2Act;
import com.misalix.function.business.ClassRoomDetail3Act;
import com.misalix.function.business.ClassRoomListAct;
import com.misalix.function.other.BigVideoActivity;
import com.misalix.testing.StandInTest;
import com.misalix.widget.VideoPlayer;
import com.misalix.widget.VideoPlayerPortrait;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Business tab: marketing materials by category (copy the text, save
 * the pictures, share them to WeChat, play a video) and classroom courses (picture, text and video
 * courses, their sharing and recommendations), as the seed user 13800000002.
 */
public class BusinessJobsTest extends StandInTest {

    /** The texts of two posts of the category "产品图文" (the list shows a post's text, not its title). */
    private static final String SERUM_POST = "新品补水精华，水润一整天。";
    /**
     * Also used to check list order: the video post's row is listed directly ahead of the serum
     * post's row.
     */
    private static final String MASK_VIDEO = "三步敷出好皮肤。";

    /** What the app saved into the phone's gallery (MediaStore), by the entry's address. */
    private final Map<Uri, ByteArrayOutputStream> gallery = new ConcurrentHashMap<>();

    // ------------------------------------------------------------------ marketing materials

    @Test
    public void materialsShowByCategoryAndALongPressCopiesTheText() {
        MainActivity main = businessTab();
        // The list loads asynchronously, so the test waits for the serum row before reading any
        // text.
        waitFor(() -> innermostRow(main, SERUM_POST) != null);
        String shown = texts(main.findViewById(R.id.view_pager_material));
        // The flattened pager text shows the video post's row directly followed by the next row's
        // publisher and date, which pins the order. The message argument prints the whole text if
        // the check fails.
        assertTrue(shown, shown.contains("品牌部\n2024-03-02 10:00:00\n分享\n" + MASK_VIDEO + "\n品牌部\n2024-03-01"));

        View content = innermostRow(main, SERUM_POST).findViewById(R.id.tv_material_content);
        assertReachable(content);
        content.performLongClick();
        assertEquals("文字已复制", lastToast());
        // The long press both toasts and puts onto the clipboard exactly the post text, without
        // its publisher or date.
        assertEquals(SERUM_POST, clipboard());

        TabLayout tabs = main.findViewById(R.id.tab_layout_material);
        // The second category tab. Tapping its tab view switches the pager, and a row of that
        // category must then load.
        assertEquals("活动海报", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        waitFor(() -> innermostRow(main, "春季大促，满减优惠。") != null);
    }

    @Test
    public void sharingAMaterialSavesItsPicturesAndHandsThemToWeChat() {
        // Without this, the WeChat share takes the not-installed branch checked in the next test.
        installWeChatApp();
        openGallery();
        MainActivity main = businessTab();
        waitFor(() -> innermostRow(main, SERUM_POST) != null);

        // The share button first copies the text, as the toast shows, and then opens the share
        // dialog.
        tap(innermostRow(main, SERUM_POST).findViewById(R.id.rtv_material_share));
        assertEquals("文字已复制", lastToast());
        tap(latestDialogView().findViewById(R.id.tv_batch_save_images));
        assertEquals("批量存图成功", lastToast());
        // This post has two pictures. The save goes on after the toast, so the test waits for the
        // count.
        waitFor(() -> gallery.size() == 2);
        for (ByteArrayOutputStream picture : gallery.values()) {
            // Each saved file must start with the PNG signature. It is read as ISO-8859-1 so that
            // byte 0x89 maps to a single char.
            assertEquals("\u0089PNG", new String(picture.toByteArray(), 0, 4, StandardCharsets.ISO_8859_1));
        }

        // A second share opens a fresh dialog. Sharing to WeChat saves the two pictures again as
        // new entries, which makes four, before handing them over.
        tap(innermostRow(main, SERUM_POST).findViewById(R.id.rtv_material_share));
        tap(latestDialogView().findViewById(R.id.tv_share_wechat));
        waitFor(() -> gallery.size() == 4);
        Intent toWeChat = startedIn(main, "com.tencent.mm");
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", toWeChat.getComponent().getClassName());
        List<Uri> pictures = toWeChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The intent carries one stream Uri per picture of the post.
        assertEquals(2, pictures.size());
    }

    @Test
    public void withoutWeChatTheMaterialsPicturesAreStillSaved() {
        openGallery();
        MainActivity main = businessTab();
        waitFor(() -> innermostRow(main, SERUM_POST) != null);

        tap(innermostRow(main, SERUM_POST).findViewById(R.id.rtv_material_share));
        tap(latestDialogView().findViewById(R.id.tv_share_wechat));
        // Without WeChat the app only toasts, yet the pictures are still saved and no intent is
        // sent to the WeChat package.
        assertEquals("未安装微信", lastToast());
        waitFor(() -> gallery.size() == 2);
        assertEquals(null, startedIn(main, "com.tencent.mm"));
    }

    @Test
    public void aVideoMaterialPlaysInTheFullScreenPlayer() {
        MainActivity main = businessTab();
        waitFor(() -> innermostRow(main, MASK_VIDEO) != null);
        tap(innermostRow(main, MASK_VIDEO).findViewById(R.id.iv_multi_video));
        // The tap only starts the screen. The test then opens the player itself from the captured
        // intent.
        Intent intent = startedScreen(main, BigVideoActivity.class);
        // The material's video path is relative, and the app prefixes it with the test server's
        // base URL.
        String video = server.url() + "files/video/m2.mp4";
        assertEquals(video, intent.getStringArrayListExtra("VIDEO_LIST").get(0));

        // This must be registered before the player opens: ShadowMediaPlayer needs media info for
        // a data source, here an 8000 ms clip with no preparation delay, before it can prepare and
        // play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 0));
        BigVideoActivity player = open(BigVideoActivity.class, intent);
        VideoPlayerPortrait view = player.findViewById(R.id.portrait_video_player);
        waitFor(() -> view.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Once playback starts, the cover is hidden and the shared GSYVideoManager player reports
        // that it is playing.
        assertEquals(View.GONE, view.getCoverViewId().getVisibility());
        assertTrue(GSYVideoManager.instance().getPlayer().isPlaying());
    }

    @Test
    public void thePlayerOpenedWithoutVideosClosesWhenDraggedDown() {
        // Opened with no VIDEO_LIST extra at all, so the drag-to-close gesture must work on an
        // empty player.
        BigVideoActivity player = open(BigVideoActivity.class, new Intent(context(), BigVideoActivity.class));
        long t = SystemClock.uptimeMillis();
        // A down, a move 400 px lower at the same x, and an up, 50 ms apart, form one downward
        // drag.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 180, 500, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 180, 500, 0));
        assertTrue(player.isFinishing());
    }

    // ------------------------------------------------------------------ classroom courses

    @Test
    public void aPictureCourseOpensFromItsCategoryListAndItsPicturesAreSaved() {
        openGallery();
        MainActivity main = classroomTab();
        // The classroom categories load asynchronously.
        waitFor(() -> texts(main.findViewById(R.id.viewpager2_business)).contains("新手课堂"));
        tap(viewWithText(main.findViewById(R.id.viewpager2_business), "新手课堂"));
        Intent listIntent = startedScreen(main, ClassRoomListAct.class);
        // The category is passed on by id, and 3 is this category's id in the seed data.
        assertEquals(3, listIntent.getIntExtra("catId", 0));

        ClassRoomListAct list = open(ClassRoomListAct.class, listIntent);
        assertEquals("新手课堂", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        waitFor(() -> innermostRow(list, "如何开始代理") != null);
        // Rows of other course types in the same category, here a video course, are listed too.
        assertTrue(texts(list.findViewById(R.id.rv_content)).contains("新人视频课\n2024-02-02"));
        tap(innermostRow(list, "如何开始代理"));
        // A picture course row starts ClassRoomDetail1Act.
        ClassRoomDetail1Act detail = open(ClassRoomDetail1Act.class, startedScreen(list, ClassRoomDetail1Act.class));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("培训部"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("2024-02-01"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        // img_right in the title bar opens the share dialog, and its batch save writes exactly one
        // picture.
        tap(detail.findViewById(R.id.img_right));
        tap(latestDialogView().findViewById(R.id.tv_batch_save_images));
        assertEquals("批量存图成功", lastToast());
        waitFor(() -> gallery.size() == 1);
    }

    @Test
    public void aTextCourseIsSharedAsTextToWeChatButAReadingOnlyCourseOffersNoSharing() {
        installWeChatApp();
        MainActivity main = classroomTab();
        View course = waitForRow(main, "朋友圈文案技巧");
        tap(course);
        // A text course row starts ClassRoomDetail2Act.
        ClassRoomDetail2Act text = open(ClassRoomDetail2Act.class, startedScreen(main, ClassRoomDetail2Act.class));
        waitFor(() -> texts(text.getWindow().getDecorView()).contains("朋友圈文案技巧"));
        tap(text.findViewById(R.id.img_right));
        // tv_share_friends sends the post to the WeChat timeline scene as a text object.
        tap(latestDialogView().findViewById(R.id.tv_share_friends));
        SendMessageToWX.Req req = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("好文案的三个要点：真实、具体、有温度。", ((WXTextObject) req.message.mediaObject).text);

        tap(waitForRow(main, "内部定价说明"));
        Intent closed = startedScreen(main, ClassRoomDetail1Act.class);
        // The default is true, so a missing extra fails just as a true one would.
        assertFalse(closed.getBooleanExtra("canShare", true));
        ClassRoomDetail1Act detail = open(ClassRoomDetail1Act.class, closed);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("培训部"));
        // Without sharing rights, the title bar's share button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.img_right).getVisibility());
    }

    @Test
    public void aVideoCoursePlaysRecommendsTheCategorysOtherCoursesAndIsSharedAndSaved() {
        installWeChatApp();
        openGallery();
        MainActivity main = classroomTab();
        tap(waitForRow(main, "新人视频课"));
        Intent intent = startedScreen(main, ClassRoomDetail3Act.class);
        // The default is false, so only an explicit true passes.
        assertTrue(intent.getBooleanExtra("canShare", false));
        // The course's video URL. The share request below must also carry this URL.
        String video = server.url() + "files/video/c2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 0));

        ClassRoomDetail3Act course = open(ClassRoomDetail3Act.class, intent);
        // The recommendations include the picture course but not the text course.
        waitFor(() -> innermostRow(course, "如何开始代理") != null);
        String shown = texts(course.getWindow().getDecorView());
        assertTrue(shown, shown.contains("入门视频。") && shown.contains("培训部") && !shown.contains("朋友圈文案技巧"));
        VideoPlayer player = firstOfType(course.getWindow().getDecorView(), VideoPlayer.class);
        waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // Tapping the player's title text opens the share dialog.
        tap(player.getTitleTextView());
        tap(latestDialogView().findViewById(R.id.tv_share_wechat));
        SendMessageToWX.Req req = weChatRequest();
        // tv_share_wechat sends to a chat, in the session scene, a video object holding the course
        // URL and title.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(video, ((WXVideoObject) req.message.mediaObject).videoUrl);
        assertEquals("新人视频课", req.message.title);

        tap(player.getTitleTextView());
        tap(latestDialogView().findViewById(R.id.tv_batch_save_images));
        // For a video course the dialog's batch save button saves the video, and a toast shows
        // when it is done.
        waitFor(() -> "视频已保存".equals(lastToast()));
        assertEquals(1, gallery.size());
        // The single entry lands in the video collection, not in images.
        assertTrue(gallery.keySet().iterator().next().toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
        byte[] saved = gallery.values().iterator().next().toByteArray();
        // The bytes contain the MP4 "ftypisom" brand, so real video content was written.
        assertTrue(new String(saved, StandardCharsets.UTF_8).contains("ftypisom"));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity businessTab() {
        // Signing in first makes the tab load this user's data when the screen opens.
        signIn();
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tv_main_tab_business));
        return main;
    }

    private MainActivity classroomTab() {
        // The classroom is the second tab of the business header.
        MainActivity main = businessTab();
        TabLayout tabs = main.findViewById(R.id.tab_business_head);
        assertEquals("课堂", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        return main;
    }

    private static View waitForRow(Activity activity, String text) {
        // Waits until the row exists, then looks it up again, because the lookup inside the
        // condition is not kept.
        waitFor(() -> innermostRow(activity, text) != null);
        return innermostRow(activity, text);
    }

    /** Lets the gallery take files: what the app writes to a new entry is kept in {@link #gallery}. */
    private void openGallery() {
        // Suppliers are registered for ids 1 to 8 in both collections. An entry the app creates
        // with a higher id has no stream here, and the tests need at most four.
        ShadowContentResolver resolver = shadowOf(context().getContentResolver());
        for (Uri collection : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            for (int id = 1; id <= 8; id++) {
                Uri entry = Uri.parse(collection + "/" + id);
                resolver.registerOutputStreamSupplier(entry, () -> gallery.computeIfAbsent(entry, u -> new ByteArrayOutputStream()));
            }
        }
        // Granting the write permission lets the app's save path run without requesting it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The message the app handed to WeChat through its SDK (once the app has sent it). */
    private static SendMessageToWX.Req weChatRequest() {
        AtomicReference<Intent> sent = new AtomicReference<>();
        waitFor(() -> {
            // Polls until an intent to the WeChat package is found. compareAndSet keeps the first
            // non-null one.
            sent.compareAndSet(null, startedIn(null, "com.tencent.mm"));
            return sent.get() != null;
        });
        // The SDK's Bundle constructor restores the scene and message from the intent's extras.
        return new SendMessageToWX.Req(sent.get().getExtras());
    }
}
