/*
 * Shows the current time, a randomly picked saying and a prompt around a SleepPlanCircle. Tapping
 * the circle starts its fill, and when it finishes the hosting PunchPlanMidActivity receives
 * RESULT_CODE_OK and closes after a 2 s delay. The prompt comes from a PlanBean parsed from the
 * JSON argument, with a string resource as fallback. The saying parsed from the bean is replaced
 * by a random pick from a resource array. A time-tick receiver registered in onActivityCreated and
 * unregistered in onDestroy keeps the clock text current.
 */
package com.huawei.fairypunchclock.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PlanBean;

import java.security.SecureRandom;
import java.util.Calendar;

public class SleepPlanFragment extends Fragment implements SleepPlanCircle.OnClickListener {


    /**
     * Milliseconds between the ring finishing and the activity closing.
     */
    private static final int DELAY_TIME = 2000;
    private static final String PLAN_ARGUMENT_KEY = "plan_argument_key";
    /**
     * With the circle's 10 ms step this gives about one second of fill.
     */
    private static final int MAX_PROGRESS = 100;

    private SleepPlanCircle sleepPlanCircle;
    private TextView tvTime;
    private String[] sayings = new String[0];
    private String saying;
    private String prompt;
    private DateReceiver mDateReceiver;

    public static SleepPlanFragment newInstance(String argument) {
        SleepPlanFragment fragment = new SleepPlanFragment();
        Bundle args = new Bundle();
        args.putString(PLAN_ARGUMENT_KEY, argument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sayings = getResources().getStringArray(R.array.sleep_plan_sayings);
        if (getArguments() != null) {
            String argument = getArguments().getString(PLAN_ARGUMENT_KEY);
            Gson gson = new Gson();
            // A null or missing argument makes Gson return null, so saying and prompt stay null
            // and onCreateView falls back to the defaults.
            PlanBean planBean = gson.fromJson(argument, PlanBean.class);
            if (planBean != null) {
                saying = planBean.getSaying();
                prompt = planBean.getPrompt();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_plan, container, false);
        tvTime = view.findViewById(R.id.tv_time);
        sleepPlanCircle = view.findViewById(R.id.sleepPlanCircle);
        sleepPlanCircle.setMaxProgress(MAX_PROGRESS);
        sleepPlanCircle.setOnClickListener(this);
        if (!TextUtils.isEmpty(getCurrentTime())) {
            tvTime.setText(getCurrentTime());
        }
        SecureRandom rand = new SecureRandom();
        // nextInt returns an index from 0 to length - 1, so a five-entry array yields 0 to 4.
        int i = rand.nextInt(sayings.length);
        saying = sayings[i];
        TextView tvSaying = view.findViewById(R.id.tv_saying);
        if (!TextUtils.isEmpty(saying)) {
            tvSaying.setText(sayings[i]);
        }
        TextView tvPrompt = view.findViewById(R.id.tv_prompt);
        if (!TextUtils.isEmpty(prompt)) {
            tvPrompt.setText(prompt);
        } else {
            // The fallback text is used when the plan gives no prompt or an empty one.
            tvPrompt.setText(getString(R.string.sleep_proper_times));
        }
        return view;
    }

    @Override
    public void startClick() {
        sleepPlanCircle.start();
    }

    @Override
    public void finish() {
        finishActivity();
    }
    private void finishActivity() {
        // Runs on the main thread, because finish is called from the circle's runnable on the main
        // looper. If the fragment is detached, or its host is not a PunchPlanMidActivity, the
        // posted task does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity instanceof PunchPlanMidActivity){
                    PunchPlanMidActivity midActivity = (PunchPlanMidActivity) activity;
                    midActivity.setResult(PunchClockConstants.RESULT_CODE_OK);
                    midActivity.finish();
                }
            }
        }, DELAY_TIME);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //创建广播接收者对象
        mDateReceiver = new DateReceiver();
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加动作，监听时间的改变
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // The receiver is registered only with an attached activity; onDestroy unregisters the
        // same instance through the same helper.
        if (getActivity() != null) {
            //注册广播
            BroadcastManagerUtil.registerReceiver(getActivity(), mDateReceiver, intentFilter);
        }
    }

    private class DateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, so the shown time can lag the real clock by
            // up to a minute.
            String currentTime = getCurrentTime();
            if(!TextUtils.isEmpty(currentTime)){
                tvTime.setText(currentTime);
            }
        }
    }

    @NonNull
    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Uses the 24-hour field and pads single digits with a zero, so 7:05 is shown as "07 :
        // 05".
        String hourStr = (hour < 10 ? "0" : "") + hour;
        String minStr = (minute < 10 ? "0" : "") + minute;
        return hourStr + " : " + minStr;
    }

    @Override
    public void onDestroy() {
        // Must get the same mDateReceiver instance that was registered.
        if (getActivity() != null) {
            BroadcastManagerUtil.unregisterReceiver(getActivity(), mDateReceiver);
        }
        super.onDestroy();
    }
}
