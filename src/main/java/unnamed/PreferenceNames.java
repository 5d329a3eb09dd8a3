package unnamed;

import android.preference.PreferenceManager;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * sp 文件名称
 */
public class PreferenceNames {

    /**
     * 默认 sp 文件名
     */
    public static final String DEFAULT_PREFERENCES_NAME = PreferenceManager.getDefaultSharedPreferencesName(
            AppContext.getContext());

}
