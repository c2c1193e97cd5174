/*
 * Tracks every live activity in the order it was added, plus the one in front, as a process-wide
 * singleton. Lookups and the finish calls work on a copy of the list, so the list can change while
 * they loop.
 */
package com.misalix.base

import android.app.Activity

/**
 * Keeps the list of live activities (fed by ActivityLifecycle) and the one in front.
 */
class AppManager private constructor() {

    /**
     * Every access to this list holds the list's own lock.
     */
    private val activityList: MutableList<Activity> = ArrayList()

    var currentActivity: Activity? = null

    fun addActivity(activity: Activity) {
        synchronized(activityList) {
            // Adding the same activity twice keeps one entry.
            if (!activityList.contains(activity)) {
                activityList.add(activity)
            }
        }
    }

    fun removeActivity(activity: Activity) {
        synchronized(activityList) {
            activityList.remove(activity)
        }
    }

    /** Finishes every live activity of the given class. */
    fun killActivity(activityClass: Class<*>) {
        for (activity in snapshot()) {
            // Only the exact class matches; subclasses are not finished.
            if (activity.javaClass == activityClass) {
                activity.finish()
            }
        }
    }

    /** Finishes every live activity except those of the given classes. */
    fun killAll(vararg excludeClasses: Class<*>) {
        for (activity in snapshot()) {
            if (!excludeClasses.contains(activity.javaClass)) {
                activity.finish()
            }
        }
    }

    fun activityClassIsLive(activityClass: Class<*>): Boolean = findActivity(activityClass) != null

    /**
     * Returns the first match in the order added, skipping activities already finishing.
     */
    fun findActivity(activityClass: Class<*>): Activity? =
        snapshot().firstOrNull { it.javaClass == activityClass && !it.isFinishing }

    private fun snapshot(): List<Activity> = synchronized(activityList) { ArrayList(activityList) }

    companion object {
        @Volatile
        private var instance: AppManager? = null

        fun getInstance(): AppManager =
            instance ?: synchronized(this) { instance ?: AppManager().also { instance = it } }
    }
}
