package com.huawei.hms.mlsdk.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MLFaceAnalyzerTest {
    private static MLFaceAnalyzerSetting setting(int featureType) {
        return new MLFaceAnalyzerSetting.Factory().setFeatureType(featureType).setKeyPointType(1)
                .setTracingAllowed(false).allowTracing().create();
    }

    @Test
    public void withoutTheFaceEngineTheAnalyzerIsUnavailableAndFindsNoFace() throws Exception {
        MLApplication app = MLApplication.initialize(RuntimeEnvironment.getApplication());
        MLFaceAnalyzer analyzer = MLFaceAnalyzer.create(app, setting(1));
        assertSame(analyzer, MLFaceAnalyzer.create(app, setting(1)));
        assertFalse(analyzer.isAvailable());

        MLFrame frame = MLFrame.fromBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        SparseArray<MLFace> faces = analyzer.analyseFrame(frame);
        assertEquals(0, faces.size());

        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(
                MLFrame.fromBitmap(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(task.isSuccessful());
        assertTrue(task.getResult().isEmpty());
    }
}
