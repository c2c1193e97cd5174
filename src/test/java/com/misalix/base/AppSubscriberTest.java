/*
 * Robolectric tests of the application object, the AppManager activity registry and
 * AppSubscriber's handling of server replies. Replies are built from JSON with Gson. Whether
 * AppSubscriber opened a screen is read from the activity's queue of started intents.
 */
package com.misalix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.misalix.MyApplication;
import com.misalix.function.login.TokenInvalidActivity;
import com.misalix.model.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppSubscriberTest {

    @Test
    public void applicationStartsAndTracksActivities() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppManager.Companion.getInstance().getCurrentActivity());
        assertTrue(AppManager.Companion.getInstance().activityClassIsLive(Activity.class));
        // After destroy the registry drops the activity: it is no longer current, and findActivity
        // no longer returns it.
        controller.pause().stop().destroy();
        assertNull(AppManager.Companion.getInstance().getCurrentActivity());
        assertNotSame(controller.get(), AppManager.Companion.getInstance().findActivity(Activity.class));
    }

    @Test
    public void expiredSessionCodesOpenTokenInvalidScreenOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // getNextStartedActivity takes the intent off the queue, so each pass checks the start
        // caused by its own code.
        for (int code : new int[]{100115, 100403}) {
            new AppSubscriber<BaseModel<?>>(screen, "").onNext(reply(code));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(TokenInvalidActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void errorReplyAndFailureOpenNothing() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppSubscriber<BaseModel<?>> subscriber = new AppSubscriber<>(screen, "");
        subscriber.onNext(reply(100001));
        // 100001 is a code outside the two above, and a stream error must not open
        // TokenInvalidActivity either.
        subscriber.onError(new RuntimeException("HTTP 500"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static BaseModel<?> reply(int code) {
        // The JSON carries only code and message, and the raw BaseModel class is used.
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"x\"}", BaseModel.class);
    }
}
