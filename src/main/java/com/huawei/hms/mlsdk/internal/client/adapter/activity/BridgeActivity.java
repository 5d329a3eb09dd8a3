/*
 * Translucent, untitled activity that launches the intent passed to it under
 * "module_download_activity" and waits for its result. It then logs the request code, the result
 * code and the "kit_update_result" extra, and closes itself.
 */
package com.huawei.hms.mlsdk.internal.client.adapter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.ml.common.utils.SmartLog;

public class BridgeActivity extends Activity {
    private static final String TAG = BridgeActivity.class.getSimpleName();

    private static final int RESULT_SUCCESS = -1;

    private static final int RESULT_FAILED = 0;

    private static final int KIT_UPDATE_RESULT_SUCCESS = 1;

    private static final int KIT_UPDATE_RESULT_FAILED = 0;

    private static final int KIT_UPDATE_RESULT_UPDATE_LATER = 2;

    private static final int KIT_UPDATE_RESULT_CANCELED = 3;

    private static final int BRIDGE_REQUEST_CODE = 2084;

    private void initialActivityFeature() {
        // Window setup runs in onCreate before any content is set, because requestWindowFeature
        // must be called before content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void startModuleDownloadActivity() {
        Intent moduleDownloadIntent = null;
        try {
            // A failure reading the extra leaves the intent null. Nothing is launched, so
            // onActivityResult never runs and finish is not called here.
            moduleDownloadIntent = (Intent)getIntent().getParcelableExtra("module_download_activity");
        } catch (Exception e) {
            SmartLog.e(TAG, "startModuleDownloadActivity failed");
        }

        if (moduleDownloadIntent != null) {
            startActivityForResult(moduleDownloadIntent, BRIDGE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent is logged as -1. The codes are only logged and not passed back,
        // and the activity finishes whatever their values.
        int kitDownloadResult = data != null ? data.getIntExtra("kit_update_result", -1) : -1;
        SmartLog.w(TAG, "requestCode = " + requestCode);
        SmartLog.w(TAG, "resultCode = " + resultCode);
        SmartLog.w(TAG, "kitUpdateResult = " + kitDownloadResult);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialActivityFeature();
        startModuleDownloadActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
