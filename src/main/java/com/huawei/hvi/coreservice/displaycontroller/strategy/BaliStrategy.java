/*
 * Drives a two-screen display strategy for a foldable device. Activity lifecycle callbacks and
 * fold-state callbacks become events of a LiteFSM, and its transition actions start the partner
 * activity on the other screen, switch the display mode through the ROM enabler and finish
 * activities. Activities are sorted into an inner or an outer stack by whether they implement
 * IOuterActivity, while started counts and the top-activity fields track what is visible.
 * setRomEnabler must run before initialize, and the register*Display calls fill the lookup maps
 * that the decision and display actions read. Delayed main-thread tasks handle background
 * debouncing, default-mode restore and an optional outer-screen monitor.
 */
package com.huawei.hvi.coreservice.displaycontroller.strategy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.coreservice.displaycontroller.enabler.IRomEnabler;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.litefsm.LiteFSM;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 外屏策略：Bali状态机
 */
public final class BaliStrategy implements IStrategy {
    public static final String TAG = "BaliStrategy";

    /**
     * Created in initFsm. Every lifecycle and fold callback delivers its event through this
     * machine, so it must exist before the first callback arrives.
     */
    public LiteFSM fsm;

    /**
     * Every created non-outer activity, in creation order. Entries leave on destroy, when
     * finishActivities pops them, or when a finish action removes them. findActivity scans this
     * stack for a live instance of a class.
     */
    public Stack<Activity> innerStack = new Stack<>();

    /**
     * Every created IOuterActivity instance, kept with the same rules as innerStack.
     */
    public Stack<Activity> outerStack = new Stack<>();

    /**
     * Number of inner activities between onStart and onStop. When it reaches zero the inner screen
     * is treated as gone to background and TO_BACKGROUND is sent, possibly after a delay.
     */
    public int innerCount = 0;

    /**
     * Number of started outer activities. Reaching zero sends OUTER_INACTIVE, and
     * checkOuterDisplayMode reads it to detect an outer screen with nothing shown.
     */
    public int outerCount = 0;

    /**
     * Registered (inner, outer) coordination pairs in registration order. findCoordinationPair
     * searches them by outer class, so duplicates resolve to the first one registered.
     */
    public List<Pair<Class<? extends Activity>, Class<? extends Activity>>> coordinationPairs = new ArrayList<>();

    /**
     * The same pairs keyed by inner class. A later registration for the same inner class replaces
     * the earlier entry here, while both entries stay in coordinationPairs.
     */
    public Map<Class<? extends Activity>, Pair<Class<? extends Activity>, Class<? extends Activity>>> coordinationByInner = new HashMap<>();

    /**
     * Maps an outer activity class to the inner class that continues it when the device opens.
     * DecisionAction uses it to choose the continuous scene, and MainDisplayAction uses it to pick
     * the inner activity to start.
     */
    public Map<Class<? extends Activity>, Class<? extends Activity>> continuousByOuter = new HashMap<>();

    /**
     * Set by initialize. It is the context for display-mode calls and for starting activities on
     * either screen.
     */
    public Application application;

    /**
     * Must be non-null before initialize, which registers the fold and display listeners on it.
     */
    public IRomEnabler romEnabler;

    // 处于前台的内屏Activity
    public Class<? extends Activity> innerTopActivity;

    // 处于前台的外屏Activity
    public Class<? extends Activity> outerTopActivity;

    // 最后一次发生变化的top activity
    public Class<? extends Activity> lastTopActivity;

    // 一对协同的内外屏Activity
    public Pair<Class<? extends Activity>, Class<? extends Activity>> coordinationPair;

    /**
     * Sentinel for toBackgroundDelay meaning TO_BACKGROUND is sent at once instead of being
     * posted.
     */
    public static final int NO_DELAY = 0;

    public static final int DEFAULT_TO_BACKGROUND_DELAY_MS = 300;

    /**
     * Upper bound for toBackgroundDelay. For example, a value of 1500 is not honoured and the
     * background event is sent immediately.
     */
    public static final int MAX_TO_BACKGROUND_DELAY_MS = 1000;

    /**
     * Time after an inner resume at which checkOuterDisplayMode looks at outerCount.
     */
    public static final int MONITOR_DELAY_MS = 2000;

    /**
     * Gap between setting the default mode and reapplying the coordination mode in
     * applyDefaultDisplayMode.
     */
    public static final int FIRST_AID_DELAY_MS = 500;

    /**
     * One static configuration shared by all instances. Each field is read at its point of use, so
     * changes take effect on the next read.
     */
    public static final DisplayConfig CONFIG = new DisplayConfig();

    /**
     * 延后执行退后台事件的Task，内屏Activity重新onStart时取消
     */
    public Cancelable toBackgroundTask = null;

    /**
     * 延后恢复默认显示模式的Task
     */
    public Cancelable defaultModeTask = null;

    // 外屏显示模式监视Task
    public Cancelable outerMonitorTask = null;

    /**
     * Builds the transition table and starts in the init state. The inner-change actions from init
     * and shutdown call handleEvent with START_DECISION, and DecisionAction in turn sends a scene
     * event. As a result, one inner resume walks through several states in nested handleEvent
     * calls. Combinations of event and state that are not listed here get whatever LiteFSM does
     * for undefined transitions; for example, FOLDED while in decision_making has no entry.
     */
    public final void initFsm() {
        fsm = new LiteFSM.Builder().registerState(FsmState.INIT_STATE) // init状态
                .registerState(FsmState.OUTER_ONLY_STATE)
                .registerState(FsmState.INNER_FIRST_STATE)
                .registerState(FsmState.DECISION_MAKING_STATE)
                .registerState(FsmState.INNER_ONLY_STATE)
                .registerState(FsmState.COORDINATION_STATE)
                .registerState(FsmState.SHUTDOWN_STATE)
                .addTransition(FsmEvent.OUTER_ACTIVITY_CHANGE_EVENT, FsmState.INIT_STATE, FsmState.OUTER_ONLY_STATE, null)
                .addTransition(FsmEvent.INNER_ACTIVITY_CHANGE_EVENT, FsmState.INIT_STATE, FsmState.INNER_FIRST_STATE, this::onInnerActivityChange)
                .addTransition(FsmEvent.FOLDED_EVENT, FsmState.OUTER_ONLY_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(false, true))
                .addTransition(FsmEvent.HALF_FOLDED_EVENT, FsmState.OUTER_ONLY_STATE, FsmState.DECISION_MAKING_STATE, new DecisionAction(true))
                .addTransition(FsmEvent.EXPAND_EVENT, FsmState.OUTER_ONLY_STATE, FsmState.DECISION_MAKING_STATE, new DecisionAction(true))
                // 内屏先启动activity
                .addTransition(FsmEvent.START_DECISION_EVENT, FsmState.INNER_FIRST_STATE, FsmState.DECISION_MAKING_STATE, new DecisionAction(false))
                .addTransition(FsmEvent.ENTER_COORDINATION_EVENT, FsmState.DECISION_MAKING_STATE, FsmState.COORDINATION_STATE, new CoordinationDisplayAction())
                .addTransition(FsmEvent.ENTER_CONTINUOUS_SCENE_EVENT, FsmState.DECISION_MAKING_STATE, FsmState.INNER_ONLY_STATE, new MainDisplayAction())
                .addTransition(FsmEvent.ENTER_NORMAL_SCENE_EVENT, FsmState.DECISION_MAKING_STATE, FsmState.INNER_ONLY_STATE, new MainDisplayAction())
                // 协同场景下内屏activity变化，重新决策
                .addTransition(FsmEvent.INNER_ACTIVITY_CHANGE_EVENT, FsmState.COORDINATION_STATE, FsmState.DECISION_MAKING_STATE, new DecisionAction(false))
                // 内屏单独显示时内屏activity变化，重新决策
                .addTransition(FsmEvent.INNER_ACTIVITY_CHANGE_EVENT, FsmState.INNER_ONLY_STATE, FsmState.DECISION_MAKING_STATE, new DecisionAction(false))
                .addTransition(FsmEvent.TO_BACKGROUND_EVENT, FsmState.COORDINATION_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(true, false)) // 协同场景内屏退后台，finishInCoordination设为true，finishAllOnBackground设为false
                .addTransition(FsmEvent.TO_BACKGROUND_EVENT, FsmState.OUTER_ONLY_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(false, false)) // 外屏单独，finishInCoordination设为false，finishAllOnBackground设为false
                .addTransition(FsmEvent.TO_BACKGROUND_EVENT, FsmState.INNER_ONLY_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(false, false)) // 内屏单独，finishInCoordination设为false，finishAllOnBackground设为false
                .addTransition(FsmEvent.FOLDED_EVENT, FsmState.COORDINATION_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(true, true)) // 协同场景折叠事件，finishInCoordination设为true，finishAllOnBackground设为true
                .addTransition(FsmEvent.FOLDED_EVENT, FsmState.INNER_ONLY_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(false, true)) // 内屏单独且折叠事件，finishInCoordination设为false，finishAllOnBackground设为true
                .addTransition(FsmEvent.INNER_ACTIVITY_CHANGE_EVENT, FsmState.SHUTDOWN_STATE, FsmState.INNER_FIRST_STATE, this::onInnerActivityChangeFromShutdown)
                .addTransition(FsmEvent.OUTER_ACTIVITY_CHANGE_EVENT, FsmState.SHUTDOWN_STATE, FsmState.OUTER_ONLY_STATE, null)
                .addTransition(FsmEvent.OUTER_INACTIVE_EVENT, FsmState.OUTER_ONLY_STATE, FsmState.SHUTDOWN_STATE, new CoordinationFinishAction(false, false))
                .build();
        fsm.initState(FsmState.INIT_STATE);
    }

    /**
     * Requires setRomEnabler to have been called with a non-null enabler, because the listener
     * registration below dereferences romEnabler.
     */
    public void initialize(Application app) {
        this.application = app;

        romEnabler.registerFoldStateListener(new FoldListener());
        romEnabler.registerDisplayStateListener(new DisplayModeListener());

        // The lifecycle callbacks read fsm on each event, and initFsm runs right after this
        // registration.
        registerActivityLifecycle(app);

        initFsm();
    }

    @Override
    public void registerContinuousDisplay(Class<? extends Activity> outerActivity, Class<? extends Activity> innerActivity) {
        // The first argument must implement IOuterActivity, otherwise the call is only logged. A
        // repeated outer class overwrites its earlier inner target.
        if (!IOuterActivity.class.isAssignableFrom(outerActivity)) {
            Log.e(TAG, "registerContinuousDisplay, first param MUST be outer: " + outerActivity);
            return;
        }
        continuousByOuter.put(outerActivity, innerActivity);
    }

    @Override
    public void registerCoordinationDisplay(Class<? extends Activity> innerActivity, Class<? extends Activity> outerActivity) {
        // Only the outer class is checked. Each accepted call appends to coordinationPairs, even
        // when the same pair was added before.
        if (!IOuterActivity.class.isAssignableFrom(outerActivity)) {
            Log.e(TAG, "registerCoordinationDisplay, second param MUST be outer: " + outerActivity);
            return;
        }
        // Raw Pair with the inner class as first and the outer class as second.
        // findCoordinationPair and CoordinationFinishAction both rely on that order.
        Pair pair = new Pair(innerActivity, outerActivity);
        coordinationPairs.add(pair);
        coordinationByInner.put(innerActivity, pair);
    }

    public void setRomEnabler(IRomEnabler romEnabler) {
        // A null argument is logged and ignored, so any previously set enabler stays in place.
        if (romEnabler == null) {
            Log.e(TAG, "rom enabler MUST NOT be null");
            return;
        }
        this.romEnabler = romEnabler;
    }

    /**
     * Scans the stack in push order, so it returns the oldest instance that is not finishing. The
     * comparison uses getClass with ==, so an instance of a subclass does not match. Returns null
     * when nothing matches.
     */
    public static Activity findActivity(Class<? extends Activity> cls, Stack<Activity> stack) {
        for (Activity act : stack) {
            if (!act.isFinishing() && act.getClass() == cls) {
                return act;
            }
        }
        return null;
    }

    private void setCoordinationDisplayMode() {
        // Applies the same mode value that CoordinationDisplayAction sets. applyDefaultDisplayMode
        // posts this method.
        romEnabler.setDisplayMode(application, 4);
    }

    /**
     * Matches on the outer class (second) by identity and returns the first pair in registration
     * order. Returns null for an outer class that was never registered.
     */
    public final Pair<Class<? extends Activity>, Class<? extends Activity>> findCoordinationPair(Class<? extends Activity> cls) {
        for (Pair p : coordinationPairs) {
            if (p.second == cls) {
                return p;
            }
        }
        return null;
    }

    public final void cancelDefaultModeTask() {
        // Cancels a pending resetDefaultMode and clears the handle, so a later call finds nothing
        // left to cancel.
        if (defaultModeTask != null) {
            Log.i(TAG, "cancel previous delay setDefaultDisplayMode task");
            defaultModeTask.cancel();
            defaultModeTask = null;
        }
    }

    /**
     * Pops from the top, so the most recently created activity finishes first, and leaves the
     * given stack empty. Callers pass either a live stack or the temporary stack from
     * clearUnpairedOuterActivities.
     */
    public final void finishActivities(Stack<Activity> stack) {
        if (stack.isEmpty()) {
            Log.i(TAG, "no activity need to finish");
            return;
        }
        Log.i(TAG, "begin finish activities, count:" + stack.size());
        Activity act;
        do {
            act = stack.pop();
            act.finish();
        } while (!stack.isEmpty());
    }

    public final void finishAllOuterActivities() {
        Log.i(TAG, "try finish all outer activities...");
        finishActivities(outerStack);
        outerTopActivity = null;
    }

    public final void finishAllInnerActivities() {
        Log.i(TAG, "try finish all inner activities...");
        // The inner side of any coordination pair is gone after this, so the current pair is
        // dropped along with the inner top.
        finishActivities(innerStack);
        innerTopActivity = null;
        coordinationPair = null;
    }

    // outer stack中可以找到协同activity，但是inner stack中同时可以找到inner activity的场景才认为是协同
    // 其余的outer activity都会被finish掉
    public final void clearUnpairedOuterActivities() {
        if (outerStack.isEmpty()) {
            Log.i(TAG, "clear no coordination outer, nothing to clear");
            return;
        }
        // Activities to finish are collected into a separate stack. Removing them from outerStack
        // while iterating over it would make the Vector iterator throw
        // ConcurrentModificationException.
        Stack<Activity> tmp = new Stack<>();
        for (Activity act : outerStack) {
            Pair p = findCoordinationPair(act.getClass());
            if (p == null) {
                tmp.add(act);
                continue;
            }

            // The raw Pair loses its generic type, hence the cast. An inner partner counts only if
            // it is not finishing. For example, an outer activity whose paired inner activity is
            // still alive stays, and one whose inner partner has finished is collected.
            Activity in = findActivity((Class<? extends Activity>) p.first, innerStack);
            if (in != null) {
                Log.i(TAG, "no need to finish outer as inner exist: " + act.getClass());
            } else {
                tmp.add(act);
            }
        }
        Log.i(TAG, "begin finish no coordination outer activity...");
        // The collected activities are removed from outerStack before they finish, so later
        // lookups and finishAllOuterActivities no longer see them.
        outerStack.removeAll(tmp);
        for (Activity a : tmp) {
            // Clears the outer top class if any finished activity has that class. One match is
            // enough, hence the break.
            if (a.getClass() == outerTopActivity) {
                outerTopActivity = null;
                break;
            }
        }
        finishActivities(tmp);
    }

    public final void monitorOuterDisplayMode(Activity inner) {
        // Runs only when the monitor is enabled in CONFIG and the resumed inner class has a
        // registered coordination pair. Pausing an inner activity cancels the task through
        // stopMonitorOuterDisplayMode.
        if (!CONFIG.outerMonitorEnabled) {
            return;
        }
        if (!coordinationByInner.containsKey(inner.getClass())) {
            return;
        }
        Log.i(TAG, "set outer screen display mode monitor: " + inner.getClass());
        outerMonitorTask = ThreadPoolUtil.postToMainDelayed(() -> checkOuterDisplayMode(inner), MONITOR_DELAY_MS);
    }

    public final void stopMonitorOuterDisplayMode() {
        if (!CONFIG.outerMonitorEnabled) {
            return;
        }
        if (outerMonitorTask != null) {
            Log.i(TAG, "unset outer screen display mode monitor");
            outerMonitorTask.cancel();
            outerMonitorTask = null;
        }
    }

    private void checkOuterDisplayMode(Activity inner) {
        // If no outer activity is started two seconds after the inner resume, the outer screen is
        // treated as not showing its partner, and the mode is cycled through
        // applyDefaultDisplayMode.
        if (outerCount <= 0) {
            Log.w(TAG, "outer display mode abnormal... do first aid: " + inner.getClass());
            applyDefaultDisplayMode();
        }
    }

    public final void applyDefaultDisplayMode() {
        // Sets the default mode, then FIRST_AID_DELAY_MS (500 ms) later sets the coordination mode
        // again. The posted task's handle is not kept, so nothing can cancel it.
        romEnabler.setDisplayMode(application, 99);
        ThreadPoolUtil.postToMainDelayed(this::setCoordinationDisplayMode, FIRST_AID_DELAY_MS);
    }

    public final void registerActivityLifecycle(Application app) {

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Log.i(TAG, "LC-onCreate:" + activity.getClass());
                // Classification is by instance type. Whatever does not implement IOuterActivity
                // counts as inner, and the same test is repeated in every callback below.
                if (activity instanceof IOuterActivity) {
                    outerStack.push(activity);
                } else {
                    innerStack.push(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (activity instanceof IOuterActivity) {
                    outerCount += 1;
                    outerTopActivity = activity.getClass();
                } else {
                    innerCount += 1;
                    innerTopActivity = activity.getClass();
                    // If an inner activity starts while a delayed background event is pending,
                    // that event is dropped. A brief drop of innerCount to zero followed by a new
                    // inner start within the delay therefore never reaches the FSM.
                    if (toBackgroundTask != null) {
                        Log.i(TAG, "cancel toBackground event");
                        toBackgroundTask.cancel();
                        toBackgroundTask = null;
                    }
                }
                Log.i(TAG,
                        "LC-onStart:" + activity.getClass() + ", inner count:" + innerCount + ", outer count:" + outerCount);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Log.i(TAG, "LC-onResume:" + activity.getClass());
                // Recorded before the event is sent, because the actions run for that event read
                // lastTopActivity to decide what to show.
                lastTopActivity = activity.getClass();
                if (activity instanceof IOuterActivity) {
                    fsm.handleEvent(FsmEvent.OUTER_ACTIVITY_CHANGE_EVENT);
                } else {
                    // 进入折叠状态，做一次过滤，不发送onActivityChange事件
                    if (CONFIG.foldSkipEnabled && romEnabler.isFolded()) {
                        Log.w(TAG, "Not send inner activity change event when folded:" + activity.getClass());
                    } else {
                        // The monitor is scheduled only when the change event is actually sent, so
                        // a resume skipped while folded starts no monitor.
                        monitorOuterDisplayMode(activity);
                        fsm.handleEvent(FsmEvent.INNER_ACTIVITY_CHANGE_EVENT);
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Log.i(TAG, "LC-onPause:" + activity.getClass());
                // Cleared only when the pausing class is the last resumed one. Actions that run
                // later see null: MainDisplayAction and fold-triggered DecisionAction then fall
                // back to outerTopActivity, and the others log and return.
                if (lastTopActivity == activity.getClass()) {
                    Log.i(TAG, "update last change top to null: " + activity.getClass());
                    lastTopActivity = null;
                }
                if (!(activity instanceof IOuterActivity)) {
                    // Only an inner pause stops the monitor, matching monitorOuterDisplayMode,
                    // which is scheduled only on an inner resume.
                    stopMonitorOuterDisplayMode();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (activity instanceof IOuterActivity) {
                    outerCount -= 1;
                    Log.i(TAG,
                            "LC-onStop:" + activity.getClass() + ", inner count:" + innerCount + ", outer count:" + outerCount);
                    if (outerTopActivity == activity.getClass()) {
                        outerTopActivity = null;
                    }
                    // The count is clamped at zero, so an extra stop cannot leave it negative and
                    // delay the next zero crossing.
                    if (outerCount <= 0) {
                        outerCount = 0;
                        fsm.handleEvent(FsmEvent.OUTER_INACTIVE_EVENT);
                    }
                } else {
                    innerCount -= 1;
                    Log.i(TAG,
                            "LC-onStop:" + activity.getClass() + ", inner count:" + innerCount + ", outer count:" + outerCount);
                    if (innerTopActivity == activity.getClass()) {
                        innerTopActivity = null;
                    }
                    if (innerCount <= 0) {
                        innerCount = 0;
                        // 退到后台时，如果配置的有延时，延时一定时间后再执行退后台事件
                        if (CONFIG.toBackgroundDelay != NO_DELAY
                                && CONFIG.toBackgroundDelay >= NO_DELAY
                                && CONFIG.toBackgroundDelay <= MAX_TO_BACKGROUND_DELAY_MS) {
                            // Reached only for delays from 1 to 1000 ms, while 0, negatives and
                            // values above 1000 take the else branch. With the default 300,
                            // TO_BACKGROUND fires 300 ms after the last inner stop unless an inner
                            // start cancels it first.
                            Log.i(TAG, "delay trigger toBackground event after " + CONFIG.toBackgroundDelay);
                            toBackgroundTask = ThreadPoolUtil.postToMainDelayed(this::triggerToBackground, CONFIG.toBackgroundDelay);
                        } else {
                            fsm.handleEvent(FsmEvent.TO_BACKGROUND_EVENT);
                        }
                    }
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Log.i(TAG, "LC-onDestroy:" + activity.getClass());
                if (activity instanceof IOuterActivity) {
                    // Removes by object. This does nothing if finishActivities already popped the
                    // activity or a finish action already removed it.
                    outerStack.remove(activity);
                } else {
                    innerStack.remove(activity);
                }
            }

            // Target of the delayed post above, running on the main thread after the configured
            // delay.
            private void triggerToBackground() {
                fsm.handleEvent(FsmEvent.TO_BACKGROUND_EVENT);
            }
        });
    }

    /**
     * Action for init to inner_first. It sends START_DECISION at once, moving on to
     * decision_making with DecisionAction(false). The args are not used.
     */
    private void onInnerActivityChange(Object[] args) {
        fsm.handleEvent(FsmEvent.START_DECISION_EVENT);
    }

    /**
     * Same step as onInnerActivityChange, used when an inner activity resumes after shutdown.
     */
    private void onInnerActivityChangeFromShutdown(Object[] args) {
        fsm.handleEvent(FsmEvent.START_DECISION_EVENT);
    }

    /**
     * 协同场景的处理
     */
    public class CoordinationDisplayAction implements LiteFSM.IAction {
        /**
         * Looks up the pair of the inner class just resumed and stores it as coordinationPair,
         * which CoordinationFinishAction later finishes. It then starts the outer partner unless
         * that class is already the outer top. If the partner is not an IOuterActivity, nothing is
         * started and the mode stays unchanged, although coordinationPair is still set.
         */
        @Override
        public void onExecute(Object... objects) {
            if (lastTopActivity == null) {
                Log.e(TAG, "enter coordination display, no last top activity found");
                return;
            }

            Pair<Class<? extends Activity>, Class<? extends Activity>> p = coordinationByInner.get(lastTopActivity);
            if (p == null) {
                Log.e(TAG, "can NOT found coordination activity pair for:" + lastTopActivity);
                return;
            }
            coordinationPair = p;
            Class<? extends Activity> act = p.second;

            Log.i(TAG, "enter coordination display mode, begin start another activity:" + act);
            if (IOuterActivity.class.isAssignableFrom(act)) {
                if (outerTopActivity == act) {
                    Log.i(TAG, "outer top activity already started:" + act);
                } else {
                    romEnabler.startOuterActivity(application.getApplicationContext(), application.getPackageName(), act.getName());
                }
                // A pending resetDefaultMode from an earlier main display would switch the mode
                // back to default after the coordination mode below, so it is cancelled first.
                cancelDefaultModeTask();
                // 协同显示模式
                romEnabler.setDisplayMode(application.getApplicationContext(), 4);
            }
        }
    }

    /**
     * 主显示逻辑的处理
     */
    public class MainDisplayAction implements LiteFSM.IAction {
        @Override
        public void onExecute(Object... objects) {
            // Entered through the continuous or normal scene events. It falls back to
            // outerTopActivity when a pause has cleared lastTopActivity, and gives up only if both
            // are null.
            if (lastTopActivity == null && outerTopActivity == null) {
                Log.e(TAG, "enter main display, no last top activity found");
                return;
            }

            Log.i(TAG,
                    "enter main display mode, last top activity:" + lastTopActivity + ", clearOuterActFlag=" + CONFIG.clearOuterActivity);

            Class<? extends Activity> act;
            if (lastTopActivity != null) {
                act = lastTopActivity;
            } else {
                act = outerTopActivity;
            }
            // For an outer class, the inner activity to start is its continuous partner. If that
            // class is already the inner top, the method returns early and also skips the clearing
            // below. When the outer class has no partner and no inner activity is started, both
            // values are null and this early return is taken.
            if (IOuterActivity.class.isAssignableFrom(act)) {
                Class<? extends Activity> inner = continuousByOuter.get(act);
                if (inner == innerTopActivity) {
                    Log.i(TAG, "inner activity already started:" + inner);
                    return;
                }
                String displayTag = findDisplayControlTag(act);
                romEnabler.startInnerActivity(application.getApplicationContext(), inner, displayTag);
            }

            // With clearing enabled, unpaired outer activities are finished and the default mode
            // is restored after defaultModeDelay (600 ms by default). Any earlier pending reset is
            // replaced rather than stacked.
            if (CONFIG.clearOuterActivity) {
                // 清理没有协同的外屏activity，并延时恢复默认显示模式
                clearUnpairedOuterActivities();

                cancelDefaultModeTask();
                Log.i(TAG, "start delay setDefaultDisplayMode task in " + CONFIG.defaultModeDelay);

                // 启动一个默认显示模式的设置
                defaultModeTask = ThreadPoolUtil.postToMainDelayed(this::resetDefaultMode, CONFIG.defaultModeDelay);
            } else {
                cancelDefaultModeTask();
            }
        }

        /**
         * Clears its own handle after running, so cancelDefaultModeTask has nothing stale to
         * cancel.
         */
        private void resetDefaultMode() {
            romEnabler.setDisplayMode(application.getApplicationContext(), 99);
            defaultModeTask = null;
        }

        /**
         * Returns the tag of the first outerStack instance of exactly this class, even one that is
         * finishing. The cast holds because only IOuterActivity instances are pushed onto
         * outerStack. Returns null when none is found, and that null is passed on to
         * startInnerActivity.
         */
        public final String findDisplayControlTag(Class<? extends Activity> act) {
            for (Activity o : outerStack) {
                if (o.getClass() == act) {
                    IOuterActivity outerActivity = (IOuterActivity) o;
                    return outerActivity.getDisplayControlTag();
                }
            }
            return null;
        }
    }

    /**
     * 决策逻辑的处理
     */
    public class DecisionAction implements LiteFSM.IAction {
        /**
         * True for fold-triggered decisions out of outer_only, false for decisions after an inner
         * activity change.
         */
        public boolean foldChange;

        public DecisionAction(boolean foldChange) {
            this.foldChange = foldChange;
        }

        @Override
        public void onExecute(Object... objects) {
            // Without lastTopActivity there is nothing to decide on, except that fold decisions
            // can use outerTopActivity instead. Returning here leaves the machine in
            // decision_making.
            if (lastTopActivity == null && (!foldChange || outerTopActivity == null)) {
                Log.e(TAG, "making decision, no last top activity found");
                return;
            }

            Log.i(TAG,
                    "start making decision, fold change:" + foldChange +
                            ", last top activity:" + lastTopActivity +
                            ", outerTopActivity:" + outerTopActivity);
            // The old pair is dropped before deciding. Only a following coordination event sets it
            // again.
            coordinationPair = null;

            // 折叠动作触发的决策
            if (foldChange) {
                Class<? extends Activity> act;
                if (lastTopActivity != null) {
                    act = lastTopActivity;
                } else {
                    act = outerTopActivity;
                }
                if (IOuterActivity.class.isAssignableFrom(act)) {
                    if (romEnabler.isFolded()) {
                        Log.e(TAG, "state error");
                        return;
                    }
                    Class<? extends Activity> inner = continuousByOuter.get(act);
                    if (inner != null) {
                        fsm.handleEvent(FsmEvent.ENTER_CONTINUOUS_SCENE_EVENT);
                    } else {
                        fsm.handleEvent(FsmEvent.ENTER_NORMAL_SCENE_EVENT);
                    }
                } else {
                    Log.e(TAG, "making decision, abnormal scene");
                }
            } else { // 此处lastTopActivity一定不为NULL
                // Inner path: a resumed inner class with a coordination pair goes to the
                // coordination state, and any other inner class goes to inner_only.
                if (coordinationByInner.get(lastTopActivity) != null) {
                    fsm.handleEvent(FsmEvent.ENTER_COORDINATION_EVENT);
                } else {
                    fsm.handleEvent(FsmEvent.ENTER_NORMAL_SCENE_EVENT);
                }
            }
        }
    }

    /**
     * 协同场景相关界面的结束处理
     */
    public class CoordinationFinishAction implements LiteFSM.IAction {
        // 为true时，结束当前协同的inner/outer activity
        public boolean finishCoordinated;

        // 为true且配置允许时，结束全部内外屏activity
        public boolean finishAllOnBackground;

        public CoordinationFinishAction(boolean finishInCoordination, boolean finishAll) {
            finishCoordinated = finishInCoordination;
            finishAllOnBackground = finishAll;
        }

        /**
         * Acts only when coordination finishing is enabled, this transition asks for it and a pair
         * is current. It finishes the oldest live instance of each class in the pair. Each
         * instance is removed from its stack first, so clearUnpairedOuterActivities and later
         * lookups skip it, and the matching top field is cleared.
         */
        public final void finishCoordinationActivities() {
            if (!CONFIG.coordinationEnabled || !finishCoordinated || coordinationPair == null) {
                return;
            }
            Class<? extends Activity> inner = coordinationPair.first;
            Class<? extends Activity> outer = coordinationPair.second;
            // Guards against pairs that were registered with a null class.
            if (inner == null || outer == null) {
                Log.e(TAG, "coordination activities abnormal, first:" + inner + ", second:" + outer);
                return;
            }

            Activity in = findActivity(inner, innerStack);
            Activity out = findActivity(outer, outerStack);
            Log.i(TAG, "begin finish coordination activities, inner:" + inner + ", outer:" + outer);
            if (in != null) {
                innerStack.remove(in);
                Log.i(TAG, "begin finish inner:" + inner);
                in.finish();
                if (innerTopActivity == inner) {
                    Log.i(TAG, "clear inner top:" + inner);
                    innerTopActivity = null;
                }
            }
            if (out != null) {
                outerStack.remove(out);
                Log.i(TAG, "begin finish outer:" + outer);
                out.finish();
                if (outerTopActivity == outer) {
                    Log.i(TAG, "clear outer top:" + outer);
                    outerTopActivity = null;
                }
            }
            coordinationPair = null;
        }

        /**
         * The order matters. The pair's outer activity is finished and removed first, then
         * clearUnpairedOuterActivities finishes outer activities whose inner partner is no longer
         * alive. Finishing everything comes last and needs both the config and the per-transition
         * flag. For example, folding during coordination (true, true) finishes all activities,
         * while backgrounding during coordination (true, false) leaves the other inner activities
         * in their stack.
         */
        @Override
        public void onExecute(Object... objects) {
            // 设置为默认模式
            romEnabler.setDisplayMode(application.getApplicationContext(), 99);
            // 结束协同的界面
            finishCoordinationActivities();
            // 清理没有协同的outer界面
            clearUnpairedOuterActivities();
            // 按配置结束全部内外屏Activity
            if (CONFIG.finishOnBackground && finishAllOnBackground) {
                finishAllOuterActivities();
                finishAllInnerActivities();
            }
        }
    }

    /**
     * Tunables for the strategy, read at each use through the static CONFIG.
     */
    public static class DisplayConfig {
        // 是否结束协同的内外屏activity
        public boolean coordinationEnabled = true;

        // 折叠时是否跳过内屏activity change事件
        public boolean foldSkipEnabled = true;

        // 内屏全部退到后台后延迟发送退后台事件的毫秒数，0表示不延时
        public int toBackgroundDelay = DEFAULT_TO_BACKGROUND_DELAY_MS;

        // 是否开启外屏显示模式监视，显示模式异常时进行校正
        public boolean outerMonitorEnabled = false;

        // 是否允许结束全部内外屏activity
        public boolean finishOnBackground = true;

        // 延迟恢复默认显示模式的毫秒数
        public int defaultModeDelay = 600;

        // 进入主显示时是否清理没有协同的外屏activity
        public boolean clearOuterActivity = true;
    }

    /**
     * State names registered with LiteFSM, which matches transitions on these string values.
     */
    public interface FsmState {
        String INIT_STATE = "init";
        String OUTER_ONLY_STATE = "outer_only";
        String INNER_FIRST_STATE = "inner_first";
        String DECISION_MAKING_STATE = "decision_making";
        String INNER_ONLY_STATE = "inner_only";
        String COORDINATION_STATE = "coordination";
        String SHUTDOWN_STATE = "shutdown";
    }

    /**
     * Event names passed to handleEvent. Each is meaningful only in the states where initFsm
     * registers a transition for it.
     */
    public interface FsmEvent {
        String ENTER_COORDINATION_EVENT = "coordination_scene";
        String ENTER_CONTINUOUS_SCENE_EVENT = "continuous_scene";
        String ENTER_NORMAL_SCENE_EVENT = "normal_scene";
        String FOLDED_EVENT = "folded";
        String HALF_FOLDED_EVENT = "half_folded";
        String EXPAND_EVENT = "expand";
        String INNER_ACTIVITY_CHANGE_EVENT = "inner_activity_change";
        String OUTER_ACTIVITY_CHANGE_EVENT = "outer_activity_change";
        String OUTER_INACTIVE_EVENT = "outer_inactive";
        String START_DECISION_EVENT = "start_decision";
        String TO_BACKGROUND_EVENT = "to_background";
    }

    /**
     * Maps the enabler's fold codes to events and logs and drops unknown codes. EXPAND and
     * HALF_FOLDED have transitions only out of outer_only, while FOLDED also has them out of
     * coordination and inner_only.
     */
    public class FoldListener implements IRomEnabler.FoldStateListener {
        @Override
        public void onFoldStateChange(int state) {
            if (state == 1) { // 展开
                fsm.handleEvent(FsmEvent.EXPAND_EVENT);
            } else if (state == 2) { // 折叠
                fsm.handleEvent(FsmEvent.FOLDED_EVENT);
            } else if (state == 3) { // 半折叠
                fsm.handleEvent(FsmEvent.HALF_FOLDED_EVENT);
            } else {
                Log.e(TAG, "foldState unknown:" + state);
            }
        }
    }

    // 外屏Activity需实现此接口
    public interface IOuterActivity {
        // 外屏Activity的显示控制tag，启动连续显示的内屏Activity时传递
        String getDisplayControlTag();
    }

    /**
     * Registered in initialize, but its callback takes no action on a mode change.
     */
    public static class DisplayModeListener implements IRomEnabler.DisplayModeListener {
        @Override
        public void onDisplayModeChange(int mode) {
        }
    }

    public interface IntentKey {
        String LAUNCH_BY_CONTROLLER = "launch_by_controller";

        String DISPLAY_CONTROL_TAG = "display_control_tag";
    }
}
