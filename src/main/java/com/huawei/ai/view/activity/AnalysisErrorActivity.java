/*
 * Both buttons and the back key go through close. close always returns RESULT_OK and carries the
 * choice in the restart_camera extra, so the caller reads the extra, not the result code.
 */
package com.huawei.ai.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.ai.R;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.hvi.foundation.log.Logger;

/**
 * Shown when the analysis ends without a result. The answer goes back to AnalysisActivity
 * (request 17): "restart_camera" true when the user tests again, false when leaving.
 */
public class AnalysisErrorActivity extends BaseActivity {
    private static final String TAG = "AnalysisErrorActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_error);
        findViewById(R.id.iv_exit_error).setOnClickListener(view -> close(false));
        findViewById(R.id.tv_tryagain).setOnClickListener(view -> close(true));
    }

    @Override
    public void onBackPressed() {
        // Back counts as leaving. Without this override the caller would get RESULT_CANCELED and
        // no extra.
        close(false);
    }

    private void close(boolean restartCamera) {
        Logger.i(TAG, "close, restart camera " + restartCamera);
        Intent data = new Intent();
        data.putExtra("restart_camera", restartCamera);
        setResult(RESULT_OK, data);
        finish();
    }
}
