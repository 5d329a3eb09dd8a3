package com.huawei.ai.presenter.interfaces;

import com.huawei.ai.presenter.base.BasePresenter;
import com.huawei.ai.view.interfaces.AnalysisView;

/**
 * 分析 presenter 接口
 */
public interface AnalysisViewPresenter extends BasePresenter<AnalysisView> {
    /**
     * 取消 picture 分析
     */
    void cancelPictureAnalysis();
}
