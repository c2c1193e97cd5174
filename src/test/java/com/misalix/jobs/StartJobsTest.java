/*
 * Checks how the program starts and logs in by opening activities under Robolectric, tapping views
 * and inspecting started Intents, toasts and the token kept in SpfUtils. Two tests drive the
 * activity lifecycle and newIntent themselves through ActivityController. The shown helper finds
 * which MainActivity tab fragment is visible by its main_tab_ tag, failing if two are.
 */
package com.misalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misalix.R;
import com.misalix.fragment.FirstFragment;
import com.misalix.fragment.MyFragment;
import com.misalix.fragment.ShopsFragment;
import com.misalix.function.MainActivity;
import com.misalix.function.login.CodeLoginAct;
import com.misalix.function.login.LoginAct;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.SettingAct;
import com.misalix.testing.StandInTest;
import com.misalix.utils.SpfUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start: the launcher's choice, password and SMS-code login, the tabs
 * picked by "shouldJump" and logging out.
 */
public class StartJobsTest extends StandInTest {

    @Test
    public void launcherOpensLoginChoiceWithoutTokenAndTabsWithOne() {
        // Without a token MainActivity finishes at once and starts the login choice; after signIn
        // it stays open.
        MainActivity first = open(MainActivity.class);
        assertTrue(first.isFinishing());
        assertEquals(PrepareLoginAct.class.getName(), nextScreen(first));

        signIn();
        MainActivity main = open(MainActivity.class);
        assertFalse(main.isFinishing());
        String tabs = texts(main.findViewById(R.id.ll_main_tabs));
        // texts puts each tab label on its own line, so four labels give four newlines.
        assertEquals("首页\n商铺\n商学院\n我的\n", tabs);
        assertTrue(shown(main) instanceof FirstFragment);
    }

    @Test
    public void passwordLoginFromLoginChoiceOpensMain() {
        PrepareLoginAct choice = open(PrepareLoginAct.class);
        tap(choice.findViewById(R.id.iv_agreement));
        tap(choice.findViewById(R.id.layout_phone_login));
        Intent next = org.robolectric.Shadows.shadowOf(choice).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // The phone login option passes a userPhone extra to LoginAct.
        assertTrue(next.hasExtra("userPhone"));

        LoginAct login = open(LoginAct.class, next);
        typeInto(login, R.id.et_phone, PHONE);
        typeInto(login, R.id.et_password, "wrong-pass");
        tap(login.findViewById(R.id.tv_login));
        assertEquals("账号或密码错误", lastToast());
        // A wrong password starts no screen and stores no token.
        assertNull(nextScreen(login));
        assertTrue(SpfUtils.getToken(login).isEmpty());

        typeInto(login, R.id.et_password, PASSWORD);
        tap(login.findViewById(R.id.tv_login));
        // The login finishes only after the server reply, hence the wait before checking the next
        // screen.
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertFalse(SpfUtils.getToken(login).isEmpty());
    }

    @Test
    public void codeLoginWithTheSmsCodeOpensMain() {
        CodeLoginAct login = open(CodeLoginAct.class);
        typeInto(login, R.id.et_phone, PHONE);
        // The first tap must make the server issue a non-empty code for the number.
        tap(login.findViewById(R.id.tv_get_code));
        String code = server.lastSmsCode(PHONE);
        assertTrue(code != null && !code.isEmpty());
        // No second code while the countdown runs.
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals(code, server.lastSmsCode(PHONE));

        typeInto(login, R.id.et_code, code);
        tap(login.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertFalse(SpfUtils.getToken(login).isEmpty());
    }

    @Test
    public void aCodeWhoseReplyComesAfterLeavingCodeLoginIsDropped() {
        // Built through a controller so the screen can be destroyed while its code request is
        // still open.
        ActivityController<CodeLoginAct> controller = Robolectric.buildActivity(CodeLoginAct.class).setup();
        settle();
        typeInto(controller.get(), R.id.et_phone, PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.get().findViewById(R.id.tv_get_code).performClick();
        // The user leaves before the reply arrives; no countdown may tick on the closed screen.
        controller.pause().stop().destroy();
        // Waiting until the server has issued the code means its reply comes after the screen is
        // gone. Idling 2 s then gives any late callback or countdown tick time to run.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // lastToast may be null, so String.valueOf turns it into text before the check.
        assertFalse(String.valueOf(lastToast()).contains("NullPointerException"));
    }

    @Test
    public void shouldJumpPicksTheTabAlsoWhenStartedAgain() {
        signIn();
        // shouldJump 3 must show MyFragment. The later newIntent with 1 must switch the same
        // running activity to ShopsFragment.
        Intent mine = new Intent(context(), MainActivity.class).putExtra("shouldJump", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mine).setup();
        settle();
        assertTrue(shown(controller.get()) instanceof MyFragment);

        controller.newIntent(new Intent(context(), MainActivity.class).putExtra("shouldJump", 1));
        settle();
        assertTrue(shown(controller.get()) instanceof ShopsFragment);
    }

    @Test
    public void logOutFromSettingsReturnsToLoginChoice() {
        signIn();
        SettingAct settings = open(SettingAct.class);
        tap(settings.findViewById(R.id.tv_login_out));
        // Logging out is confirmed in a dialog and leads to the login choice.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        Intent next = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(PrepareLoginAct.class.getName(), next.getComponent().getClassName());

        PrepareLoginAct choice = open(PrepareLoginAct.class, next);
        // The token may be cleared only after the login choice opens, so the test waits for it
        // before checking the user id.
        waitFor(() -> SpfUtils.getToken(context()).isEmpty());
        assertTrue(SpfUtils.getUserId(context()).isEmpty());
        assertTrue(texts(choice.getWindow().getDecorView()).contains("手机号登录"));
    }

    /** The one tab fragment (MainActivity tags them "main_tab_N") that is shown. */
    private static Fragment shown(Activity activity) {
        // Null when no main tab fragment is visible.
        Fragment visible = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("main_tab_") && !f.isHidden()) {
                assertNull("two tabs shown", visible);
                visible = f;
            }
        }
        return visible;
    }
}
