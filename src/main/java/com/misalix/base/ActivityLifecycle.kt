/*
 * Mirrors the activity lifecycle into the shared AppManager. Activities are added on creation and
 * removed on destruction, and the resumed activity is held as current until it stops. Pause, start
 * and save-state events are ignored.
 */
package com.misalix.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycle(internal val application: Application) : Application.ActivityLifecycleCallbacks {
    private val mAppManager: AppManager = AppManager.getInstance()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mAppManager.addActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        mAppManager.currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Clears only when this same activity is current. When A opens B, B resumes before A
        // stops, so A's later stop must not wipe out B.
        if (mAppManager.currentActivity === activity) {
            mAppManager.currentActivity = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        mAppManager.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        //Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        //Do nothing
    }
}
