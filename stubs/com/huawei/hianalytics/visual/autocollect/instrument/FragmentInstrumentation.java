// Stand-in for the HiAnalytics SDK's fragment page instrumentation hook: records nothing.
package com.huawei.hianalytics.visual.autocollect.instrument;

import android.os.Bundle;
import android.view.View;

public final class FragmentInstrumentation {
    private FragmentInstrumentation() {
    }

    public static void onViewCreatedByFragment(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void onResumeByFragment(Object fragment) {
    }

    public static void onPauseByFragment(Object fragment) {
    }

    public static void onHiddenChangedByFragment(Object fragment, boolean hidden) {
    }

    public static void setUserVisibleHintByFragment(Object fragment, boolean isVisibleToUser) {
    }
}
