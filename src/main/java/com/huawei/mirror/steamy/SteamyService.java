/*
 * Manages a full-screen fog overlay that appears and clears when the microphone picks up a blow.
 * The constructor adds a hidden FogView, sized to the real display, into the layout found by the
 * ck_layoutFogs id. onResume starts a RecordThread that posts messages to BlowHandler, which turns
 * the fog on with the ck_fog_1 animation or turns it off again. The clearing paths (onPause,
 * onBackPressed and a second blow) share isFog and go through setIsFog, which reports the change
 * to the effect listener and sets visibility. Touches are forwarded to the FogView, and onDestroy
 * drops view references so pending callbacks return early.
 */
package com.huawei.mirror.steamy;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.mirror.R;
import com.huawei.mirror.steamy.utils.RecordThread;
import com.huawei.mirror.steamy.views.FogView;
import com.huawei.mirror.util.EffectInterface;
import com.huawei.mirror.util.Util;

/**
 * Steamy Main Service
 *
 */
public class SteamyService implements FogView.OnPaintListener, EffectInterface {
    private static final String TAG = "SteamyService";

    /**
     * Polling interval in milliseconds that checkIfAnimationDone waits between frame checks.
     */
    private static final int TIME_BETWEEN_CHECKS = 1000;

    // Delay time after switch to fog background from breath thread
    private static final long DELAY_TIME = 1000;

    // Breath thread wait join time after stop breath
    private static final long JOIN_TIME = 2000;

    /**
     * Divisor paired with ALPHA_BASE: RecordThread sends 55 as arg1, so 55 * 255 / 55 gives an
     * alpha of 255.
     */
    private static final float ALPHA_SPECIAL = 55;

    private static final int ALPHA_BASE = 255;

    /**
     * What code of the delayed message that BlowHandler posts after the fog animation starts.
     */
    private static final int MSG_TWO = 2;

    /**
     * What code that onPaint sends each time the fog view reports painting.
     */
    private static final int MSG_THREE = 3;

    /**
     * Effect callback
     *
     */
    private OnEffectListener effectListener;

    private ViewGroup layoutFogs;

    // Breath fog view
    private FogView fogView;

    // isFog indicates whether fog views occupies the window.
    private boolean isFog;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this service, and RecordThread's messages are handled there.
     */
    BlowHandler handler = new BlowHandler();

    private RecordThread recordThread = null;

    // isEnable indicate whether blow capture is working or not.
    private boolean isEnable = true;

    // isPanit is indicator of painting
    private boolean isPanit = false;

    /**
     * <ul>
     * <li>Create steamy service instance and interact with external</li>
     * </ul>
     *
     * @param activity activity using this service
     * @param listener effect call back
     */
    public SteamyService(@NonNull Activity activity, @NonNull OnEffectListener listener) {
        this.effectListener = listener;
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system decorations, so the fog view covers the whole physical
        // screen.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        layoutFogs = activity.findViewById(ResourceUtil.getId(activity, "ck_layoutFogs"));
        fogView = new FogView(activity, dm.widthPixels, dm.heightPixels);
        fogView.setId(R.id.fog_view);
        // Starts hidden; setIsFog makes it visible once a blow is detected.
        fogView.setVisibility(View.GONE);
        layoutFogs.addView(fogView);
        fogView.setOnPaintListener(this);
    }

    /**
     * Poll until the animation reaches its last frame, then draw the fog and clear the background
     *
     * @param animation animation to watch
     * @param alpha fog alpha to draw when done
     */
    private void checkIfAnimationDone(final AnimationDrawable animation, final int alpha) {
        // Each poll creates a Handler on the calling thread and reschedules itself every
        // TIME_BETWEEN_CHECKS ms until the last frame is showing.
        final Handler stopAnimationHandler = new Handler();
        stopAnimationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy nulls fogView, so a poll still pending after destruction stops here.
                if (fogView == null) {
                    return;
                }
                // The animation counts as done once its current drawable is its final frame; with
                // 5 frames, for example, it waits for frame index 4.
                if (animation.getCurrent() != animation.getFrame(
                    animation.getNumberOfFrames() - 1)) {
                    checkIfAnimationDone(animation, alpha);
                } else {
                    // Fog is drawn only if it is still on; if a clear happened in the meantime,
                    // only the background is removed.
                    if (isFog) {
                        fogView.drawFog(alpha);
                    }
                    fogView.setBackground(null);
                }
            }
        }, TIME_BETWEEN_CHECKS);
    }

    /**
     * <ul>
     * <li>called by OnResume in mirror activity
     * <li>Resume record thread and request breath capture
     * </ul>
     */
    public synchronized void onResume() {
        // The previous recorder is asked to stop, with a wait of up to JOIN_TIME ms, before a new
        // one opens the microphone.
        pauserecordThread();
        // A new thread is created each time because a Java thread cannot be started again after it
        // finishes.
        recordThread = new RecordThread(handler);
        if (!recordThread.isAlive()) {
            recordThread.start();
        }
    }

    private void pauserecordThread() {
        if (recordThread != null) {
            recordThread.pause();
            try {
                // Waits at most JOIN_TIME ms; the thread exits only after its current blocking
                // read returns.
                recordThread.join(JOIN_TIME);
            } catch (InterruptedException e) {
                Log.e(TAG, "wait record thread met InterruptedException");
            }
        }
    }

    /**
     * <ul>
     * <li>called by OnPause in mirror activity
     * <li>Pause recorder thread and set background fog
     * </ul>
     */
    public synchronized void onPause() {
        pauserecordThread();

        // check if fog view exists or not before operating fog view
        if (fogView != null) {
            // When fog is showing, leaving the screen plays the clearing animation, wipes the fog
            // and hides the view.
            if (isFog) {
                fogView.setBackgroundResource(R.drawable.ck_fog_2);
                final AnimationDrawable animation = (AnimationDrawable) fogView.getBackground();
                animation.start();
                fogView.drawFog(0);
                checkIfAnimationDone(animation, 0);
                setIsFog(false);
            }

            // Called whether or not fog was showing.
            fogView.realease();
        }
    }

    @Override
    public void onPaint() {
        // Records that the user has drawn on the fog, so onBackPressed clears it at once instead
        // of animating.
        isPanit = true;
        if (this.handler != null) {
            handler.sendEmptyMessage(MSG_THREE);
        }
    }

    /**
     * Returns false when no fog is shown, so the caller handles back as usual; otherwise it
     * consumes the press and clears the fog.
     */
    public boolean onBackPressed() {
        if (!isFog) {
            return false;
        }
        if (isPanit) {
            fogView.drawFog(0);
            fogView.setBackground(null);
            isPanit = false;
            setIsFog(false);
        } else {
            // With nothing painted, the ck_fog_2 animation plays while the fog bitmap is wiped
            // right away.
            fogView.setBackgroundResource(R.drawable.ck_fog_2);
            final AnimationDrawable animation = (AnimationDrawable) fogView.getBackground();
            animation.start();
            fogView.drawFog(0);
            checkIfAnimationDone(animation, 0);
            setIsFog(false);
        }
        return true;
    }

    /**
     * Set fog state and display flag
     *
     * @param isFog isFog
     */
    private void setIsFog(boolean isFog) {
        this.isFog = isFog;
        // The listener is told before visibility changes; it is null after onDestroy.
        if (effectListener != null) {
            effectListener.onEffect(this, isFog);
        }
        if (isFog) {
            fogView.setVisibility(View.VISIBLE);
        } else {
            fogView.setVisibility(View.GONE);
        }
    }

    /**
     * Handle the touch event
     *
     * @param ev touch event to forward to the fog view
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        if (fogView != null) {
            if (isEnable) {
                fogView.onTouchEventDelegate(ev);
            } else {
                // While disabled, a cancelled copy is sent instead so any gesture in progress
                // ends; the copy is recycled because obtain took it from the pool.
                MotionEvent newEv = MotionEvent.obtain(ev);
                newEv.setAction(MotionEvent.ACTION_CANCEL);
                fogView.onTouchEventDelegate(newEv);
                newEv.recycle();
            }
        }
    }

    public void onDestroy() {
        // Dropping the references lets checkIfAnimationDone and BlowHandler detect destruction
        // through a null fogView.
        layoutFogs = null;
        if (fogView != null) {
            fogView.setBackground(null);
        }
        fogView = null;
        effectListener = null;
    }

    public void enable(boolean pEnable) {
        // Wipes drawn fog and resets the flags; isFog is set directly, so there is no listener
        // call or visibility change here.
        isEnable = pEnable;
        fogView.drawFog(0);
        fogView.setBackground(null);
        isPanit = false;
        isFog = false;
    }

    public void show(boolean visiable) {
        if (layoutFogs != null) {
            layoutFogs.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives RecordThread's messages; every message is ignored while capture is disabled or
     * after onDestroy.
     */
    class BlowHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!isEnable || fogView == null) {
                return;
            }
            // What code 1 means a blow from RecordThread: it shows fog when none is shown and
            // clears it otherwise.
            if (msg.what == 1) {
                if (!isFog) {
                    setIsFog(true);
                    fogView.setBackgroundResource(R.drawable.ck_fog_1);
                    // If the resource is not an animation, the fog stays visible but no alpha
                    // draw, follow-up message or analytics event is scheduled.
                    if (!(fogView.getBackground() instanceof AnimationDrawable)) {
                        return;
                    }
                    AnimationDrawable animation = (AnimationDrawable) fogView.getBackground();
                    animation.start();
                    checkIfAnimationDone(animation, ALPHA_BASE);
                    Message newMsg = Message.obtain();
                    // With RecordThread's arg1 of 55 this gives 55 * 255 / 55 = 255; other values
                    // scale linearly, so 11 gives 51.
                    newMsg.arg1 = (int) (msg.arg1 * ALPHA_BASE / ALPHA_SPECIAL);
                    newMsg.what = MSG_TWO;
                    sendMessageDelayed(newMsg, DELAY_TIME);
                    CommonHiAnalyticToolsManager.getManager()
                            .dotEvent("3002", "10", "02", "02_01");
                } else {
                    // A second blow stops any running animation before the fog is wiped and
                    // hidden.
                    stopDrawable();
                    fogView.drawFog(0);
                    setIsFog(false);
                }
            }
        }


        /**
         * Stops the background animation if one is running; any exception is only logged.
         */
        private void stopDrawable() {
            try {
                Drawable drawable = fogView.getBackground();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, Util.getExceptionMessage(e));
            } catch (Exception e) {
                Log.e(TAG, "Stop drawable exception");
            }
        }
    }
}
