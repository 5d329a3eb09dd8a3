/*
 * Plain fragment whose only job is to supply the mall layout to BaseFragment.
 */
package com.huawei.mirror.main.fragment;

import com.huawei.mirror.app.R;
import com.huawei.commonlib.BaseFragment;

public class MallFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }
}
