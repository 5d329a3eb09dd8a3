/*
 * Holds default timing values for a save animation in public fields. The context comes from the
 * caller or, with the no-argument constructor, from AppContext.
 */
package com.huawei.ai.util;

import android.content.Context;

import com.huawei.hvi.foundation.utils.AppContext;

public class SaveAnimatorBuilder {
    /**
     * start offset
     */
    public int startOffset = 0;

    /**
     * first duration
     */
    public int firstDuration = 350;

    /**
     * second duration
     */
    public int secondDuration = 500;

    /**
     * gap
     */
    public int gap = 100;

    private Context context;

    public SaveAnimatorBuilder(Context context) {
        this.context = context;
    }

    public SaveAnimatorBuilder() {
        this.context = AppContext.getContext();
    }
}
