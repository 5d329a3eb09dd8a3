package com.huawei.ai.presenter.interfaces;

import android.os.Bundle;

import com.huawei.ai.presenter.base.BasePresenter;
import com.huawei.fairy.history.bean.UploadDataBean;

/**
 * 子项 presenter 接口
 *
 * @param <T> 泛型
 */
public interface SubProjectResultPresenter<T> extends BasePresenter<T> {
    /**
     * 解析 结果 JSON
     *
     * @param result  结果
     * @param time    时间
     * @param isLocal 是否本地化
     * @param path    路径
     * @param bundle  数据
     */
    void parseResultJsonString(String result, long time, boolean isLocal, String path, Bundle bundle);

    /**
     * 从网络获取  子项数据结果
     *
     * @param time         时间
     * @param dataParseKey 数据 key
     */
    void getResultFromNetwork(long time, String dataParseKey);

    /**
     * 转化为 子项 数据
     *
     * @param data uploaddata bean
     */
    void convert2SubProjectData(UploadDataBean data);
}
