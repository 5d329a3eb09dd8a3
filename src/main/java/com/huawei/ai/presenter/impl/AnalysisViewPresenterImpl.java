/*
 * Turns image-analysis progress broadcasts into calls on the analysis view, delivered on the
 * handler's thread. attachView creates a Handler and registers a receiver for six actions. Each
 * broadcast becomes a Message whose what code and Bundle are filled from the intent extras, and
 * the handler's callback dispatches on that code to the matching view method. detachView undoes
 * this in reverse: it unregisters the receiver, drops pending messages and releases the view.
 * cancelPictureAnalysis only asks the processing service to stop.
 */
package com.huawei.ai.presenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.presenter.interfaces.AnalysisViewPresenter;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.interfaces.AnalysisView;
import com.huawei.commonlib.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 检测图结果处理
 */
public class AnalysisViewPresenterImpl implements AnalysisViewPresenter {
    private static final String TAG = "AnalysisViewPresenterImpl";
    /**
     * Private codes that link ImageProcessReceiver to HandlerCallback; they are used only inside
     * this class and never appear in the intents themselves.
     */
    private static final int MSG_PICTURE_PROCESS_DONE = 1;
    private static final int MSG_DETECT_NEW_FACE = 2;
    private static final int MSG_PICTURE_PROCESS_MODULES = 3;
    private static final int MSG_FACE_MATCHING = 4;

    /**
     * Weak so the registered receiver and the handler do not keep the view alive; null before
     * attachView and after detachView.
     */
    private WeakReference<AnalysisView> mView;

    private Handler handler;
    private HandlerCallback handlerCallback;
    private ImageProcessReceiver imageProcessReceiver;

    @Override
    public void attachView(AnalysisView view) {
        if (view == null) {
            throw new NullPointerException("AnalysisView can not be null");
        }
        mView = new WeakReference<>(view);
        // The handler is created before the receiver is registered so that broadcasts have
        // somewhere to post. Handler(Callback) binds to the calling thread's Looper, so attachView
        // must run on a Looper thread.
        createHandler();
        registerReceiver();
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        // Unregistering first stops new broadcasts from being turned into messages once the queue
        // is cleared and the handler dropped.
        unregisterReceiver();
        destroyHandler();
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public AnalysisView getView() {
        return mView.get();
    }

    private void registerReceiver() {
        IntentFilter imageProcessFilter = new IntentFilter("action_picture_process_done");
        imageProcessFilter.addAction("action_picture_process_modules");
        imageProcessFilter.addAction("action_face_matching");
        imageProcessFilter.addAction("action_detect_new_face");
        imageProcessFilter.addAction("action_red_image_process_done");
        imageProcessFilter.addAction("action_blackhead_image_process_done");

        // An existing receiver instance is reused rather than replaced.
        if (imageProcessReceiver == null) {
            imageProcessReceiver = new ImageProcessReceiver();
        }
        BroadcastManagerUtil.registerReceiver(CommonUtil.getContext(), imageProcessReceiver, imageProcessFilter);
    }

    private void unregisterReceiver() {
        if (imageProcessReceiver == null) {
            return;
        }
        BroadcastManagerUtil.unregisterReceiver(CommonUtil.getContext(), imageProcessReceiver);
        // Cleared so a second detachView returns early instead of unregistering again.
        imageProcessReceiver = null;
    }

    @Override
    public void cancelPictureAnalysis() {
        ImageDataProcessService.stopAnalysisPictureData();
    }

    /**
     * 检测图处理过程返回当前状态
     *
     * @param currentModules 当前状态
     */
    private void skinProcessModules(int currentModules) {
        LogUtil.e(TAG, "skinProcessModules currentModules = " + currentModules);
        if (isViewActive()) {
            getView().onAnalysisModules(currentModules);
        }
    }

    private void createHandler() {
        if (handlerCallback == null) {
            handlerCallback = new HandlerCallback();
        }
        if (handler == null) {
            handler = new Handler(handlerCallback);
        }
    }

    private void destroyHandler() {
        if (handler != null) {
            // A null token removes every pending message and runnable, so anything posted just
            // before detach never reaches a released view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerCallback != null) {
            handlerCallback = null;
        }
    }

    private class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage msg.what = " + msg.what);
            switch (msg.what) {
                case MSG_PICTURE_PROCESS_DONE:
                    final Bundle pictureBundle = msg.getData();
                    getView().pictureAnalysisDone(pictureBundle);
                    break;
                case MSG_DETECT_NEW_FACE:
                    Bundle detectDataBundle = msg.getData();
                    getView().detectedNewFace(detectDataBundle);
                    break;
                case MSG_PICTURE_PROCESS_MODULES:
                    // For this code arg1 holds the intent's error_code extra, which is passed on
                    // as the current analysis module.
                    int error_code = msg.arg1;
                    skinProcessModules(error_code);
                    break;
                case MSG_FACE_MATCHING:
                    Bundle faceMatchingBundle = msg.getData();
                    getView().faceMatching(faceMatchingBundle);
                    break;
                default:
                    LogUtil.d(TAG, "default");
                    break;
            }
            // Returning true marks every message as handled, unknown codes included, so the
            // Handler's own handleMessage is not called.
            return true;
        }
    }

    private class ImageProcessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "onReceive");
            // Broadcasts are ignored while no view is attached, so nothing is queued for a
            // detached presenter.
            if (intent == null || !isViewActive()) {
                LogUtil.e(TAG, "onReceive intent = null");
                return;
            }
            final String actionName = intent.getAction();
            if (TextUtils.isEmpty(actionName)) {
                return;
            }
            LogUtil.e(TAG, "onReceive: " + actionName);
            // Obtained with the handler as target before the switch, so each branch only sets what
            // and data; if the handler is null the message is built but never sent.
            Message msg = Message.obtain(handler);
            switch (actionName) {
                case "action_picture_process_done": {
                    final String resultJson = intent.getStringExtra("result_string");
                    msg.what = MSG_PICTURE_PROCESS_DONE;
                    Bundle bundle = intent.getBundleExtra("data");
                    // An empty Bundle is created when the intent has none, so the result string
                    // and error code can always be added; error_code defaults to 0 when the extra
                    // is absent.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    final int error_code = intent.getIntExtra("error_code", 0);
                    bundle.putString("result_string", resultJson);
                    bundle.putInt("error_code", error_code);
                    msg.setData(bundle);
                    break;
                }
                case "action_picture_process_modules": {
                    final int error_code = intent.getIntExtra("error_code", 0);
                    msg.what = MSG_PICTURE_PROCESS_MODULES;
                    msg.arg1 = error_code;
                    break;
                }
                case "action_face_matching": {
                    msg.what = MSG_FACE_MATCHING;
                    Bundle faceMatchingBundle = intent.getBundleExtra("data");
                    // A missing Bundle is not replaced here; the view then gets the empty Bundle
                    // that msg.getData() creates.
                    if (faceMatchingBundle != null) {
                        msg.setData(faceMatchingBundle);
                    }
                    break;
                }
                case "action_detect_new_face":
                    Bundle bundle = intent.getBundleExtra("data");
                    msg.what = MSG_DETECT_NEW_FACE;
                    if (bundle != null) {
                        msg.setData(bundle);
                    }
                    break;
                // These two actions set no code, so what stays 0 from Message.obtain and the
                // handler only logs them in its default branch.
                case "action_red_image_process_done":
                case "action_blackhead_image_process_done":
                    break;
                default:
                    LogUtil.d("switch", "default");
                    break;
            }
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }
}
