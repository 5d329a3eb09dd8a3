/*
 * Watches the phone call state and passes ring, off-hook and hang-up events to registered
 * listeners. The class is itself the PhoneStateListener. onResume registers it with
 * TelephonyManager for call-state changes, onPause unregisters it, and onDestroy drops the manager
 * and all listeners. A hang-up is reported only when the idle state follows a ring or off-hook
 * that was seen first. isInCall queries the manager directly and does not depend on callbacks.
 */
package com.huawei.mirror.control;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneStateController extends PhoneStateListener {

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while a notify loop runs; the
     * loop goes over a snapshot, and no ConcurrentModificationException is thrown.
     */
    private List<OnPhoneStateChangedListener> phoneStateChangeListener =
            new CopyOnWriteArrayList<OnPhoneStateChangedListener>();

    private TelephonyManager telephonyManager;

    /**
     * Set by ringing or off-hook and cleared by idle, so an idle report with no call before it
     * produces no onHangup.
     */
    private boolean isNeedNotifyPhoneHangup = false;

    public PhoneStateController(@NonNull Activity activity) {
        // If the service is not a TelephonyManager, the field stays null and isInCall returns
        // false.
        if (activity.getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // Example: an incoming call gives RINGING (onCallRing), then OFFHOOK when answered
        // (onCallHook), then IDLE when it ends (one onHangup, after which the flag resets).
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (isNeedNotifyPhoneHangup) {
                    notifyPhoneHangup();
                }
                isNeedNotifyPhoneHangup = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                isNeedNotifyPhoneHangup = true;
                notifyPhoneCallHook();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                isNeedNotifyPhoneHangup = true;
                notifyPhoneCallRing();
                break;
            default:
                break;
        }
    }

    private void notifyPhoneCallRing() {
        if (phoneStateChangeListener == null) {
            return;
        }
        for (OnPhoneStateChangedListener changeListener : phoneStateChangeListener) {
            changeListener.onCallRing();
        }
    }

    private void notifyPhoneCallHook() {
        if (phoneStateChangeListener == null) {
            return;
        }
        for (OnPhoneStateChangedListener changeListener : phoneStateChangeListener) {
            changeListener.onCallHook();
        }

    }

    private void notifyPhoneHangup() {
        if (phoneStateChangeListener == null) {
            return;
        }
        for (OnPhoneStateChangedListener changeListener : phoneStateChangeListener) {
            changeListener.onHangup();
        }
    }

    public void addPhoneStateListener(OnPhoneStateChangedListener stateChangedListener) {
        phoneStateChangeListener.add(stateChangedListener);
    }

    public void removePhoneStateListener(OnPhoneStateChangedListener stateChangedListener) {
        phoneStateChangeListener.remove(stateChangedListener);
    }

    public void onResume() {
        // Registration and unregistration are paired in onResume and onPause, so call-state
        // callbacks arrive only while the screen is resumed.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void onPause() {
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Clearing the list removes every listener, so none receive events afterwards, even if the
     * object is still registered.
     */
    public void onDestroy() {
        telephonyManager = null;
        phoneStateChangeListener.clear();
    }

    public boolean isInCall(Context context) {
        if (telephonyManager == null) {
            return false;
        }
        int callState = telephonyManager.getCallState();
        // Ringing counts as being in a call as well as an active off-hook call.
        return callState == TelephonyManager.CALL_STATE_OFFHOOK ||
                callState == TelephonyManager.CALL_STATE_RINGING;
    }

    public interface OnPhoneStateChangedListener {

        void onCallRing();

        void onCallHook();

        void onHangup();
    }
}
