package com.huawei.hvi.coreservice.displaycontroller.enabler;

import android.app.Activity;
import android.content.Context;

/**
 * ROM级别的接口目标抽象
 *
 */
public interface IRomEnabler {

    /**
     * 获取折叠类型的描述
     *
     * @param foldStatusCode 折叠类型
     * @return 描述
     */
    String getFoldStateDesc(int foldStatusCode);

    /**
     * 获取当前折叠类型
     *
     * @return 当前折叠类型
     */
    int getCurrentFoldState();

    /**
     * 获取显示类型的描述
     *
     * @param displayModeCode 显示类型
     * @return 描述
     */
    String getDisplayModeDesc(int displayModeCode);

    /**
     * 获取当前显示类型
     *
     * @return 获取当前显示类型
     */
    int getCurrentDisplayMode();

    /**
     * 设置展开或折叠状态
     *
     * @param ctx           开关控制的key，用于识别是界面主体对象.即activity
     * @param fullScreenHit 填入{@link DisplayMode},展开对应的填入{@link DisplayMode#DISPLAY_MODE_FULL}，
     *                      折叠对应填入{@link DisplayMode#DISPLAY_MODE_MAIN}
     * @return true，如果操作切换成功
     */
    boolean setDisplayMode(Context ctx, int fullScreenHit);

    /**
     * 启动协同模式.
     * 调用后，activity会被重启
     *
     * @param ctx         当前的activity或者其他的上下文
     * @param outerCls    在外侧显示的activity class（一般仅有一个activity，可忽略）
     * @param displayCtrl 调用的时候释放的标签
     * @return true，启动成功
     */
    boolean enterCoordinationMode(Context ctx, Class<? extends Activity> outerCls, String displayCtrl);

    /**
     * 内侧重启activity，一般指全屏打开
     *
     * @param ctx         当前的activity或者其他的上下文
     * @param cls         内屏显示activity class
     * @param displayCtrl 调用的时候标签
     */
    void startInnerActivity(Context ctx, Class<? extends Activity> cls, String displayCtrl);

    /**
     * 协同模式下外侧启动activity
     *
     * @param ctx                当前的activity或者其他的上下文
     * @param cls                要启动的Activity类名
     * @param displayCtrl        启动标签，用于判断是不是哪一个activity启动的outerCls
     * @see IntentKey#DISPLAY_CONTROL_TAG
     */
    boolean startOuterActivity(Context ctx, String cls, String displayCtrl);

    /**
     * 退出协同模式，恢复成原来的展开或者折叠，并重启activity
     */
    void exitCoordinationMode();

    /**
     * 是否折叠本身
     *
     * @return true if fold
     */
    boolean isFolded();

    /**
     * 注册展开折叠状态回调
     *
     * @param listener 回调
     */
    void registerFoldStateListener(FoldStateListener listener);

    /**
     * 注册显示状态回调
     *
     * @param listener 回调
     */
    void registerDisplayStateListener(DisplayModeListener listener);

    /**
     * 折叠状态
     */
    interface FoldState {
        /** 当前折叠类型为空 */
        int FOLD_STATE_UNKNOWN = 0;
        /** 当前折叠类型是展开 */
        int FOLD_STATE_EXPAND = 1;
        /** 当前折叠类型是折叠 */
        int FOLD_STATE_FOLDED = 2;
        /** 当前折叠类型是半开 */
        int FOLD_STATE_HALF_FOLDED = 3;
    }

    /**
     * 显示状态
     */
    interface DisplayMode {
        /** 当前显示状态为空 */
        int DISPLAY_MODE_UNKNOWN = 0;
        /** 当前显示状态为大屏 */
        int DISPLAY_MODE_FULL = 1;
        /** 当前显示状态为小屏 */
        int DISPLAY_MODE_MAIN = 2;
        /** 当前显示状态为副屏 */
        int DISPLAY_MODE_SUB = 3;
        /** 折叠屏协同状态显示 */
        int DISPLAY_MODE_COORDINATION = 4;
        /**
         * Outside the 0..4 sequence, and GeneralRomEnabler has no log name for it, so it is logged
         * as "null".
         */
        int DISPLAY_MODE_DEFAULT = 99;
    }

    /**
     * 折叠屏展开折叠状态监听器，对应FoldStateMode的变化
     *
     */
    interface FoldStateListener {
        /**
         * foldState holds a FoldState code, forwarded unchanged from the framework bundle.
         */
        void onFoldStateChange(int foldState);
    }

    /**
     * 折叠屏显示状态监听器，对应FoldDisplayMode的变化
     */
    interface DisplayModeListener {
        /**
         * displayMode holds a DisplayMode code, forwarded unchanged from the framework callback.
         */
        void onDisplayModeChange(int displayMode);
    }

    /* ******************            activity临时消息传输key定义         ****************** */
    interface IntentKey {
        /**
         * Intent extra key: it marks an activity start as made through the display controller.
         */
        String LAUNCH_BY_CONTROLLER = "launch_by_controller";
        /**
         * Intent extra key that carries displayCtrl, so the outer activity can tell which activity
         * started it.
         */
        String DISPLAY_CONTROL_TAG = "display_control_tag";
    }
}
