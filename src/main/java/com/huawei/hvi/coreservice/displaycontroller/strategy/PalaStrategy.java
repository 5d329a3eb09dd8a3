/*
 * Drives a coordination display mode for foldable devices through an IRomEnabler. Pairings of a
 * main activity class with a back activity class come from registerCoordinationDisplay, and
 * application lifecycle callbacks keep every non-back activity on activityStack. When a paired
 * main activity resumes, the enabler reports folded and the activity is not in multi-window mode,
 * the enabler is asked to start the back activity. When any back activity stops, the paired main
 * activities on the stack are finished and the enabler leaves the mode. The inCoordinationState
 * flag gates both steps, and setRomEnabler must supply an enabler before init because init and the
 * callbacks use it without a null check.
 */
package com.huawei.hvi.coreservice.displaycontroller.strategy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.coreservice.displaycontroller.enabler.IRomEnabler;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public final class PalaStrategy implements IStrategy {
    public static final String TAG = "PalaStrategy";

    /**
     * Null until setRomEnabler succeeds; init, the resume and stop callbacks, and enter/exit all
     * dereference it directly.
     */
    public IRomEnabler romEnabler;

    //存储协同显示主界面activity与后台activity映射关系
    public Map<Class<? extends Activity>, Class<? extends Activity>> coordinationMap;

    //Activity栈，存储当前所显示的主界面activity
    public Stack<Activity> activityStack;

    /**
     * True only after enterCoordinationMode returned true; cleared in exitCoordinationState, so
     * repeated resumes do not re-enter and repeated stops do not re-exit.
     */
    public boolean inCoordinationState;

    public void setRomEnabler(IRomEnabler romEnabler) {
        // A null argument is logged and ignored, so any enabler already set is kept.
        if (romEnabler == null) {
            Log.e(TAG, "rom enabler MUST NOT be null");
            return;
        }
        this.romEnabler = romEnabler;
    }

    public PalaStrategy() {
        coordinationMap = new HashMap<>();
        activityStack = new Stack<>();
        inCoordinationState = false;
    }

    /**
     * Call only after setRomEnabler; the fold and display listeners are registered with null
     * arguments, then the lifecycle hooks are installed.
     */
    public void init(Application application) {
        romEnabler.registerFoldStateListener(null);
        romEnabler.registerDisplayStateListener(null);
        registerLifecycleCallbacks(application);
    }

    @Override
    public void registerCoordinationDisplay(Class<? extends Activity> main, Class<? extends Activity> back) {
        // The back class must implement IBackActivity because only such activities trigger exit in
        // onActivityStopped; registering the same main class again replaces its back class.
        if (!IBackActivity.class.isAssignableFrom(back)) {
            Log.e(TAG, "registerCoordinationDisplay, second param MUST be back: " + back);
            return;
        }
        coordinationMap.put(main, back);
    }

    @Override
    public void registerContinuousDisplay(Class<? extends Activity> main, Class<? extends Activity> back) {
        // Unsupported in this strategy: the call only logs and leaves coordinationMap unchanged.
        Log.e(TAG, "current strategy NOT support continuous display");
    }

    private boolean isCoordinationMainActivity(Activity activity) {
        // Matches the exact runtime class, so a subclass of a registered main activity is not
        // treated as one.
        return coordinationMap.containsKey(activity.getClass());
    }

    public final void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Back activities are never stacked, so finishMainActivities can only ever finish
                // main activities.
                if (activity instanceof IBackActivity) {
                    return;
                }
                Log.i(TAG, "add main activity to stack:" + activity);
                // 主activity压栈，后台activity不压栈
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof IBackActivity) {
                    return;
                }
                // Lookup by exact class; unpaired main activities return null and cause no action,
                // while paired ones retry entry on every resume and rely on
                // enterCoordinationState's checks.
                Class back = coordinationMap.get(activity.getClass());
                if (back != null) {
                    Log.i(TAG, "try enter coordination state when resume, main:" + activity.getClass().getName()
                        + ", state:" + inCoordinationState + ", fold:" + 
                        romEnabler.getFoldStateDesc(romEnabler.getCurrentFoldState()) + ", display:" 
                        + romEnabler.getDisplayModeDesc(romEnabler.getCurrentDisplayMode()));
                    // 当前所打开的主界面需要协同显示，进入协同显示状态
                    enterCoordinationState(activity, back);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Any back activity stopping ends coordination, whichever main class it was paired
                // with; nothing happens if the flag is already false.
                if (activity instanceof IBackActivity) {
                    // 后台界面停止时退出协同显示状态
                    Log.i(TAG, "try exit coordination state when stop, back:" + activity.getClass().getName()
                            + ", state:" + inCoordinationState + ", fold:"
                            + romEnabler.getFoldStateDesc(romEnabler.getCurrentFoldState()) + ", display:"
                            + romEnabler.getDisplayModeDesc(romEnabler.getCurrentDisplayMode()));
                    exitCoordinationState();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof IBackActivity) {
                    return;
                }
                Log.i(TAG, "remove main activity from stack:" + activity);
                // 主activity出栈，后台activity不出栈
                activityStack.remove(activity);
            }
        });
    }

    /**
     * 进入协同显示状态，即拉起后台界面
     *
     * @param main 主界面activity
     * @param back 需要打开的后台界面类型
     */
    public final void enterCoordinationState(@NonNull Activity main, Class<? extends Activity> back) {
        // Three checks in order (multi-window, not folded, already active), each returning without
        // touching the flag.
        if (main.isInMultiWindowMode()) {
            Log.i(TAG, "no need enter coordination state when in multiWindow mode");
            return;
        }
        // 当前不处于折叠状态，不进入协同显示状态
        if (!romEnabler.isFolded()) {
            Log.i(TAG, "no need enter coordination state when not fold");
            return;
        }

        if (inCoordinationState) {
            Log.i(TAG, "already enter coordination state");
            return;
        }
        Log.i(TAG, "enter coordination state, start back activity:" + back.getName());
        // 根据当前主界面的类型将配置的后台activity拉起
        inCoordinationState = romEnabler.enterCoordinationMode(main, back, null);
    }

    /**
     * 退出协同显示状态
     */
    public final void exitCoordinationState() {
        if (inCoordinationState) {
            Log.i(TAG, "exit coordination state, fold:"
                    + romEnabler.getFoldStateDesc(romEnabler.getCurrentFoldState())
                    + ", display:"
                    + romEnabler.getDisplayModeDesc(romEnabler.getCurrentDisplayMode()));
            // Main activities are finished before the enabler exits the mode, and the flag is
            // cleared last.
            finishMainActivities();
            romEnabler.exitCoordinationMode();
            inCoordinationState = false;
        }
    }

    // finish all coordination main activities
    public final void finishMainActivities() {
        // Walks the stack from oldest to newest and finishes only activities whose class is a
        // registered coordination main; they stay on the stack until their own onActivityDestroyed
        // removes them.
        activityStack.stream().filter(this::isCoordinationMainActivity)
                .forEach(PalaStrategy::finishMainActivity);
    }

    // finish main activity
    public static void finishMainActivity(Activity activity) {
        Log.i(TAG, "finish coordination main activity:" + activity.getClass().getName());
        activity.finish();
    }

    // 新增后台界面需要指定该接口，用于区分主界面和后台界面
    public interface IBackActivity {
    }
}
