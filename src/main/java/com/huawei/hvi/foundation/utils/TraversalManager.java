/*
 * Tracks the app's activities through one Application.ActivityLifecycleCallbacks object that
 * init() registers, and keeps a static list in which the most recently created or resumed activity
 * is last. Each callback first asks the intercept hook whether to ignore the activity. If not
 * ignored, the callback sends the event to weakly held traversal listeners through a snapshot
 * taken under lock. It also updates the started-activity count that drives foreground and
 * background events for task listeners. It then adds or removes the activity, so task life-cycle
 * listeners learn when a session's first activity appears and when the last one is destroyed. The
 * query and finish helpers read this same list, so they only see activities created after init()
 * that were not intercepted.
 */
package com.huawei.hvi.foundation.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeSyncUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton: the constructor is private and the only instance is held by InstanceLoader, which
 * getInstance() reads.
 */
@Deprecated
public final class TraversalManager {
    private static final String TAG = "TraversalManager";
    /**
     * Size that isOnlyTargetActivityRun and the task-init check compare the tracked list against.
     */
    private static final int ACTIVITY_COUNT_SINGLE = 1;
    /**
     * Id treated as the default display; the intercept hook only ignores activities on a display
     * with a greater id.
     */
    private static final int DEFAULT_DISPLAYID = 0;

    /**
     * Held weakly, so registering does not keep a listener alive; entries whose referent was
     * collected are skipped at dispatch. Guarded by lock and copied before each dispatch.
     */
    private Set<WeakReference<OnTraversalListener>> onTraversalListeners = new HashSet<>();
    /**
     * Static, so it is shared by every caller, including the static query methods. Order is
     * creation order, with resumed activities moved to the end, so the last element is the top.
     * Copy-on-write lets helpers iterate while callbacks modify it.
     */
    private static CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<Activity>();
    /**
     * Optional hook that decides whether the single activity of a new session counts as the main
     * one; read and written under the instance monitor.
     */
    private IActivityCheck mIActivityCheck;

    private final Object lock = new Object();

    private CopyOnWriteArrayList<OnTaskListener> mTaskListeners = new CopyOnWriteArrayList<OnTaskListener>();
    private CopyOnWriteArrayList<OnTaskLifeCycleListener> mTaskLifeCycleListeners =
            new CopyOnWriteArrayList<OnTaskLifeCycleListener>();
    /**
     * Number of started but not yet stopped activities, excluding intercepted ones; zero makes
     * isBackground() true, including before any activity has started.
     */
    private int mActivityCount;
    private Application mApplication;

    /**
     * Starts true, so the very first start after launch does not fire switchToForeground; only a
     * later return from background does.
     */
    private boolean isForeground = true;
    /**
     * Set from TimeSyncUtils when the app goes to background, or directly through
     * setBackgroundTime.
     */
    private long mBackgroundTime = 0;

    /**
     * Tracked list size as last seen by the task life-cycle checks; zero means the next created
     * activity may begin a new task session.
     */
    private int lastActivityCount;

    /**
     * Stores the pid on the first single-activity session. onTaskInit fires only when a later
     * session starts in the same process, so the first session of a process is never reported.
     */
    private int lastProcessId;

    /**
     * Public flag set to true on the first created activity that is not intercepted; nothing here
     * clears it.
     */
    public boolean isLukewarmStartLauncher = false;

    /**
     * Default intercept: ignores an activity whose default display id is above 0 and equal to the
     * id MultiDisplayManager reports. A null activity keeps id 0 and is never ignored.
     */
    private IListenerIntercept listenerIntercept = activity -> {
        int displayId = DEFAULT_DISPLAYID;
        if (activity != null) {
            WindowManager mWindowManager = activity.getWindowManager();
            Display display = mWindowManager.getDefaultDisplay();
            displayId = display.getDisplayId();
        }
        return displayId > DEFAULT_DISPLAYID && displayId == MultiDisplayManager.getInstance().getDisplayId();
    };

    public interface OnTraversalListener {

        default void onActivityIn(Activity activity) {
        }

        default void onActivityStart(Activity activity) {
        }

        default void onActivityResume(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityStop(Activity activity) {
        }

        default void onActivityOut(Activity activity) {
        }
    }

    /**
     * Every callback returns early for intercepted activities, so such activities are never
     * counted, listed or reported to any listener.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application
            .ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityCreated: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityCreated: " + activity);
            // Iterates a copy made under lock, so a listener may add or remove traversal listeners
            // inside its callback without disturbing this loop.
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityIn(activity);
                    }
                }
            }
            if (!isLukewarmStartLauncher) {
                isLukewarmStartLauncher = true;
            }
            // 存储Activity
            activities.add(activity);
            // 只给MainActivity判断
            updateTaskLifeCycleStateWhenActivityIn();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityStarted: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityStarted: " + activity);
            // Count goes up on start. On the 0 to 1 step while in background, switchToForeground
            // fires before the traversal listeners receive onActivityStart.
            updateTaskState(mActivityCount + 1, activity);
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityStart(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityResumed: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityResumed: " + activity);
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityResume(activity);
                    }
                }
            }

            // Moves the resumed activity to the end so getTopActivity returns it. If the list is
            // empty, or the activity is already on top, nothing changes. An activity created
            // before init() is simply appended here.
            if (getTopActivity() != null && getTopActivity() != activity) {
                // 移除该activity，并将该activity重新加入链表，以保证最顶层的activity始终为当前Activity
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityPaused: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityPaused: " + activity);
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityPaused(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityStopped: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityStopped: " + activity);
            // Count goes down on stop. Example: stopping the only started activity gives 1 to 0
            // while in foreground, so the background time is recorded and switchToBackground runs
            // before onActivityStop is sent.
            updateTaskState(mActivityCount - 1, activity);
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {

                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityStop(activity);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (listenerIntercept != null && listenerIntercept.isIntercept(activity)) {
                Log.i(TAG, "onActivityDestroyed: " + activity + ", displayId > 0, return");
                return;
            }
            Log.i(TAG, "onActivityDestroyed: " + activity);
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                Set<WeakReference<OnTraversalListener>> weakListener = copyTraversalListeners();
                for (WeakReference<OnTraversalListener> listener : weakListener) {
                    OnTraversalListener onTraversalListener = listener.get();
                    if (onTraversalListener != null) {
                        onTraversalListener.onActivityOut(activity);
                    }
                }
            }
            Log.i(TAG, "onActivityDestroyed, activities remove : " + activity);
            // Removal happens after onActivityOut, so traversal listeners still find the activity
            // in the list during that callback; the life-cycle check below then sees the reduced
            // size.
            activities.remove(activity);
            // 只给MainActivity判断
            updateTaskLifeCycleStateWhenActivityOut();
        }
    };

    public static class InstanceLoader {
        private static TraversalManager instance = new TraversalManager();

        private InstanceLoader() {
        }
    }

    /**
     * Returns a new set on each call, empty when no listeners exist, so dispatch never iterates
     * the shared set outside the lock.
     */
    private Set<WeakReference<OnTraversalListener>> copyTraversalListeners() {
        synchronized (lock) {
            if (ArrayUtils.isNotEmpty(onTraversalListeners)) {
                return new HashSet<>(onTraversalListeners);
            } else {
                return new HashSet<>();
            }
        }
    }


    public static TraversalManager getInstance() {
        return TraversalManager.InstanceLoader.instance;
    }

    /**
     * 判断当前activity栈里是否只有传入的一个Activity实例
     *
     * @param activity         待检测的Activity实例
     * @return 是否只有此实例
     */
    public static boolean isOnlyTargetActivityRun(Activity activity) {
        // An empty list counts as true. A non-empty list must hold exactly one element, and that
        // element must be the same instance as the argument (identity, not class).
        if (ArrayUtils.isEmpty(activities)) {
            Log.i(TAG, "isOnlyTargetActivityRun, getAfters is null");
            return true;
        }
        if (ACTIVITY_COUNT_SINGLE != activities.size()) {
            Log.i(TAG, "isOnlyTargetActivityRun, afters.size() is not one");
            return false;
        }
        boolean res = activities.get(0) == activity;
        Log.i(TAG, "isOnlyTargetActivityRun : " + res);
        return res;
    }

    /**
     * 判断当前activity栈里是否有加载在传入组件名集合之外的Activity
     *
     * @param activityNames 组件名的List集合
     * @return 在激活状态里是否有加载在{@code activityNames}中所有内容之外的Activity
     */
    public static boolean isThereOtherActivityRunExcept(List<String> activityNames) {
        // An empty tracked list gives false, and an empty name list gives true whenever anything
        // is tracked. Otherwise the result is true as soon as one tracked activity's class name is
        // missing from the list.
        if (ArrayUtils.isEmpty(activities)) {
            Log.i(TAG, "isThereOtherActivityRunExcept, activity running is null");
            return false;
        }
        if (ArrayUtils.isEmpty(activityNames)) {
            Log.i(TAG, "activityNames are empty and return true.");
            return true;
        }

        for (Activity activity : activities) {
            String activityName = activity.getClass().getName();
            if (!activityNames.contains(activityName)) {
                Log.i(TAG, "activity: " + activityName + " not in " + activityNames);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the new activity is added and only acts when the previous session ended
     * (lastActivityCount 0). Example: in a fresh process lastProcessId is 0, so the first call
     * only stores the pid. After all activities are destroyed and one is created again in the same
     * process, onTaskInit fires if the check accepts it as main. With no IActivityCheck set, the
     * single activity is treated as main.
     */
    private void updateTaskLifeCycleStateWhenActivityIn() {
        if (lastActivityCount == 0) {
            lastActivityCount = ArrayUtils.getListSize(activities);
            if (ACTIVITY_COUNT_SINGLE == lastActivityCount) {
                boolean isMainActivity = true;

                // Holds the monitor so the check cannot be cleared or replaced between the null
                // test and the call.
                synchronized (this) {
                    if (null != mIActivityCheck) {

                        // 判断是否为MainActivity
                        isMainActivity = mIActivityCheck.isMainActivity(ArrayUtils.getListElement(activities, 0));
                    }
                }
                Log.i(TAG, "updateTaskLifeCycleStateWhenActivityIn," + "lastProcessId:" + lastProcessId
                        + ",Process-myPid:" + android.os.Process.myPid() + ",isMainActivity:" + isMainActivity);
                // 同一进程内再次启动时才通知
                if (lastProcessId == android.os.Process.myPid()) {
                    // 判断是否为MainActivity
                    if (isMainActivity) {
                        // 通知所有TaskLifeCycleListener
                        for (OnTaskLifeCycleListener listener : mTaskLifeCycleListeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onTaskInit();
                        }
                    }
                } else {
                    lastProcessId = android.os.Process.myPid();
                }
            }
        }
    }

    private void updateTaskLifeCycleStateWhenActivityOut() {
        // Only acts once a session has started. Each destroy refreshes the size; reaching zero
        // fires onTaskDestroyed and leaves lastActivityCount at 0, which re-arms the start check
        // for the next created activity.
        if (lastActivityCount != 0) {
            lastActivityCount = ArrayUtils.getListSize(activities);
            if (lastActivityCount == 0) {
                // 通知所有TaskLifeCycleListener
                for (OnTaskLifeCycleListener listener : mTaskLifeCycleListeners) {
                    listener.onTaskDestroyed();
                }
            }
        }
    }

    /**
     * startedCount is the new started count. Foreground fires only on the 0 to positive transition while in
     * background, background only on the positive to 0 transition while in foreground. The count
     * is stored in every case.
     */
    private void updateTaskState(int startedCount, Activity activity) {
        Log.i(TAG, "updateTaskState, Last: " + mActivityCount + "|" + isForeground + " ,N: " + startedCount);
        // Trace from the initial state (count 0, foreground true): the first start goes 0 to 1
        // with no event; a stop goes 1 to 0 and fires background; the next start goes 0 to 1 and
        // fires foreground. If A starts, then B starts, then A stops, the count goes 1 to 2 to 1
        // and no event fires.
        if (mActivityCount == 0 && startedCount > 0 && !isForeground) {
            Log.i(TAG, "switch to foreground");
            isForeground = true;
            // Uses the instance monitor, the same one the synchronized add and remove methods
            // hold.
            synchronized (this) {
                for (OnTaskListener listener : mTaskListeners) {
                    listener.switchToForeground(activity);
                }
            }

        } else if (mActivityCount > 0 && startedCount == 0 && isForeground) {
            Log.i(TAG, "switch to background");
            isForeground = false;
            mBackgroundTime = TimeSyncUtils.getCurrentTime();
            Log.i(TAG, "switch to background, backgroundTime:" + mBackgroundTime);

            synchronized (this) {
                for (OnTaskListener listener : mTaskListeners) {
                    listener.switchToBackground(activity);
                }
            }
        }
        mActivityCount = startedCount;
    }

    /**
     * 除 {@link OnTaskListener} 和 {@link OnTraversalListener} 接口两种监听器以外，<br>
     * 增加的TaskLifeCycleListener
     */
    public interface OnTaskLifeCycleListener {
        /**
         * Called when the task initializes
         */
        void onTaskInit();

        /**
         * Called after the task has been destroyed
         */
        void onTaskDestroyed();
    }

    /**
     * Task listener is used to monitor the switch action between foreground and
     * background.
     */
    public interface OnTaskListener {

        /**
         * Called when the task switches from background to foreground
         */
        void switchToForeground(Activity activity);

        /**
         * Called when the task switches from foreground to background
         */
        void switchToBackground(Activity activity);
    }

    /**
     * 这个接口主要用来判断是否为MainActivity
     */
    public interface IActivityCheck {

        /**
         * 从外部判断是否为MainActivity
         *
         * @param activity activity
         * @return true false
         */
        boolean isMainActivity(Activity activity);
    }

    /**
     * 这个接口主要用来判断是否拦截activity监听
     */
    public interface IListenerIntercept {

        /**
         * 判断是否拦截activity监听
         *
         * @param activity activity
         * @return true false
         */
        boolean isIntercept(Activity activity);
    }

    /**
     * 增加监控Task的生命周期<br>
     *
     * @param listener 监听
     * @see TraversalManager.OnTaskLifeCycleListener
     */
    public synchronized void addOnTaskLifeCycleListener(OnTaskLifeCycleListener listener) {
        if (listener != null) {
            mTaskLifeCycleListeners.add(listener);
        }
    }

    /**
     * Add task listener to this monitor.
     *
     * @param listener The task listener to save in the task listener list
     */
    public synchronized void addOnTaskListener(OnTaskListener listener) {
        if (listener != null) {
            mTaskListeners.add(listener);
        }
    }

    /**
     * Add Activity traversal listener
     *
     * @param listener traversal listener
     */
    public void addOnTraversalListener(OnTraversalListener listener) {
        if (listener == null) {
            Log.e(TAG, "onTraversalListener is null, skip add");
            return;
        }
        // Duplicates are rejected by identity against live referents. WeakReference does not
        // override equals, so the HashSet alone would accept a second wrapper around the same
        // listener.
        synchronized (lock) {
            for (WeakReference<OnTraversalListener> weakReference : onTraversalListeners) {
                OnTraversalListener tmp = weakReference.get();
                if (listener == tmp) {
                    return;
                }
            }
            onTraversalListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * clear com.huawei.hvi.foundation.utils.TraversalManager.IActivityCheck
     */
    public synchronized void clearActivityCheck() {
        mIActivityCheck = null;
    }

    /**
     * 清空{@param activityName}所指向的Activity
     *
     * @param activityName Activity的完整名
     */
    public void finishActivity(String activityName) {
        if (StringUtils.isEmpty(activityName)) {
            Log.w(TAG, "finishActivity, activity name empty.");
            return;
        }

        // Finishes every tracked instance whose class name matches, not only the first. finish()
        // only requests the close; the list shrinks later, in onActivityDestroyed.
        for (Activity activity : activities) {
            if (StringUtils.isEqual(activity.getClass().getName(), activityName)) {
                activity.finish();
            }
        }
    }

    /**
     * End all activities
     */
    public void finishAllActivities() {
        if (ArrayUtils.isEmpty(activities)) {
            return;
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Clear all except activity
     *
     * @param activityName Activity name to exclude, will not be cleared
     */
    public void finishAllActivities(String activityName) {
        // Unlike the single-name variant, an empty name is not rejected here; every tracked
        // activity whose class name is not equal to it is finished.
        if (ArrayUtils.isEmpty(activities)) {
            Log.w(TAG, "finishAllActivities, activity name empty.");
            return;
        }
        for (Activity activity : activities) {
            if (!StringUtils.isEqual(activity.getClass().getName(), activityName)) {
                activity.finish();
            }
        }
    }

    /**
     * Return the task backgroundtime
     *
     * @return task backgroundtime
     */
    public long getBackgroundTime() {
        return mBackgroundTime;
    }

    /**
     * 用于确定跳转的ScreenActivityContext
     *
     * @return context
     */
    public Context getJumpActivityContext() {
        // 过滤画中画
        if (ArrayUtils.isEmpty(activities)) {
            // With nothing tracked, the application-level context from AppContext is returned
            // instead of an activity.
            return AppContext.getContext();
        }
        int size = activities.size();
        // Walks from the top down and returns the first activity that is not in picture-in-picture
        // mode. Below API 26 the mode is not queried, so the top activity is returned directly. If
        // every tracked activity is in that mode, it falls back to AppContext.
        for (int i = (size - 1); i >= 0; --i) {
            Activity activity = activities.get(i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activity != null && activity.isInPictureInPictureMode()) {
                    continue;
                }
            }
            return activity;
        }
        return AppContext.getContext();
    }

    /**
     * @return 顶层的Activity
     */
    public Activity getTopActivity() {
        // Copies the list first so the emptiness check and the index read see the same snapshot,
        // even if a callback changes the list in between.
        CopyOnWriteArrayList<Activity> acti = new CopyOnWriteArrayList<Activity>(activities);
        if (ArrayUtils.isEmpty(acti)) {
            return null;
        }
        return acti.get((acti.size() - 1));
    }

    /**
     * 检查某个Activity是否存在
     *
     * @param activityName Activity的完整类名
     * @return 该activity是否存在
     */
    public boolean hasActivity(String activityName) {
        // Matches on the fully qualified runtime class name, so a subclass of the named class does
        // not match.
        return activities.stream().anyMatch(res -> StringUtils.isEqual(res.getClass().getName(), activityName));
    }

    /**
     * Initialize monitor(to register listener)
     */
    public void init() {
        Log.i(TAG, "init");
        Context context = null;
        if (AppContext.getContext() != null) {
            context = AppContext.getContext().getApplicationContext();
        }
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        }

        if (application != null) {
            // Registering the same callbacks object twice on one Application would deliver each
            // event twice, so a repeat call is ignored. A different Application instance is
            // registered and replaces the stored one.
            if (mApplication != null && mApplication == application) {
                Log.w(TAG, "An application is registered only once.");
                return;
            }
            Log.i(TAG, "register callbacks");
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            mApplication = application;
        } else {
            Log.e(TAG, "init, but application is null");
        }
    }

    /**
     * Return the task background state
     *
     * @return the task background state
     */
    public boolean isBackground() {
        // Derived from the started count rather than isForeground, so it is true before the first
        // activity starts even though isForeground() also returns true then.
        return mActivityCount == 0;
    }

    /**
     * 判断是否存在Activity
     *
     * @return 是否存在Activity
     */
    public boolean isExistentActivity() {
        if (activities.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否在存在某前Activity
     *
     * @param activeNameList Activity的完整名，或者类型为 “ * ”.class.getName() ;
     * @return true : 存在
     * false : 不存在
     */
    public boolean isExistentActivity(List<String> activeNameList) {
        if (ArrayUtils.isEmpty(activities)) {
            return false;
        }

        if (ArrayUtils.isEmpty(activeNameList)) {
            return false;
        }


        // Example: names [A, B] with tracked A, A, C gives {A}, size 1 against 2, so false;
        // tracked A, B, C gives true.
        Set<String> result = new HashSet<>();
        for (Activity activity : activities) {
            if (activeNameList.contains(activity.getClass().getName())) {
                result.add(activity.getClass().getName());
            }
        }
        // Counts distinct matching names, not activities. Several instances of one listed class
        // count once, and duplicate names in the list can never match.
        return result.size() == activeNameList.size();
    }

    /**
     * 返回App是否在前台
     *
     * @return true : 在前台 false : 在后台
     */
    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Remove Activity traversal listener
     *
     * @param listener traversal listener
     */
    public void removeOnTraversalListener(OnTraversalListener listener) {
        // Removes only the first entry whose live referent is the same instance, matching by
        // identity as addOnTraversalListener does.
        synchronized (lock) {
            Iterator<WeakReference<OnTraversalListener>> iterator = onTraversalListeners.iterator();
            while (iterator.hasNext()) {
                OnTraversalListener temp = iterator.next().get();
                if (listener == temp) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * 删除监控TaskLifeCycle<br>
     *
     * @param listener 监听
     */
    public synchronized void removeTaskLifeCycleListener(OnTaskLifeCycleListener listener) {
        mTaskLifeCycleListeners.remove(listener);
    }

    /**
     * Remove task listener from this monitor.(Please remove it when it does not
     * need)
     *
     * @param listener The task listener to be removed
     */
    public synchronized void removeTaskListener(OnTaskListener listener) {
        mTaskListeners.remove(listener);
    }

    /**
     * set com.huawei.hvi.foundation.utils.TraversalManager.IActivityCheck
     *
     * @param activityCheck 判断Activity是否为MainActivity的检查器
     */
    public synchronized void setActivityCheck(IActivityCheck activityCheck) {
        mIActivityCheck = activityCheck;
    }

    /**
     * Set the task backgroundTime
     *
     * @param backgroundTime task backgroundTime
     */
    public void setBackgroundTime(long backgroundTime) {
        mBackgroundTime = backgroundTime;
    }

    /**
     * Set the listener intercept
     *
     * @param listener 监听回调
     */
    public void setListenerIntercept(IListenerIntercept listener) {
        // A null hook turns interception off, so every activity is tracked and reported.
        listenerIntercept = listener;
    }

    private TraversalManager() {
    }
}
