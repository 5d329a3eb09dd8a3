/*
 * Shows a plan screen with a saying and a progress circle, and closes the host activity with
 * RESULT_CODE_OK one second after the circle reports that it has finished. The saying comes from
 * the plan JSON passed through newInstance and falls back to a string resource when it is empty.
 * The fragment is the circle's own listener: a start click starts the circle, and finish schedules
 * the delayed close.
 */
package com.huawei.fairypunchclock.view;

import android.annotation.SuppressLint;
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
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PlanBean;

public class MoisturizingPlanFragment extends Fragment implements SleepPlanCircle.OnClickListener {

    private static final String PLAN_ARGUMENT_KEY = "plan_argument_key";
    /**
     * Delay in milliseconds between the circle finishing and the activity closing.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Maximum set on the circle in onCreateView.
     */
    private static final int MAX_PROGRESS = 100;
    private String planJson;
    private String saying;
    private String prompt;
    private SleepPlanCircle sleepPlanCircle;

    public MoisturizingPlanFragment() {
    }

    public static MoisturizingPlanFragment newInstance(String planJson) {
        MoisturizingPlanFragment fragment = new MoisturizingPlanFragment();
        Bundle args = new Bundle();
        args.putString(PLAN_ARGUMENT_KEY, planJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planJson = getArguments().getString(PLAN_ARGUMENT_KEY);
            Gson gson = new Gson();
            // A null parse leaves saying null, and onCreateView then replaces it with the default
            // text.
            PlanBean stepInfo = gson.fromJson(planJson, PlanBean.class);
            if (stepInfo != null) {
                saying = stepInfo.getSaying();
                prompt = stepInfo.getPrompt();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moisturizing_plan, container, false);
        TextView tvSaying2 = view.findViewById(R.id.tv_saying);
        sleepPlanCircle = view.findViewById(R.id.sleepPlanCircle);
        sleepPlanCircle.setMaxProgress(MAX_PROGRESS);
        sleepPlanCircle.setOnClickListener(this);

        // Empty or missing text, whether from the JSON or from a failed parse, falls back to
        // sleep_says_str.
        if (TextUtils.isEmpty(saying)) {
            saying = getString(R.string.sleep_says_str);
        }
        if (!TextUtils.isEmpty(saying)) {
            tvSaying2.setText(saying);
        }
        return view;
    }


    private void finishActivity() {
        // The Handler posts to the calling thread's looper. The activity is fetched inside the
        // runnable, so the null check skips closing when the fragment has been detached during the
        // delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setResult(PunchClockConstants.RESULT_CODE_OK);
                    activity.finish();
                }
            }
        }, DELAY_TIME);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startClick() {
        sleepPlanCircle.start();
    }

    @Override
    public void finish() {
        finishActivity();
    }
}
