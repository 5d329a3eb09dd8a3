/*
 * Template base fragment for the FAQ screens: onCreateView inflates the subclass layout and calls
 * initView, initData and initListeners in that order before returning the root view. The Activity
 * received in onAttach is kept as a fallback for getHostActivity, which onDestroy uses to cancel
 * pending submissions through the SDK. The visibility and lifecycle overrides call super first and
 * then forward the event to the analytics FragmentInstrumentation.
 */
package com.huawei.phoneservice.faq;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public abstract class BaseFaqFragment extends Fragment {
    protected View contentView;

    /**
     * 所属的 Activity，getActivity 为空时备用
     */
    private Activity attachedActivity;

    /**
     * getLayoutId
     *
     * @return 布局文件Id
     */
    public abstract int getLayoutId();

    /**
     * initView
     *
     * @param view 布局
     */
    public abstract void initView(View view);

    /**
     * Called from onCreateView after initView and initData, so views and loaded data already exist
     * when listeners are attached.
     */
    public abstract void initListeners();

    /**
     * Called from onCreateView after initView and before initListeners.
     */
    public abstract void initData();

    /**
     * getActivity 为空时返回 onAttach 时保存的 Activity
     *
     * @return Activity实例，可能为空
     */
    public Activity getHostActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        // Falls back to the Activity stored in onAttach; returns null if onAttach has not run yet.
        return attachedActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 暂存 onAttach 传入的 activity
        attachedActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        initView(contentView);
        initData();
        initListeners();
        // A returned view must have no parent because the fragment manager adds it to the
        // container itself; inflating with attachToRoot false leaves it unattached, and this check
        // detaches it if the init hooks attached it elsewhere.
        if (contentView != null) {
            // 从原父布局中移除
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Passes getHostActivity so the Activity stored in onAttach is used when getActivity
        // returns null.
        FaqSdk.getISdk().canceledSubmit(getHostActivity());
        super.onDestroy();
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean paramBoolean) {
        super.onHiddenChanged(paramBoolean);
        FragmentInstrumentation.onHiddenChangedByFragment(this, paramBoolean);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        FragmentInstrumentation.onViewCreatedByFragment(this, paramView, paramBundle);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, paramBoolean);
    }
}
