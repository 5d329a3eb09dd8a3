/*
 * Asks whether the face in the photo wears makeup and routes the answer onward. The static start
 * passes the self-or-other choice as an extra and closes the caller. onCreate wires the
 * AiSkinStateView callback. onSkinState stores the answer through CommonUtil.setLastDetectCount,
 * opens either a personal info page or the analysis page, and then finishes itself.
 */
package com.huawei.ai.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.ai.R;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.view.AiSkinStateView;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;
import unnamed.EventTracker;
import unnamed.FeatureSwitch;
import unnamed.GenderProvider;

/**
 * Makeup question shown after the photo is taken (camera or stored photo): the answer is kept as
 * the test's make_up value, then the personal info page opens when sex and birth year are unknown,
 * else the analysis starts.
 */
public class SkinMakeupActivity extends BaseActivity {
    private static final String TAG = "SkinMakeupActivity";

    /**
     * Enter the makeup page; the capturing page closes, its picture taken
     *
     * @param activity the capturing page
     * @param isSelfType true when the user tests their own face, false when testing someone else
     */
    public static void start(Activity activity, boolean isSelfType) {
        // The caller is finished right after this launch, so the capture page does not stay in the
        // back stack.
        Intent intent = new SafeIntent(new Intent(activity, SkinMakeupActivity.class));
        intent.putExtra("isSelfType", isSelfType);
        ActivityUtils.safeStartActivity(activity, intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_makeup);
        // 19: makeup advice
        EventTracker.getInstance().setState(19);
        AiSkinStateView stateView = findViewById(R.id.skin_state_ai);
        // In the shown code, onSkinState is reached only through this callback.
        stateView.setSkinStateCallback(this::onSkinState);
    }

    private void onSkinState(int state) {
        Logger.i(TAG, "makeup state " + state);
        // 0 no makeup, 1 makeup: stored as the make_up value of this test's result
        CommonUtil.setLastDetectCount(state);
        // The extra defaults to true, so an intent without it counts as a self test and isOther is
        // false.
        boolean isOther = !new SafeIntent(getIntent()).getBooleanExtra("isSelfType", true);
        // Personal info is asked only when the sex is -1 and the tracker holds no person info. If
        // either of these is known, the flow goes straight to the analysis.
        if (GenderProvider.getUserSex() == -1 && !EventTracker.getInstance().hasPersonInfo()) {
            Logger.i(TAG, "makeup NEXT to person info");
            // The coexpression page is given isOther, while the other personal info page always
            // gets false.
            if (FeatureSwitch.isCoexpressionEnabled()) {
                AISkinPersonalInfoCoexActivity.startCoexPersonalInfo(this, isOther);
            } else {
                AISkinPersonalInfoActivity.startPersonalInfo(this, false);
            }
        } else {
            Logger.i(TAG, "makeup NEXT to analysis");
            // The analysis page is opened first. Then the test service is started with the
            // tracker's timestamp and the isOther flag.
            ActivityUtils.safeStartActivity(this, new SafeIntent(new Intent(this, AnalysisActivity.class)));
            ImageDataProcessService.startSkinTest(AppContext.getContext(),
                EventTracker.getInstance().getTimestamp(), isOther);
        }
        // Every branch reaches this finish, so this page never stays under the next one.
        finish();
    }
}
