/*
 * Tracks whether a page fragment inside a ViewPager is showing and reports each change through
 * onFragmentVisibleChange, so subclasses can defer loading until they are seen. onCreate resets
 * both flags, setUserVisibleHint reports visible or hidden once the view field is set, and
 * onViewCreated reports a first visible state that was already true before any hint call got past
 * the view check.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带有Fragment懒加载功能的基类。
 * 加载使用ViewPager + Fragment的组合开发时，如果根据性能需要，使用到了Fragment懒加载功能时，
 * Fragment类可以继承自本类。
 */
public class BaseResultFragment extends BaseFragment {
    private static final String TAG = "BaseResultFragment";
    protected View view;
    /**
     * isExist records that setUserVisibleHint has run past the view check, so onViewCreated does
     * not report again; isShow records that visible was the last state reported.
     */
    private boolean isExist, isShow;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints are ignored while the view field is null, so no change is reported then.
        if (view==null){
            return;
        }
        isExist=true;
        if (isVisibleToUser){
            onFragmentVisibleChange(true);
            isShow = true;
        }else {
            // Hidden is reported only after a visible report, so a page that was never shown gets
            // no hidden call.
            if (isShow){
                onFragmentVisibleChange(false);
                isShow = false;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isExist&&getUserVisibleHint()){
            onFragmentVisibleChange(true);
            isShow=true;
        }
    }
    /**
     * 初始化Fragment中相应数值，当Fragment的onCreate方法被调用时，进行此操作
     */
    private void initVariable(){
        isExist=false;
        isShow=false;
    }

    /**
     * Fragment可见状态发生改变时，此方法会被调用。
     * 对于使用了fragment懒加载技术的fragment页面对应的界面中的内容，我们需要在此种方法中执行，
     * 比如说网络请求更新界面数据等操作，我们应确保在可见状态改变时，进行对应的页面更新。
     * @param isVisible true表示页面可见，false表示页面不可见。
     */
    protected void onFragmentVisibleChange(boolean isVisible){

    }
}
