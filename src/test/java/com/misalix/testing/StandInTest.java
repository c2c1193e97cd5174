package com.misalix.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misalix.base.AppManager;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.net.imp.login.ILoginView;
import com.misalix.net.imp.login.LoginPresenter;
import com.misalix.standin.StandInServer;
import com.misalix.utils.DoubleClickUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the jobs' tests: the app under Robolectric, talking to the stand-in server, with helpers
 * to sign in as a seed user, to let replies reach the main thread and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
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
        server.stop();
        // AppManager is static: screens of this test must not look alive to the next one.
        AppManager manager = AppManager.Companion.getInstance();
        manager.killAll();
        Field list = AppManager.class.getDeclaredField("activityList");
        list.setAccessible(true);
        ((List<?>) list.get(manager)).clear();
        manager.setCurrentActivity(null);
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
        view.performClick();
        settle();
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
}
