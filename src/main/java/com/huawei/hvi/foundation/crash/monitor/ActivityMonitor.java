/*
 * Keeps context about activities for crash reports. A lifecycle callback registered on the
 * Application appends create, start, resume, pause and stop events to a bounded queue and puts
 * destroyed activities into a weak-keyed map. The queue and map are static and shared by every
 * caller. dumpRecentEvents and dumpActivities turn them into strings. Nothing is recorded until
 * registerLifecycleCallbacks runs with a context whose application context is an Application.
 */
package com.huawei.hvi.foundation.crash.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Queue;
import java.util.WeakHashMap;

/**
 * activityMonitor
 *
 */
public class ActivityMonitor {
    /**
     * Caps recentEvents. addRecord drops the oldest entry once an eleventh is added, so the queue
     * holds at most 10 after each add.
     */
    private static final int NUMBER_MAX_EVENT = 10;

    public static final Queue<ActivityRecord> recentEvents = new ArrayDeque<>();
    /**
     * Destroyed activities are stored as keys with null values. The map holds its keys weakly, so
     * an entry disappears once the activity is garbage collected, and what remains are destroyed
     * activities still reachable elsewhere.
     */
    @NonNull
    public static final WeakHashMap<Activity, Object> activityMap = new WeakHashMap<>();
    /**
     * When non-empty, only activities whose canonical class name equals one of these strings go
     * into activityMap on destroy. When empty, every destroyed activity does. Callers fill it
     * through the list returned by getExcludedActivityNames.
     */
    public static final List<String> excludedActivityNames = new ArrayList<>();

    /**
     * activity monitor interface
     *
     */
    public interface IMonitor {
        String getExtInfo();
    }

    public static void recordEvent(Activity activity, String event) {
        addRecord(activity, event);
    }

    /**
     * 获取activity名单；名单非空时，只记录名单内activity的销毁
     *
     */
    public static List<String> getExcludedActivityNames() {
        return excludedActivityNames;
    }

    /**
     * 获取已销毁的activity
     *
     */
    public static WeakHashMap<Activity, Object> getActivityMap() {
        return activityMap;
    }

    public static String getActivityName(Activity activity) {
        return buildActivityName(activity);
    }

    /**
     * Appends first and trims after, so the queue briefly holds 11 entries. The evicted record is
     * logged through its toString.
     */
    public static void addRecord(@NonNull Activity activity, String event) {
        recentEvents.add(new ActivityRecord(activity, event));
        // 只保留最近的事件
        if (recentEvents.size() > NUMBER_MAX_EVENT) {
            Log.d("ActivityMonitor", "poll: " + recentEvents.poll());
        }
    }

    public static String buildActivityName(@NonNull Activity activity) {
        // For example, a MainActivity instance whose hashCode is 0x1a2b3c becomes
        // MainActivity@1a2b3c, which tells apart two instances of the same class.
        return activity.getClass().getSimpleName() + '@' + Integer.toHexString(activity.hashCode());
    }

    @NonNull
    public static String dumpActivities() {
        // The key set is copied into a list before iterating, so entries cleared by the garbage
        // collector during the loop do not change what is being walked. Null keys are skipped.
        Set<Activity> systemActivities = activityMap.keySet();
        List<Activity> tmpList = new ArrayList<>(systemActivities);
        List<String> activityNames = new ArrayList<>(ArrayUtils.getListSize(tmpList));
        for (Activity activity : tmpList) {
            if (activity != null) {
                activityNames.add(buildActivityName(activity));
            }
        }
        return activityNames.toString();
    }

    @NonNull
    public static String dumpRecentEvents() {
        return recentEvents.toString();
    }

    /**
     * 注册活动监听
     *
     * @param applicationContext 全局
     */
    public static void registerLifecycleCallbacks(Context applicationContext) {
        // return if the application context is null
        if (applicationContext == null) {
            return;
        }

        // register the callback of the activity
        Context context = applicationContext.getApplicationContext();
        // Only an Application can register lifecycle callbacks, so any other context leaves
        // monitoring off without notice. Each call registers one more callback, so calling twice
        // records every event twice.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    recordEvent(activity, "Create");
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // Destroy events go to activityMap and never to recentEvents.
                    if (ArrayUtils.isNotEmpty(getExcludedActivityNames())) {
                        for (String excludedActivityName : getExcludedActivityNames()) {
                            if (StringUtils.isEqual(excludedActivityName, activity.getClass().getCanonicalName())) {
                                getActivityMap().put(activity, null);
                                break;
                            }
                        }
                    } else {
                        getActivityMap().put(activity, null);
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    recordEvent(activity, "Pause");
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    recordEvent(activity, "Resume");
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    recordEvent(activity, "Start");
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    recordEvent(activity, "Stop");
                }

                // Saving instance state is not recorded.
                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }
            });
        }
    }

    /**
     * Holds one lifecycle event captured at construction: activity name, optional extra info,
     * event label and wall-clock time to the second.
     */
    public static class ActivityRecord {
        public final String activityName;
        public final String extInfo;
        public final String event;
        public final String timestamp;

        public ActivityRecord(@NonNull Activity activity, String event) {
            this.activityName = getActivityName(activity);
            this.extInfo = extractExtInfo(activity);
            this.event = event;
            this.timestamp = TimeUtils.getCurrentTime("HH:mm:ss");
        }

        public final String extractExtInfo(@NonNull Activity activity) {
            // Only activities implementing IMonitor contribute extra info. Others yield an empty
            // string, which leaves an empty field between two separators in toString.
            if (activity instanceof IMonitor) {
                return ((IMonitor) activity).getExtInfo();
            }
            return "";
        }

        @NonNull
        @Override
        public String toString() {
            // For example, an activity without IMonitor gives
            // MainActivity@1a2b3c||Resume|14:05:09.
            return activityName + '|' + extInfo + '|' + event + '|' + timestamp;
        }
    }
}
