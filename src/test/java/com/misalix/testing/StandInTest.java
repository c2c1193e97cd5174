package com.misalix.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misalix.R;
import com.misalix.base.AppManager;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.net.RetrofitClient;
import com.misalix.net.imp.login.ILoginView;
import com.misalix.net.imp.login.LoginPresenter;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract;
import com.misalix.net.imp.php.business.order.pay.PhpPayPresenter;
import com.misalix.standin.StandInServer;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import butterknife.internal.DebouncingOnClickListener;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Base of the jobs' tests: the app under Robolectric, talking to the stand-in server, with helpers
 * to sign in as a seed user, to let replies reach the main thread and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class StandInTest {

    /** The seed user of stubs/server/data.json that most jobs run as (level 6, superior of the team). */
    protected static final String PHONE = "13800000002";
    protected static final String PASSWORD = "abc12345";

    protected StandInServer server;

    @Before
    public void startStandIn() {
        server = StandInServer.start();
        // DoubleClickUtils drops a tap within 500 ms of the last one; every test's clock starts anew.
        try {
            Field last = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            // ButterKnife's one-tap-per-frame guard is static too; a test that failed mid-tap leaves it shut.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopStandIn() throws ReflectiveOperationException {
        // Requests still under way end on this test's server: sent later, the next test's server would
        // refuse this test's session and open its signed-out screen there.
        waitFor(() -> RetrofitClient.INSTANCE.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        server.stop();
        // AppManager is static: screens of this test must not look alive to the next one.
        AppManager manager = AppManager.Companion.getInstance();
        manager.killAll();
        Field list = AppManager.class.getDeclaredField("activityList");
        list.setAccessible(true);
        ((List<?>) list.get(manager)).clear();
        manager.setCurrentActivity(null);
    }

    private final List<String[]> addedRows = new ArrayList<>();

    /** Restarts the stand-in with the seed data plus the rows of the tables added so far in the test and these. */
    protected void addRows(String table, String... rows) {
        for (String r : rows) {
            addedRows.add(new String[]{table, r});
        }
        try {
            String seed = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
            JsonObject data = new JsonParser().parse(seed).getAsJsonObject();
            for (String[] added : addedRows) {
                data.getAsJsonArray(added[0]).add(new JsonParser().parse(added[1]));
            }
            File file = File.createTempFile("data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            server.stop();
            server = StandInServer.start(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in with a password through the app's own LoginPresenter, which stores the login. */
    protected void signIn(String phone, String password) {
        AtomicInteger code = new AtomicInteger();
        LoginInReqModel model = new LoginInReqModel();
        model.setUsername(phone);
        model.setPassword(password);
        model.setLoginType(2);
        new LoginPresenter(new ILoginView() {
            @Override
            public void success(int state, TokenModel tokenModel) {
                code.set(state);
            }

            @Override
            public void failLogin(String message) {
                code.set(-1);
            }

            @Override
            public Context getContext() {
                return context();
            }
        }).loginIn(model);
        waitFor(() -> code.get() != 0);
        assertEquals(200, code.get());
    }

    protected void signIn() {
        signIn(PHONE, PASSWORD);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive and the main looper run for a while. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Taps a view as a user does, after the double-tap guard's interval. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertReachable(view);
        view.performClick();
        settle();
    }

    /** Scrolls the view into the window as a user would; fails when it can't be seen there. */
    protected static void assertReachable(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        String name = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
        assertTrue(name + " lies out of the window", view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.height() >= Math.min(view.getHeight(), 8) && seen.width() >= Math.min(view.getWidth(), 8));
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The class name of the screen the activity started last, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Every visible text of a view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ------------------------------------------------------------------ finding what a screen shows

    /** The whole window of the activity. */
    protected static View rootOf(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first visible TextView whose text is the text, or null. */
    protected static TextView viewWithText(View root, String text) {
        return firstText(root, text::equals);
    }

    /** The first visible TextView whose text holds the text, or null. */
    protected static TextView viewContaining(View root, String text) {
        return firstText(root, shown -> shown.contains(text));
    }

    private static TextView firstText(View view, Predicate<String> test) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && test.test(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, shown or not, or null. */
    protected static <T extends View> T firstOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows; otherwise fails telling what the screen shows. */
    protected static void waitForText(View root, String text) {
        try {
            waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + texts(root));
        }
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    protected static View rowOf(View view) {
        assertNotNull("no such row", view);
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row that holds a visible text equal to the text. */
    protected static View rowWithText(View root, String text) {
        View v = viewWithText(root, text);
        assertNotNull("no row with \"" + text + "\"", v);
        return rowOf(v);
    }

    protected static View innermostRow(Activity activity, String text) {
        return innermostRow(activity.getWindow().getDecorView(), text);
    }

    /** The innermost visible list row whose texts hold the text, or null. */
    protected static View innermostRow(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    View inner = child instanceof ViewGroup ? innermostRowInside((ViewGroup) child, text) : null;
                    return inner != null ? inner : child;
                }
            }
            return null;
        }
        return view instanceof ViewGroup ? innermostRowInside((ViewGroup) view, text) : null;
    }

    private static View innermostRowInside(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = innermostRow(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The window of the dialog shown last. */
    protected static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The picture on the page of a full-screen preview that is on screen, or null until it has loaded. */
    protected static Bitmap shownPicture(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                ImageView picture = firstOfType(page, ImageView.class);
                return picture.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) picture.getDrawable()).getBitmap() : null;
            }
        }
        return null;
    }

    /** A JPEG of the size, such as the camera leaves. */
    protected static File picture(int width, int height) throws IOException {
        File file = File.createTempFile("voucher", ".jpg");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The text on the clipboard. */
    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The children the user sees: of a pager, only its current page. */
    protected static List<View> children(View view) {
        List<View> out = new ArrayList<>();
        if (view instanceof ViewPager && page((ViewPager) view) != null) {
            out.add(page((ViewPager) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    private static View page(ViewPager pager) {
        PagerAdapter a = pager.getAdapter();
        if (a instanceof FragmentStatePagerAdapter) {
            return ((FragmentStatePagerAdapter) a).getItem(pager.getCurrentItem()).getView();
        }
        if (a instanceof FragmentPagerAdapter) {
            return ((FragmentPagerAdapter) a).getItem(pager.getCurrentItem()).getView();
        }
        return null;
    }

    /** The visible texts, one a line, of the pages shown. */
    protected static String shown(View view) {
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

    protected static View row(Activity activity, String text) {
        return row(rootOf(activity), text);
    }

    /** The list row (RecyclerView item) showing the text on the page shown, or null. */
    protected static View row(View view, String text) {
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

    /** The first visible view with the id among the list's rows. */
    protected static View firstIn(View list, int id) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    // ------------------------------------------------------------------ acting as the user

    /** Taps the tab with the title in the screen's visible tab bar. */
    protected static void selectTab(Activity activity, String title) {
        TabLayout.Tab tab = findTab(rootOf(activity), title, -1);
        assertNotNull("no tab " + title, tab);
        assertReachable(tab.view);
        tab.select();
        settle();
    }

    /** Taps the tab at the position in the screen's visible tab bar. */
    protected static void selectTab(Activity activity, int position) {
        TabLayout.Tab tab = findTab(rootOf(activity), null, position);
        assertNotNull("no tab " + position, tab);
        assertReachable(tab.view);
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

    /** Taps the confirming (right) button of the dialog shown last. */
    protected static void confirmDialog() {
        View right = latestDialogView().findViewById(R.id.tv_dialog_right);
        if (right == null) {
            right = latestDialogView().findViewById(R.id.tv_ensure);
        }
        assertNotNull("no confirm button", right);
        tap(right);
    }

    /** Pays the order from the wallet through the app's pay presenter; the code it gets (-1: failed). */
    protected int payFromWallet(String payPassword, String orderType, String orderNo) {
        AtomicReference<Integer> code = new AtomicReference<>();
        new PhpPayPresenter(new PhpPayContract.IView() {
            @Override
            public void successPay(int c, String msg) {
                code.set(c);
            }

            @Override
            public void successVerify(int c, String errMsg) {
                code.set(c);
            }

            @Override
            public void failPay(String error) {
                code.set(-1);
            }

            @Override
            public Context getContext() {
                return context();
            }
        }).phpPayOrder(payPassword, "WALLET", orderType, orderNo, null);
        waitFor(() -> code.get() != null);
        return code.get();
    }

    /** Taps the view or the nearest of its parents that reacts to taps. */
    protected static void tapView(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap", v);
        tap(v);
    }

    /** Taps the visible text equal to the text (through the nearest parent that reacts to taps). */
    protected static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        tapView(v);
    }

    /** Types the text into the screen's field and lets the screen react. */
    protected static void typeInto(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertReachable(field);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** Types the digits key by key on the keypad (rv_content) of the pay password or SMS code dialog on screen. */
    protected static void typeOnKeypad(String digits) {
        View keypad = latestDialogView().findViewById(R.id.rv_content);
        for (char digit : digits.toCharArray()) {
            tap(rowOf(viewWithText(keypad, String.valueOf(digit))));
        }
    }

    /** Picks the seed user's default address in the address book the tap opens. */
    protected static void chooseAddress(Activity caller, View tapped) {
        tap(tapped);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ShopAddressAct.class.getName(), request.intent.getComponent().getClassName());
        ShopAddressAct book = open(ShopAddressAct.class, request.intent);
        waitForText(rootOf(book), "科技园南区1栋101");
        tap(rowOf(viewContaining(rootOf(book), "科技园南区1栋101")).findViewById(R.id.ll_layout));
        shadowOf(caller).receiveResult(request.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        settle();
    }

    /** Answers the gallery that the activity opened next with the picture, as the user picks it there. */
    protected static void pickFromGallery(Activity activity, File picture) {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no gallery opened", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    // ------------------------------------------------------------------ screens started

    /** The screen the activity started last, checked to be of the class. */
    protected static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started next, which must be of the class given. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The screen of the class among those the activity started. */
    protected static Intent startedScreen(Activity activity, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** The last screen of the package started from the activity (or from anywhere, when null). */
    protected static Intent startedIn(Activity activity, String pkg) {
        Intent found = null;
        Intent next;
        while ((next = activity == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                found = next;
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ WeChat

    /**
     * WeChat installed on the phone, signed with WeChat's certificate: the SDK hands a request
     * over only to the app whose certificate it knows.
     */
    protected static void installWeChatApp() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        try {
            Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * WeChat's answer to an auth request, as WeChat sends it: the SendAuth.Resp in the extras, with
     * the sender, SDK version and checksum that the SDK's handleIntent checks.
     */
    protected static Intent weChatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }
}
