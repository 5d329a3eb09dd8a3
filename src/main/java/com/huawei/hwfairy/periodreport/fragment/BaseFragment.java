package com.huawei.hwfairy.periodreport.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the report fragments.
 */
public class BaseFragment extends Fragment {
}
