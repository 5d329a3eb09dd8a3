/*
 * Shows a tutorial list dialog with a back bar, an entry that opens a nested guide-course dialog,
 * and an entry that launches a separate activity named by a class-name string. The layout is
 * inflated in onCreateView, and onViewCreated then sets visibility and click handlers. onStart and
 * onConfigurationChanged both call updateWindowLayout, so the base class's window layout is
 * applied when the dialog first shows and again after every configuration change. Each click
 * handler ends by reporting the clicked view to the analytics click instrumentation.
 */
package com.huawei.commonlib.view.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.view.NavigationBarView;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ActivityUtils;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.AbSwitchHelper;

/**
 * 镜像 课程列表页
 */
public class MirrorCourseListDialogFragment extends BaseDialogFragment {
    public static final String TAG = "MirrorCourseListDialogFragment";
    /**
     * Fully qualified class name used to build an explicit ComponentName at run time; if no such
     * activity exists in the app, the start call throws ActivityNotFoundException, which
     * safeStartActivity catches and turns into a logged false return.
     */
    public static final String PRECISE_TEST_ACTIVITY = "com.huawei.ai.view.activity.PreciseTestActivity";

    public static MirrorCourseListDialogFragment newInstance() {
        return new MirrorCourseListDialogFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_mirror_course_list, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart");
        updateWindowLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i(TAG, "onViewCreated");
        NavigationBarView navigationBarView = view.findViewById(R.id.navigation_bar);
        final View viewAi = view.findViewById(R.id.rl_ai_skin_layout);
        final View lineMirrorTutorial = view.findViewById(R.id.line_mirror_divider);
        // The AI entry and its divider share one flag, so the divider never shows without the
        // entry; both appear only when no user is logged in and the switch check returns true.
        boolean isUnAuth = !AuthorizeManager.getInstance().isLoggedIn() && AbSwitchHelper.isSwitchOn(true);
        viewAi.setVisibility(isUnAuth ? View.VISIBLE : View.GONE);
        lineMirrorTutorial.setVisibility(isUnAuth ? View.VISIBLE : View.GONE);
        navigationBarView.setBackTitle(getString(R.string.using_tutorials));
        // Back only dismisses this dialog, because the tutorial list is a dialog fragment layered
        // over the host screen.
        navigationBarView.setOnBackClickListener(v -> {
            dismiss();
            ViewClickInstrumentation.clickOnView(v);
        });
        view.findViewById(R.id.rl_mirror_layout).setOnClickListener(v -> {
            // The guide dialog goes into the child fragment manager, so it belongs to this dialog
            // and is removed along with it.
            MirrorGuideCourseDialogFragment.newInstance(true)
                    .show(getChildFragmentManager(), MirrorGuideCourseDialogFragment.class.getSimpleName());
            ViewClickInstrumentation.clickOnView(v);
        });
        viewAi.setOnClickListener(v -> {
            // Passing getActivity() as the context means safeStartActivity adds no NEW_TASK flag,
            // so the test activity opens in the current task.
            Intent intent = new SafeIntent(new Intent());
            intent.setComponent(new ComponentName(getActivity(), PRECISE_TEST_ACTIVITY));
            ActivityUtils.safeStartActivity(getActivity(), intent);
            ViewClickInstrumentation.clickOnView(v);
        });
    }


}
