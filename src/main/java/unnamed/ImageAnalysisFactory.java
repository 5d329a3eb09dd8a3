/*
 * Builds a CameraX ImageAnalysis use case. The given output configuration is merged into a fresh
 * builder's mutable config before build. The analyzer is attached with a direct executor, so it
 * runs on the thread that delivers each frame.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.huawei.easycamera.interfaces.OutputConfig;

/**
 * ImageAnalysis对象生产工厂
 */
@SuppressLint({"RestrictedApi"})
public class ImageAnalysisFactory {

    /**
     * 创建分析对象
     * @param imageOutputConfigs 输出配置
     * @param analyzer 图像分析器
     * @return ImageAnalysis对象
     */
    public static ImageAnalysis createImageAnalysis(ImageOutputConfig imageOutputConfigs,
        ImageAnalysis.Analyzer analyzer) {
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
        OutputConfig.mergeInto(imageOutputConfigs, imageAnalysisBuilder.getMutableConfig());
        ImageAnalysis imageAnalysis = imageAnalysisBuilder.build();
        imageAnalysis.setAnalyzer(CameraXExecutors.directExecutor(), analyzer);
        return imageAnalysis;
    }
}
