/*
 * Native middle page for a plan: it parses the plan JSON from its intent and loads the sleep, mask
 * or moisturizing fragment that matches planFlag. It has two entry points. One starts it for a
 * result from an activity with the start flag false; the other starts it from the application
 * context in a new task with the flag true, and only the mask fragment receives that flag.
 * PunchClockManager's plan-mid-finish state is set false on create and true on the back button,
 * system back and destroy.
 */
package com.huawei.fairypunchclock.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PlanBean;

import org.apache.commons.text.StringEscapeUtils;

/**
 * <其他计划中间页>.
 */
public class PunchPlanMidActivity extends FairyBaseActivity implements View.OnClickListener {
    /**
     * Boolean extra: true only when launched through startActivity, false through
     * startActivityForResult.
     */
    private static final String INTENT_KEY_START_ACTIVITY = "intent_key_start_activity";
    private static final String INTENT_KEY_ARGUMENT = "intent_key_argument";
    /**
     * Request code for the caller; PunchClockWebActivity's onActivityResult checks only the result
     * code.
     */
    private static final int REQUEST_CODE = 101;
    private TextView tvtTitle;

    /**
     * <启动中间页>.
     *
     * @param activity   启动页面
     * @param planString plan json
     */
    public static void startActivityForResult(Activity activity, String planString) {
        Intent intent = new Intent(activity, PunchPlanMidActivity.class);
        intent.putExtra(INTENT_KEY_ARGUMENT, planString);
        intent.putExtra(INTENT_KEY_START_ACTIVITY, false);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * <启动中间页>.
     *
     * @param planString plan json
     */
    public static void startActivity(String planString) {
        Context context = FairyBaseApplication.getContext();
        Intent intent = new Intent(context, PunchPlanMidActivity.class);
        intent.putExtra(INTENT_KEY_ARGUMENT, planString);
        intent.putExtra(INTENT_KEY_START_ACTIVITY, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("PunchPlanMidActivity", "onCreate() enter...");
        FairyApiUtil.setStatusBarDark(PunchPlanMidActivity.this);
        setContentView(R.layout.punch_activity_plan_mid);
        // Marked as open before the views and fragment are set up.
        PunchClockManager.getInstance().setPlanMidActivityFinish(false);
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.api_title_back);
        ivBack.setOnClickListener(this);
        tvtTitle = findViewById(R.id.api_custom_title);
    }

    /**
     * A null intent or an unparsable plan returns before the title is set. Plan types other than
     * sleep, mask and moisturizing are logged and load no fragment, though the title is still set.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String planJson = intent.getStringExtra(INTENT_KEY_ARGUMENT);
        boolean flag = intent.getBooleanExtra(INTENT_KEY_START_ACTIVITY, false);
        Gson gson = new Gson();
        String escapedJson = StringEscapeUtils.escapeJson(planJson);
        PlanBean planBean = gson.fromJson(StringEscapeUtils.unescapeJson(escapedJson),
                PlanBean.class);
        if (planBean == null) {
            return;
        }
        int planFlag = planBean.getPlanFlag();
        Fragment fragment = null;
        if (PunchClockConstants.USER_PLAN_TYPE_SLEEP == planFlag) {
            fragment = SleepPlanFragment.newInstance(planJson);
        } else if (PunchClockConstants.USER_PLAN_TYPE_MASK == planFlag) {
            fragment = FacialPlanFragment.newInstance(planJson, flag);
        } else if (PunchClockConstants.USER_PLAN_TYPE_MOISTURIZING == planFlag) {
            fragment = MoisturizingPlanFragment.newInstance(planJson);
        } else {
            LogUtil.e("PunchPlanMidActivity", "planFlag " + planFlag);
        }
        loadFragment(fragment);
        if (!TextUtils.isEmpty(planBean.getTitle())) {
            tvtTitle.setText(planBean.getTitle());
        }
    }

    /**
     * A null fragment is ignored; otherwise it replaces whatever fragment layout_plan currently
     * holds.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_plan, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.api_title_back) {
            PunchClockManager.getInstance().setPlanMidActivityFinish(true);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        PunchClockManager.getInstance().setPlanMidActivityFinish(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        PunchClockManager.getInstance().setPlanMidActivityFinish(true);
        super.onDestroy();
    }
}
