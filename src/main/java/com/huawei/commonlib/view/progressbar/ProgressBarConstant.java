package com.huawei.commonlib.view.progressbar;

/**
 * Mode values passed to setProgressBarColor; only DARK_MODE is tested, so any other value counts
 * as the light mode.
 */
public interface ProgressBarConstant {
    /**
     * dark mode for progressbar's color
     */
    int DARK_MODE = 2;
    /**
     * white mode for progressbar's color
     */
    int WHITE_MODE = 1;
}
