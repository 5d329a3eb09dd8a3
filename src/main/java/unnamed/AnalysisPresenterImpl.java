/*
 * Bridges picture-analysis broadcasts to an AnalysisView. attachView keeps the view through a weak
 * reference, builds the Handler with its MessageCallback, and registers ActionReceiver for five
 * analysis actions; detachView undoes all three. A broadcast passes through forwardAction to
 * handleAction, which packs its extras into a Message. The Handler delivers that message to
 * MessageCallback, which calls the view directly or through notifyModules. Because the handler and
 * receiver fields exist only between attachView and detachView, broadcasts reach the view only in
 * that window.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.presenter.interfaces.AnalysisViewPresenter;
import com.huawei.ai.view.interfaces.AnalysisView;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;

/**
 * 图片分析过程的view与presenter交互接口的实现类
 *
 */
public class AnalysisPresenterImpl implements AnalysisViewPresenter {
    /**
     * Weak, so the presenter does not keep a finished view alive; null before attachView and after
     * detachView.
     */
    public WeakReference<AnalysisView> viewRef;
    public MessageCallback messageCallback;
    public Handler handler;
    public ActionReceiver actionReceiver;

    /**
     * Static entry point the inner receiver uses to reach handleAction; it adds no checks of its
     * own.
     */
    public static void forwardAction(AnalysisPresenterImpl presenter, String action, SafeIntent intent) {
        presenter.handleAction(action, intent);
    }

    public static void forwardModules(AnalysisPresenterImpl presenter, int currentModules) {
        presenter.notifyModules(currentModules);
    }

    @Override
    public boolean isViewActive() {
        // False before attachView, after detachView, or once the view has been garbage-collected;
        // the receiver and notifyModules check it before touching the view.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void attachView(AnalysisView baseView) {
        // A null view leaves the presenter unattached, so no handler or receiver is created.
        if (baseView == null) {
            Logger.e("AnalysisViewPresenterImpl", "attachView, baseView is bull");
            return;
        }
        viewRef = new WeakReference<>(baseView);
        // The handler is built before the receiver is registered, so a broadcast arriving right
        // after registration already has a handler to post to instead of being dropped.
        initHandlers();
        registerReceiver();
    }

    @Override
    public void detachView() {
        // The receiver is removed first so no new broadcast can queue a message, then pending
        // messages are dropped, and only then is the view reference cleared.
        unregisterReceiver();
        releaseHandler();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void cancelPictureAnalysis() {
        Logger.e("AnalysisViewPresenterImpl", " stopAnalysisPictureData");
        ImageDataProcessService.stopAnalysisPictureData();
    }

    @Override
    public AnalysisView getView() {
        // Needs a prior attachView, and returns null once the view has been collected.
        return viewRef.get();
    }

    /**
     * Runs on the Handler's thread and maps the codes set in handleAction to view calls: 1 for
     * picture done, 3 for the module count, 4 for face matching. Any other code, including the 0
     * left by the red and blackhead actions, is only logged.
     */
    public class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.i("AnalysisViewPresenterImpl", "handleMessage msg.what = " + msg.what);
            switch (msg.what) {
                case 1:
                    Bundle dataPicture = msg.getData();
                    getView().pictureAnalysisDone(dataPicture);
                    break;
                case 3:
                    int skinModules = msg.arg1;
                    // Unlike cases 1 and 4, this path goes through notifyModules, which skips the
                    // view call when the view is gone.
                    forwardModules(AnalysisPresenterImpl.this, skinModules);
                    break;
                case 4:
                    Bundle data = msg.getData();
                    getView().faceMatching(data);
                    break;
                default:
                    Logger.i("AnalysisViewPresenterImpl", "default");
                    break;
            }
            // Returning true marks every message as handled by this callback.
            return true;
        }
    }

    public class ActionReceiver extends SafeBroadcastReceiver {

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            Logger.e("AnalysisViewPresenterImpl", "onReceive");
            // Drops broadcasts that are null, arrive while no view is attached, or have an empty
            // action; anything else is wrapped in SafeIntent before being handed on.
            if (intent == null || !isViewActive()) {
                Logger.e("AnalysisViewPresenterImpl", "onReceive intent = null");
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            forwardAction(AnalysisPresenterImpl.this, action, new SafeIntent(intent));
        }
    }

    public final void handleAction(String action, SafeIntent intent) {
        Logger.e("AnalysisViewPresenterImpl", "onReceive: " + action);
        Handler currentHandler = this.handler;
        // Obtained before the switch, so every action produces a message, and actions that set no
        // fields leave what at 0.
        Message msg = Message.obtain(currentHandler);
        switch (action) {
            case "action_picture_process_done":
                // The result string and error_code (0 when absent) are added to the intent's data
                // bundle, or to a new Bundle when the intent carries none.
                String result = intent.getStringExtra("result_string");
                msg.what = 1;
                Bundle bundle = intent.getBundleExtra("data");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                int errorCode = intent.getIntExtra("error_code", 0);
                bundle.putString("result_string", result);
                bundle.putInt("error_code", errorCode);
                msg.setData(bundle);
                break;
            case "action_picture_process_modules":
                // The module count travels in the error_code extra and goes into arg1 with no
                // Bundle attached; an absent extra gives 0.
                int currentModules = intent.getIntExtra("error_code", 0);
                msg.what = 3;
                msg.arg1 = currentModules;
                break;
            case "action_face_matching":
                msg.what = 4;
                Bundle dataFaceMatching = intent.getBundleExtra("data");
                // Without a data extra, the view receives the empty Bundle that Message.getData
                // creates.
                if (dataFaceMatching != null) {
                    msg.setData(dataFaceMatching);
                }
                break;
            // These actions are registered but carry nothing: the message is still sent with what
            // 0 and ends in the default branch.
            case "action_red_image_process_done":
            case "action_blackhead_image_process_done":
                break;
            default:
                Logger.i("switch", "default");
                break;
        }
        // With no handler, as after detachView, the message is not sent.
        if (currentHandler != null) {
            currentHandler.sendMessage(msg);
        }
    }

    public final void registerReceiver() {
        // These five actions must match the cases in handleAction, because an action missing from
        // this filter is never received.
        IntentFilter filter = new IntentFilter("action_picture_process_done");
        filter.addAction("action_picture_process_modules");
        filter.addAction("action_face_matching");
        filter.addAction("action_red_image_process_done");
        filter.addAction("action_blackhead_image_process_done");
        // The receiver object is reused across calls until unregisterReceiver nulls it.
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
        }
        BroadcastManagerUtil.registerReceiver(AppContext.getContext(), actionReceiver, filter);
    }

    public final void notifyModules(int currentModules) {
        Logger.e("AnalysisViewPresenterImpl", "skinProcessModules currentModules = " + currentModules);
        if (isViewActive()) {
            getView().onAnalysisModules(currentModules);
        }
    }

    private void releaseHandler() {
        if (handler != null) {
            // Removing with a null token clears every pending callback and message, so no queued
            // result reaches the view after detach.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (messageCallback != null) {
            messageCallback = null;
        }
    }

    public final void initHandlers() {
        if (messageCallback == null) {
            messageCallback = new MessageCallback();
        }
        if (handler == null) {
            // This constructor binds the Handler to the calling thread's Looper, so attachView
            // must run on a thread that has one, normally the main thread.
            handler = new Handler(messageCallback);
        }
    }

    public void unregisterReceiver() {
        // A second call returns here, since the first call nulls the field.
        if (actionReceiver == null) {
            return;
        }
        Logger.d("AnalysisViewPresenterImpl", "unregisterReceiver");
        BroadcastManagerUtil.unregisterReceiver(AppContext.getContext(), actionReceiver);
        actionReceiver = null;
    }
}
