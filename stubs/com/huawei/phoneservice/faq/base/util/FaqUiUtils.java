// Stand-in for the FAQ SDK's view helper.
package com.huawei.phoneservice.faq.base.util;

import android.view.View;
import android.view.ViewGroup;

public final class FaqUiUtils {
    private FaqUiUtils() {
    }

    /**
     * Gives the view that width, keeping its height.
     */
    public static void setViewLayoutParams(View view, int width) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }
}
