/*
 * Tracks live activities in a weakly held set, filled by init and by the lifecycle callbacks it
 * registers once. isAppExited combines that set with a flag that stays true once any activity has
 * existed. The remaining helpers read the device state directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Which activities of the app are alive, and a few facts of the device state the app checks with them.
 */
public final class AppStateUtil {
    /**
     * Backed by a WeakHashMap, so an activity that is garbage-collected without a destroy callback
     * also drops out of the set. Every access is inside a synchronized method because WeakHashMap
     * is not thread-safe.
     */
    private static final Set<Activity> ALIVE_ACTIVITIES = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Never reset, so isAppExited stays false before the first activity is created rather than
     * reporting an empty set as exited.
     */
    private static boolean hadActivity;

    private static boolean callbacksRegistered;

    private AppStateUtil() {
    }

    /**
     * Follows every activity of the application from now on, starting with this one.
     */
    public static synchronized void init(Activity activity) {
        // Added by hand because callbacks registered now do not report an activity that was
        // already created. A repeat add does nothing, since the map is a set.
        onActivityCreated(activity);
        // The flag keeps later init calls from registering a second set of callbacks, which would
        // report every activity twice.
        if (callbacksRegistered) {
            return;
        }
        callbacksRegistered = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
                AppStateUtil.onActivityCreated(created);
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                AppStateUtil.onActivityDestroyed(destroyed);
            }
        });
    }

    public static synchronized void onActivityCreated(Activity activity) {
        ALIVE_ACTIVITIES.add(activity);
        hadActivity = true;
    }

    public static synchronized void onActivityDestroyed(Activity activity) {
        ALIVE_ACTIVITIES.remove(activity);
    }

    /**
     * @return true once every activity that was created has been destroyed
     */
    public static synchronized boolean isAppExited() {
        // If a new activity appears after all the earlier ones were destroyed, the set is no
        // longer empty and this returns false again.
        return hadActivity && ALIVE_ACTIVITIES.isEmpty();
    }

    public static boolean isStorageReady(Context context) {
        // Only the fully mounted state counts, so mounted read-only returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getScreenWidth(Activity activity) {
        // Read from the current resources, so the value follows the current orientation.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
