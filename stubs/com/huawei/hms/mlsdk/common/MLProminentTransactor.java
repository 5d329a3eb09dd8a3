// Stand-in for the ML kit's transactor that follows the most prominent target of each result.
package com.huawei.hms.mlsdk.common;

/**
 * Here the analyzer and trailer are only stored, and maxFrameLostCount is only range-checked and
 * kept.
 */
public abstract class MLProminentTransactor<T> {
    private final MLAnalyzer<T> analyzer;
    private final MLResultTrailer<T> resultTrailer;
    private int maxFrameLostCount = 1;

    public MLProminentTransactor(MLAnalyzer<T> analyzer, MLResultTrailer<T> resultTrailer) {
        this.analyzer = analyzer;
        this.resultTrailer = resultTrailer;
    }

    public abstract int getSpecificTarget(MLAnalyzer.Result<T> result);

    public abstract boolean compare(Object obj1, Object obj2);

    public void setMaxFrameLostCount(int maxFrameLostCount) {
        if (maxFrameLostCount < 1) {
            throw new IllegalArgumentException("Invalid max frame lost count: " + maxFrameLostCount);
        }
        this.maxFrameLostCount = maxFrameLostCount;
    }
}
