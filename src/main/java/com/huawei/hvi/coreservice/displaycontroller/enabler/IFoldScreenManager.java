/*
 * Contract for registering fold-state and display-mode listeners with a fold-screen manager, each
 * registration returning an int result. Fold state is delivered as a Bundle and display mode as an
 * int.
 */
package com.huawei.hvi.coreservice.displaycontroller.enabler;

import android.os.Bundle;

public interface IFoldScreenManager {

    boolean checkHwFoldScreenManagerExisted();

    /**
     * 注册折叠状态监听器，观察FoldStateMode的变化
     *
     * @param listener 折叠状态监听器
     * @return 注册结果
     */
    int registerFoldState(FoldableStateListener listener);

    /**
     * 注册折叠屏显示状态监听器，观察FoldDisplayMode的变化
     *
     * @param listener 显示状态监听器
     * @return 注册结果
     */
    int registerDisplayMode(FoldDisplayModeListener listener);

    /**
     * 折叠屏折叠状态监听器，对应FoldStateMode的变化
     */
    interface FoldableStateListener {
        /**
         * GeneralRomEnabler reads the state as an int stored under the "fold_state" key of this
         * bundle.
         */
        void onStateChange(Bundle foldState);
    }

    /**
     * 折叠屏显示状态监听器，对应FoldDisplayMode的变化
     */
    interface FoldDisplayModeListener {
        void onScreenDisplayModeChange(int displayMode);
    }
}
