// Stand-in for the ML kit's analyzer factory (the face analyzer of the running application).
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;

public final class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    private MLAnalyzerFactory() {
    }

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLFaceAnalyzer getFaceAnalyzer(MLFaceAnalyzerSetting setting) {
        return MLFaceAnalyzer.create(MLApplication.getInstance(), setting);
    }
}
