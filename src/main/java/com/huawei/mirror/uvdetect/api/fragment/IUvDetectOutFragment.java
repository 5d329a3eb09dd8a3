package com.huawei.mirror.uvdetect.api.fragment;

import com.huawei.ai.view.base.BaseFragment;
import com.huawei.commonlib.IOutFragment;

/**
 * 外屏Fragment抽象基类
 */
public abstract class IUvDetectOutFragment extends BaseFragment implements IOutFragment {
}
