/*
 * Host activity opened with a "type" extra. For a level upgrade it shows
 * ExpLevelUpgradeDialogFragment and closes itself when that dialog reports "exit". It also
 * finishes on MyDialogFragment's confirm, sending a tracking event first. For the other known type
 * it only logs, and any other value finishes it at once.
 */
package com.huawei.fairyapi.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.interfaces.OnDialogClickListener;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.view.MyDialogFragment;

/**
 * 窗口升级activity
 */
public class ExperienceActivity extends FairyBaseActivity
        implements OnDialogClickListener, MyDialogFragment.OnDialogClick {

    private static final String TAG = "ExperienceActivity";
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        // 设置状态栏文字为深色
        AppUtil.setStatusBarDark(ExperienceActivity.this);

        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent, mType stays 0 and the activity remains open with only its layout.
            return;
        }
        // A missing extra gives 0, which matches neither constant and falls through to finish().
        mType = intent.getIntExtra("type", 0);
        if (mType == ExperienceConstant.EXPERIENCE_LEVEL_UPGRADE) {
            // On recreation the fragment manager restores the existing dialog, so showing again
            // would add a second copy; only the listener is reattached.
            if (savedInstanceState == null) {
                showUpgradeDialog();
            } else if (getFragmentManager().findFragmentByTag("dialogFragment")
                    instanceof ExpLevelUpgradeDialogFragment) {
                ((ExpLevelUpgradeDialogFragment) getFragmentManager().findFragmentByTag("dialogFragment"))
                        .setOnDialogClickListener(this);
            }
        } else if (mType == ExperienceConstant.EXPERIENCE_BIG_INCREASE) {
            LogUtil.i(TAG, "onCreate: ");
        } else {
            finish();
        }
    }

    /**
     * 显示等级提升
     */
    private void showUpgradeDialog() {
        // Action 1 records that the upgrade dialog was shown.
        int taskId = 234881032;
        HwApiManager.getInstance().biTracking(taskId, 1, "", "");

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String level = intent.getStringExtra(ExperienceConstant.LEVEL);
        ExpLevelUpgradeDialogFragment expLevelUpgradeDialogFragment = ExpLevelUpgradeDialogFragment.newInstance(level);
        expLevelUpgradeDialogFragment.setOnDialogClickListener(this);
        expLevelUpgradeDialogFragment.show(getFragmentManager(), "dialogFragment");
        // show() only commits a transaction, so the dialog is built later and still picks up this
        // non-cancelable flag. Back and outside taps then cannot close it.
        expLevelUpgradeDialogFragment.setCancelable(false);
    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onDialogClickListener(String s) {
        // Only "exit" ends the activity; any other string is ignored.
        if (s.equals("exit")) {
            finish();
        }
    }


    @Override
    public void onCancelTextViewClick() {
    }

    @Override
    public void onConfirmTextViewClick() {
        int taskId = 234881032;
        // Action 2 records the confirm tap before the activity closes.
        HwApiManager.getInstance().biTracking(taskId, 2, "", "");
        finish();
    }

}
