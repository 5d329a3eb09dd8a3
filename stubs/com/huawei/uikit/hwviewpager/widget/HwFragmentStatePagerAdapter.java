// Stand-in for the HwUIKit fragment state pager adapter: the AndroidX FragmentStatePagerAdapter.
package com.huawei.uikit.hwviewpager.widget;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class HwFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public HwFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
