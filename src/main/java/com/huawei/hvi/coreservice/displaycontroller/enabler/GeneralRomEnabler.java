/*
 * Adapts business fold-screen listeners to the platform listener interfaces. Each wrapper logs the
 * incoming code, using a readable name from a lookup map, and then forwards the raw int to the
 * wrapped listener. Fold state arrives inside a Bundle under the "fold_state" key, while display
 * mode arrives as a plain int.
 */
package com.huawei.hvi.coreservice.displaycontroller.enabler;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.Map;

public class GeneralRomEnabler {
    private static final String TAG = "GeneralRomEnabler";

    private static final String FOLD_STATE_KEY = "fold_state";

    /**
     * Codes missing from these maps, such as DISPLAY_MODE_DEFAULT, are logged as "null".
     */
    private static final Map<Integer, String> FOLD_STATE_TO_STR = new HashMap<Integer, String>() {
        {
            put(IRomEnabler.FoldState.FOLD_STATE_UNKNOWN, "UNKNOWN");
            put(IRomEnabler.FoldState.FOLD_STATE_EXPAND, "EXPAND");
            put(IRomEnabler.FoldState.FOLD_STATE_FOLDED, "FOLDED");
            put(IRomEnabler.FoldState.FOLD_STATE_HALF_FOLDED, "HALF_FOLDED");
        }
    };

    private static final Map<Integer, String> DISPLAY_MODE_TO_STR = new HashMap<Integer, String>() {
        {
            put(IRomEnabler.DisplayMode.DISPLAY_MODE_UNKNOWN, "UNKNOWN");
            put(IRomEnabler.DisplayMode.DISPLAY_MODE_FULL, "FULL");
            put(IRomEnabler.DisplayMode.DISPLAY_MODE_MAIN, "MAIN");
            put(IRomEnabler.DisplayMode.DISPLAY_MODE_SUB, "SUB");
            put(IRomEnabler.DisplayMode.DISPLAY_MODE_COORDINATION, "COORDINATION");
        }
    };

    @Keep
    public class FwkDisplayModeListener implements IFoldScreenManager.FoldDisplayModeListener {
        private final IRomEnabler.DisplayModeListener listener;

        /**
         * The constructor is private, and as an inner class each instance is tied to a
         * GeneralRomEnabler. A null listener is accepted: changes are still logged but not
         * forwarded.
         */
        private FwkDisplayModeListener(IRomEnabler.DisplayModeListener listener) {
            this.listener = listener;
            if (listener == null) {
                Log.w(TAG, "DisplayModeListener param is nul");
            }
        }

        @Override
        public void onScreenDisplayModeChange(int displayMode) {
            Log.i(TAG, "display state change: " + DISPLAY_MODE_TO_STR.get(displayMode) + ", listener: " + listener);
            if (listener != null) {
                listener.onDisplayModeChange(displayMode);
            }
        }
    }

    /**
     * 折叠屏折叠状态监听器，将系统回调转发给业务监听器
     *
     */
    @Keep
    public class FwkFoldStateListener implements IFoldScreenManager.FoldableStateListener {
        private final IRomEnabler.FoldStateListener listener;

        private FwkFoldStateListener(IRomEnabler.FoldStateListener listener) {
            this.listener = listener;
            if (listener == null) {
                Log.w(TAG, "FoldStateListener param is nul");
            }
        }

        @Override
        public void onStateChange(Bundle bundle) {
            int foldState;

            // Without the key nothing is forwarded, so the business listener sees no change for
            // that callback.
            if (!bundle.containsKey(FOLD_STATE_KEY)) {
                Log.e(TAG, "foldState onStateChange NOT containsKey:" + FOLD_STATE_KEY);
                return;
            }

            foldState = bundle.getInt(FOLD_STATE_KEY);
            Log.i(TAG, "fold state change: " + FOLD_STATE_TO_STR.get(foldState));
            if (listener != null) {
                listener.onFoldStateChange(foldState);
            }
        }
    }
}
