/*
 * Makes sure the face-collection protocol is signed while a FragmentActivity is visible.
 * registerListeners must be called once; it subscribes to EventBus and to the activity's
 * lifecycle. On ON_START, if a check is due and the protocol is unsigned, it posts a jump to the
 * signing page after 200 ms. The sign-result event then either finishes the activity or calls
 * signFinishCallback. ON_STOP and login events set needCheckFaceProtocolSigned again, so the next
 * ON_START checks again. ON_DESTROY unsubscribes from EventBus.
 */
package com.huawei.ai.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.ai.view.activity.FaceCollectSignActivity;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityUtils;
import unnamed.FaceCollectSignResultEvent;
import unnamed.FaceProtocolChecker;
import unnamed.LoginErrorEvent;
import unnamed.LoginSuccessEvent;

/**
 * 人脸采集的协议签约监听
 */
public class FaceCollectSignListener {
    /**
     * 签约完成回调
     */
    public ISignFinishCallback signFinishCallback;

    /**
     * 是否需要检查人脸采集协议签约
     */
    public boolean needCheckFaceProtocolSigned = true;

    /**
     * 在等待签约过程中
     */
    public boolean awaitingSign = false;

    /**
     * 是否从外部进入
     */
    public boolean fromOuter = false;

    /**
     * fragment activity
     */
    public final FragmentActivity activity;

    /**
     * constructor
     *
     * @param fragmentActivity fragment activity
     */
    public FaceCollectSignListener(FragmentActivity fragmentActivity) {
        // A null activity is accepted, but then no lifecycle observer is added and no jump or
        // finish ever happens.
        this.activity = fragmentActivity;
    }

    /**
     * 注册eventBus
     */
    public void registerListeners() {
        // The isRegistered guard stops EventBus from rejecting a second registration, but each
        // call still adds another lifecycle observer, so this should be called once.
        if (!EventBus.getDefault().isRegistered(FaceCollectSignListener.this)) {
            EventBus.getDefault().register(FaceCollectSignListener.this);
            Logger.i(FaceCollectSignListener.class.getSimpleName(), "EventBus registered");
        }

        if (activity != null) {
            activity.getLifecycle()
                .addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));
        }
    }

    /**
     * 跳转到人脸协议签约页面
     */
    public final void jumpToFaceCollectSignPage() {
        // Rechecked here because the jump runs 200 ms after ON_START, and by then the activity may
        // already be finishing.
        if (activity == null || activity.isFinishing()) {
            Logger.w(FaceCollectSignListener.class.getSimpleName(), "jumpFaceCollectSignPage: activity is null "
                + "or finishing");
            return;
        }
        Logger.i(FaceCollectSignListener.class.getSimpleName(), "jumpFaceCollectSignPage");
        Intent intent = new Intent(activity, FaceCollectSignActivity.class);
        // fromOuter is read when the jump runs, so it must be set before ON_START for the signing
        // page to receive it.
        intent.putExtra("from_outer", fromOuter);
        ActivityUtils.safeStartActivity(activity, intent);
    }

    public final void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Logger.i(FaceCollectSignListener.class.getSimpleName(),
                "activity onStart, needCheckFaceProtocolSigned:" + needCheckFaceProtocolSigned);
            // Clearing the flag first means later ON_START events skip the check until ON_STOP or
            // a login event sets it again; for example, start checks, returning from another app
            // triggers stop and then start, so the check runs again.
            if (needCheckFaceProtocolSigned) {
                needCheckFaceProtocolSigned = false;
                if (!FaceProtocolChecker.isFaceCollectProtocolSigned()) {
                    Logger.i(FaceCollectSignListener.class.getSimpleName(), "activity onStart, not sign");
                    // awaitingSign stays true until a FaceCollectSignResultEvent arrives; the jump
                    // is posted to the main thread and runs 200 ms later.
                    awaitingSign = true;
                    // 延迟跳转到签约页面
                    ThreadPoolUtil.postToMainDelayed(this::jumpToFaceCollectSignPage, 200);
                }
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            needCheckFaceProtocolSigned = true;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Only EventBus is unsubscribed here; the lifecycle observer added in
            // registerListeners is not removed.
            if (EventBus.getDefault().isRegistered(FaceCollectSignListener.this)) {
                EventBus.getDefault().unregister(FaceCollectSignListener.this);
                Logger.i(FaceCollectSignListener.class.getSimpleName(), "EventBus unregistered");
            }
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onFaceCollectSignResultEvent(FaceCollectSignResultEvent signEvent) {
        Logger.i(FaceCollectSignListener.class.getSimpleName(),
            "onFaceCollectSignResultEvent: isSigned=" + signEvent.isSigned());
        // Cleared for both outcomes, whether the user signed or declined.
        awaitingSign = false;
        // A declined protocol closes the host activity; a signed one calls the callback only if
        // one is set, so a null callback means nothing else happens.
        if (!signEvent.isSigned()) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } else {
            Optional.ofNullable(signFinishCallback).ifPresent(ISignFinishCallback::onSignFinish);
        }
    }

    @Subscribe
    public void onLoginErrorEvent(LoginErrorEvent event) {
        Logger.i(FaceCollectSignListener.class.getSimpleName(), "onLoginErrorEvent");
        // Nothing is checked right away; the flag only makes the next ON_START run the check.
        needCheckFaceProtocolSigned = true;
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        Logger.i(FaceCollectSignListener.class.getSimpleName(), "onLoginSuccessEvent");
        // A new login may belong to an account with a different sign state, so the next ON_START
        // checks again.
        needCheckFaceProtocolSigned = true;
    }

    /**
     * 签约完成的回调
     */
    public interface ISignFinishCallback {
        /**
         * 签约完成回调
         */
        void onSignFinish();
    }
}
