package com.huawei.hms.mlsdk.common.lens;

import android.content.Context;

/**
 * This interface provides a method to select lens according to a policy
 *
 */
public interface LensSelector {


    /**
     * Provides a method to select lens according to a policy.
     *
     * @param context context
     * @param request lens request
     *
     * @return {@link LensResponse}
     *
     */
    LensResponse selectLens(Context context, LensRequest request);
}
