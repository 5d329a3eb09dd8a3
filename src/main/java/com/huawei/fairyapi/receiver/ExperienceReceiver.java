/*
 * Broadcast receiver for the experience module's answers. It parses the JSON in the broadcast data
 * into an ExperienceBean and starts ExperienceActivity with the new level only when the answer has
 * the level-up show type.
 */
package com.huawei.fairyapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.dg.exp.ExperienceBean;
import com.huawei.dg.exp.ParamsAndConstants;

/**
 * Receives the experience module's answer to each scored action and opens the level-up window when the action
 * crossed into a new level.
 */
public class ExperienceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(ParamsAndConstants.KEY_BROADCAST_DATA);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // An action without a rule earns nothing: its answer is the JSON text "null".
        ExperienceBean bean = new Gson().fromJson(data, ExperienceBean.class);
        // Answers of any other show type, and the parsed null, are ignored here.
        if (bean == null || bean.getType() != ParamsAndConstants.SHOW_TYPE_03) {
            return;
        }
        // The receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent upgrade = new Intent(context, ExperienceActivity.class)
                .putExtra(ExperienceConstant.TYPE, ExperienceConstant.EXPERIENCE_LEVEL_UPGRADE)
                .putExtra(ExperienceConstant.LEVEL, bean.getCurrentLevel())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(upgrade);
    }
}
