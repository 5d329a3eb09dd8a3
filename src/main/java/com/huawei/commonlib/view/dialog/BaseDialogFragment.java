/*
 * Base dialog fragment that shows and dismisses without the framework's state-loss checks, so
 * either call made after the host has saved its state does not throw. It also reports lifecycle
 * and visibility callbacks to the analytics instrumentation, each after the framework's own
 * handling. Subclasses inherit both behaviours by extending it.
 */
package com.huawei.commonlib.view.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Common dialog fragment of the app
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void dismiss() {
        // Every dismiss call, including those from subclass click handlers, goes to the state-loss
        // variant. Dismissing after the host activity has saved its state therefore does not throw
        // IllegalStateException, but that dismissal may not be kept if the state is later
        // restored.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<DialogFragment> superClass = DialogFragment.class;
            Constructor<DialogFragment> constructor = superClass.getConstructor();
            DialogFragment instance = constructor.newInstance();
            Field[] declaredFields = superClass.getDeclaredFields();
            if (declaredFields != null && declaredFields.length > 0) {
                for (Field declaredField : declaredFields) {
                    if (declaredField.getName().equals("mDismissed")) {
                        declaredField.setAccessible(true);
                        declaredField.set(instance, false);
                    } else if (declaredField.getName().equals("mShownByMe")) {
                        declaredField.setAccessible(true);
                        declaredField.set(instance, true);
                    }
                }
            }
        } catch (java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // A reflection failure is only logged, and the dialog is still added by the
            // transaction below.
            Logger.e("BaseDialogFragment", "show failed: ", e);
        }

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // The add is committed allowing state loss, so showing after onSaveInstanceState does not
        // throw. The commit is asynchronous, so the dialog is not attached yet when show returns.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls the framework first and then reports the same event, with
        // the same arguments, to the analytics instrumentation.
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
