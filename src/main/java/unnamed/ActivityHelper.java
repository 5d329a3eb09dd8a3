/*
 * One synchronized list, ordered by addActivity calls, answers which activity is on top and
 * whether a class is still live, skipping activities that are finishing. Methods that finish
 * activities walk a copy taken under the lock, so changes to the list during the loop cannot
 * disturb it, and finish runs outside the lock.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities in the order they were created, newest last.
 */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityHelper() {
    }

    public synchronized void addActivity(Activity activity) {
        // Nothing prevents duplicates; adding the same activity twice means one removeActivity
        // leaves a copy behind, since remove drops only the first match.
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean isActivityAlive(String simpleName) {
        for (Activity activity : activities) {
            // Matched by simple name, so same-named classes in different packages count alike;
            // isAlive matches by class instead.
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isAlive(Class<?> clazz) {
        for (Activity activity : activities) {
            if (clazz.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityExist(Class<?> clazz) {
        return INSTANCE.isAlive(clazz);
    }

    public static void finishActivity(Class<?> clazz) {
        for (Activity activity : INSTANCE.snapshot()) {
            if (clazz.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity above the oldest one of the given class.
     */
    public void backTo(Class<?> clazz) {
        List<Activity> current = snapshot();
        boolean found = false;
        // Example: with A, B, C and D in that order and B's class given, C and D finish; if no
        // activity matches, none finishes.
        for (Activity activity : current) {
            if (found) {
                activity.finish();
            } else if (clazz.isInstance(activity)) {
                found = true;
            }
        }
    }

    /**
     * The skin pages were opened without the mirror page beneath them.
     */
    public boolean shouldReturnToMirror() {
        return !isActivityAlive("MainActivity");
    }

    /**
     * Finishes every activity, so the app starts over from its main page.
     */
    public void onAppRestart() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
