/*
 * Runs a plan countdown in a started service. An activity calls startMyService with the plan JSON
 * and id, and onStartCommand loads the saved progress and schedules a PlanThread every second on a
 * Timer. PlanThread counts progress up to MAX_PROGRESS on the timer thread, then posts
 * MSG_COMPLETE_PLAN to the Handler, whose HandlerCallback runs completePlan on the thread that
 * created it. completePlan reports the plan to the server; on success, showNotification resets the
 * saved state and posts a notification before the service stops. stopMyService and onDestroy tear
 * down the timer and handler, and each create or destroy helper tolerates being called again.
 */
package com.huawei.fairypunchclock;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.PunchClockApi;
import com.huawei.fairyapi.base.BaseResponseData;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.util.EventUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairyapi.util.SkinNotificationManager;
import com.huawei.fairypunchclock.view.PunchClockWebActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PlanService extends Service {

    /**
     * The static starters and onStartCommand must use the same action and extra constants, or an
     * intent falls through to the default branch.
     */
    private static final String ACTION_START_TIMER = "action_start_timer";
    private static final String KEY_PLAN_ID = "key_plan_id";
    private static final String KEY_MY_SERVICE = "key_my_service";
    private static final String ACTION_STOP_TIMER = "action_stop_timer";

    private static final int MSG_COMPLETE_PLAN = 1;
    private static final int MSG_NOTIFY = 2;
    private static final int MSG_STOP_SELF = 3;

    private static final String TIMER_NAME = "plan_timer";
    /**
     * Progress counts one tick per 1000 ms. From a saved 0, the run at t=899 s brings progress to
     * 900 and the run at t=900 s posts completion, so a plan takes about 900 seconds. A saved 600
     * leaves about 300 seconds.
     */
    private static final int MAX_PROGRESS = 900;

    private Timer timer;
    private PlanThread myThread;
    private Handler handler;
    private HandlerCallback handlerCallback;
    /**
     * PlanThread updates this on the timer thread. This class writes the stored value only in
     * showNotification, where it resets it to 0.
     */
    private int progress;
    private String planJson;
    private String planId;

    /**
     * Sends the start action even if the service is already running. A second start reloads the
     * saved progress and restarts the countdown with a fresh timer task, keeping the existing
     * handler.
     */
    public static void startMyService(Activity activity, String planJson, String planId) {
        Intent intent = new Intent(activity, PlanService.class);
        intent.setAction(ACTION_START_TIMER);
        intent.putExtra(KEY_MY_SERVICE, planJson);
        intent.putExtra(KEY_PLAN_ID, planId);
        activity.startService(intent);
    }

    /**
     * Goes through startService rather than stopService, so the stop action reaches
     * onStartCommand, which cancels the timer and drops queued messages before stopSelf.
     */
    public static void stopMyService(Activity activity) {
        Intent intent = new Intent(activity, PlanService.class);
        intent.setAction(ACTION_STOP_TIMER);
        activity.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts nothing. Every branch returns the default
        // start mode from the superclass.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (ACTION_START_TIMER.equals(action)) {
            planJson = intent.getStringExtra(KEY_MY_SERVICE);
            planId = intent.getStringExtra(KEY_PLAN_ID);
            startPlan();
        } else if (ACTION_STOP_TIMER.equals(action)) {
            // Cancels future ticks and clears queued messages before stopSelf, so a pending
            // MSG_COMPLETE_PLAN cannot reach completePlan once the stop begins.
            destroyTimer();
            destroyHandler();
            stopSelf();
        } else {
            return super.onStartCommand(intent, flags, startId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startPlan() {
        // Resumes from the stored progress, so a plan restarted part-way only needs the remaining
        // ticks; the value is read here and cleared once the plan is finished.
        progress = PreferenceUtil.instance().getValue(this, PunchClockConstants.KEY_FACIAL_PLAN_PROGRESS, 0);
        createHandler();
        destroyTimer();
        createTimer();
        // A TimerTask can be scheduled only once, so any timer left from an earlier START is
        // cleared before a new one is created.
        timer.schedule(myThread, 0, 1000);
    }

    /**
     * Reuses a non-null task and timer. After destroyTimer both are null, so startPlan gets new
     * ones each time.
     */
    private void createTimer() {
        if (myThread == null) {
            myThread = new PlanThread();
        }
        if (timer == null) {
            timer = new Timer(TIMER_NAME);
        }
    }

    /**
     * The null checks let this run more than once, as a stop action followed by onDestroy does.
     */
    private void destroyTimer() {
        if (myThread != null) {
            myThread = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The Handler binds to the Looper of the calling thread, which is the main thread for
     * onStartCommand. HandlerCallback therefore runs there even though PlanThread posts from the
     * timer thread.
     */
    private void createHandler() {
        if (handlerCallback == null) {
            handlerCallback = new HandlerCallback();
        }
        if (handler == null) {
            handler = new Handler(handlerCallback);
        }
    }

    private void destroyHandler() {
        if (handlerCallback != null) {
            handlerCallback = null;
        }
        if (handler != null) {
            // A null token removes every pending message, including a completion posted just
            // before teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void showNotification() {
        // Clears the persisted planning flag and progress before telling listeners the plan finished.
        PunchClockManager.getInstance().setIsPlaning(false);
        PreferenceUtil.instance().putValue(this, PunchClockConstants.KEY_FACIAL_PLAN_PROGRESS, 0);
        EventUtil.post("key_complete_user_plan");

        Intent intent = new Intent();
        intent.putExtra("intent_key_plan_json", planJson);
        intent.putExtra("intent_key_plan_finish", true);
        intent.setClass(getApplicationContext(), PunchClockWebActivity.class);
        intent.setAction("mask plan");
        String content = "☆☆☆☆☆☆☆";
        SkinNotificationManager.getInstance().showNotification(getString(R.string.mask_clock_finish), content, intent);
    }

    /**
     * When isPlanMidActivityFinish is false, the service stops without calling the server, and the
     * saved progress and planning flag stay as they were.
     */
    private void completePlan() {
        if (!PunchClockManager.getInstance().isPlanMidActivityFinish()) {
            stopSelf();
            return;
        }
        PunchClockApi.getInstance().completePlan(planId, new ApiCallback<BaseResponseData>() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData) {
                // Reads the field once because the callback may arrive after destroyHandler set it
                // to null. In that case no message is sent and no notification appears.
                Handler currentHandler = handler;
                if (currentHandler != null) {
                    currentHandler.sendEmptyMessage(MSG_NOTIFY);
                }
            }

            @Override
            public void onFailure(int code) {
                LogUtil.e("PlanService", "completePlan onFailure!");
                Handler currentHandler = handler;
                if (currentHandler != null) {
                    currentHandler.sendEmptyMessage(MSG_STOP_SELF);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyTimer();
        destroyHandler();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE_PLAN:
                    completePlan();
                    break;
                case MSG_NOTIFY:
                    showNotification();
                    // Stops only after the notification is posted; the intent inside the
                    // notification carries planJson and the finish flag to PunchClockWebActivity.
                    stopSelf();
                    break;
                case MSG_STOP_SELF:
                    stopSelf();
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    }

    private class PlanThread extends TimerTask {
        @Override
        public void run() {
            if (progress < MAX_PROGRESS) {
                progress++;
            } else {
                // Once the limit is reached the task cancels itself, so only one
                // MSG_COMPLETE_PLAN message, and so one completePlan request, is sent.
                cancel();
                handler.sendEmptyMessage(MSG_COMPLETE_PLAN);
            }
        }
    }
}
