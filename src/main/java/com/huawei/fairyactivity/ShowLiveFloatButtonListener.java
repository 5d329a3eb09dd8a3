/*
 * Single-method callback interface that hands a LaunchBean to its implementer.
 */
package com.huawei.fairyactivity;

import com.huawei.fairyactivity.bean.LaunchBean;

public interface ShowLiveFloatButtonListener {
    void showLiveFloatButton(LaunchBean bean);
}
