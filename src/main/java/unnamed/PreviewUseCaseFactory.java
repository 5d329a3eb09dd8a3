package unnamed;

import android.annotation.SuppressLint;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.MainThread;
import androidx.annotation.RestrictTo;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageOutputConfig;

import com.huawei.easycamera.interfaces.OutputConfig;
import com.huawei.easycamera.interfaces.tools.SurfaceProviderCallback;
import com.huawei.easycamera.interfaces.tools.SurfaceProviders;

/**
 * 用于创建 {@link Preview} 用例的工厂类
 *
 */
@SuppressLint("RestrictedApi")
public class PreviewUseCaseFactory {
    /**
     * Used when the output config is absent or sets no max resolution.
     */
    public static final Size DEFAULT_MAX_RESOLUTION = new Size(2700, 1800);

    /**
     * 创建 {@link Preview} 用例实例
     * @param surface 呈现预览的 Surface
     * @param outputConfig 应用于预览用例的输出配置
     * @return 新创建的 {@link Preview} 实例
     */
    @MainThread
    public static Preview createPreview(Surface surface, ImageOutputConfig outputConfig) {
        return createPreviewWithCallback(surface, outputConfig, null);
    }

    /**
     * 创建 {@link Preview} 用例实例
     * @param surface 呈现预览的 Surface
     * @param outputConfig 应用于预览用例的输出配置
     * @param callback 请求新的 Surface 时的事件回调
     * @return 新创建的 {@link Preview} 实例
     */
    @MainThread
    public static Preview createPreviewWithCallback(Surface surface, ImageOutputConfig outputConfig,
                                                    SurfaceProviderCallback callback) {
        return buildPreview(SurfaceProviders.forSurface(surface, callback), outputConfig);
    }

    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static Preview buildPreview(Preview.SurfaceProvider surfaceProvider, ImageOutputConfig outputConfig) {
        Preview.Builder builder = new Preview.Builder();
        // The caller's config is merged in first; the max resolution set after it then takes
        // precedence.
        OutputConfig.mergeInto(outputConfig, builder.getMutableConfig());
        Size maxResolution = null;
        if (outputConfig != null) {
            maxResolution = outputConfig.getMaxResolution(null);
        }
        builder.setMaxResolution(maxResolution == null ? DEFAULT_MAX_RESOLUTION : maxResolution);
        Preview preview = builder.build();
        // The surface provider is attached after build, so the returned Preview is ready to bind.
        preview.setSurfaceProvider(surfaceProvider);
        return preview;
    }
}
