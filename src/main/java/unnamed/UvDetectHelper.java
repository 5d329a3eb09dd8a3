/*
 * Reports the start of a UV detection, with its scene, through the UV service's reporter.
 */
package unnamed;

import com.huawei.mirror.uvdetect.api.IUvDetectService;
import com.huawei.xcom.scheduler.XComponent;

import java.util.Optional;

/**
 * UV检测辅助类: a detection that starts is reported through the UV module's reporter, when the
 * module is present.
 */
public final class UvDetectHelper {
    private UvDetectHelper() {
    }

    /**
     * A missing service or a null reporter leaves the Optional empty, so the start goes unreported
     * and nothing is thrown.
     */
    public static void onDetectStart(String scene) {
        Optional.ofNullable(XComponent.getService(IUvDetectService.class))
            .map(IUvDetectService::getReporter)
            .ifPresent(reporter -> reporter.reportUVIntensityStartClick(scene));
    }
}
