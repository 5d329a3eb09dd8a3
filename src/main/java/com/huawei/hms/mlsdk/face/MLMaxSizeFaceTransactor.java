package com.huawei.hms.mlsdk.face;

import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLProminentTransactor;
import com.huawei.hms.mlsdk.common.MLResultTrailer;

/**
 * MLFace result processing class that selects the largest face
 *
 */
public class MLMaxSizeFaceTransactor extends MLProminentTransactor<MLFace> {

    public MLMaxSizeFaceTransactor(MLAnalyzer<MLFace> analyzer, MLResultTrailer<MLFace> resultProcessor) {
        super(analyzer, resultProcessor);
    }

    /**
     * compare first and second
     *
     * @param first target1
     * @param second target2
     * @return boolean true or false
     */
    @Override
    public boolean compare(Object first, Object second) {
        // Both arguments must be MLFace, or the cast throws ClassCastException.
        MLFace face1 = (MLFace) first;
        MLFace face2 = (MLFace) second;
        // Two results are the same target when their tracing identities match; size and position
        // play no part.
        return face1.getTracingIdentity() == face2.getTracingIdentity();
    }

    @Override
    public int getSpecificTarget(MLAnalyzer.Result<MLFace> results) { // Select the maximum full face
        SparseArray<MLFace> faces = results.getAnalyseList();
        // An empty result set is rejected because there is no face to choose.
        if (faces.size() == 0) {
            throw new IllegalArgumentException("No faces for selectFocus.");
        }
        // Returns the SparseArray key, not the index. Keys are visited in ascending order, and the
        // strict comparison keeps the first of equal widths. For example, widths {3: 120, 7: 150,
        // 9: 150} give 7.
        int maxFaceId = faces.keyAt(0);
        float maxWidth = faces.valueAt(0).getWidth();
        for (int index = 1; index < faces.size(); index++) {
            int id = faces.keyAt(index);
            float width = faces.valueAt(index).getWidth();
            if (width > maxWidth) {
                maxWidth = width;
                maxFaceId = id;
            }
        }
        return maxFaceId;
    }

    /**
     * Used to construct an MLMaxSizeFaceTransactor instance.
     *
     */
    public static class Creator {

        private MLMaxSizeFaceTransactor transactor;

        /**
         * This method is used to create an MLFace result processing object that selects the largest face.
         *
         * @param analyzer MLFace analyzer instance
         * @param resultProcessor MLTransactor transaction processing interface by user-defined MLResultTrailer
         */
        public Creator(MLAnalyzer<MLFace> analyzer, MLResultTrailer<MLFace> resultProcessor) {
            // One transactor is built up front, so create() returns that same instance on every
            // call.
            this.transactor = new MLMaxSizeFaceTransactor(analyzer, resultProcessor);
        }

        /**
         * Returns the MLFace result processing object that selects the largest face
         */
        public MLMaxSizeFaceTransactor create() {
            return this.transactor;
        }

        /**
         * Set the maximum number of frames that are allowed to be lost by the target.
         *
         * @param count Maximum number of frames allowed to be lost by the target
         */
        public Creator setMaxFrameLostCount(int count) {
            // Applies to the already-built instance, so it takes effect even if create() was
            // called earlier.
            this.transactor.setMaxFrameLostCount(count);
            return this;
        }
    }
}
