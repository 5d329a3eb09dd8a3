package com.huawei.mirror.main.fragment;

import com.huawei.commonlib.BaseFragment;
import com.huawei.mirror.app.R$layout;

/**
 * Fragment whose whole content comes from the mall layout.
 */
public class MallFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R$layout.fragment_mall;
    }
}
