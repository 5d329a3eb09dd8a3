// Stand-in for the vision kit's text-image super-resolution parameters, sent to the engine as JSON (the code sets none of them).
package com.huawei.hiai.vision.visionkit.image.sr;

public class TxtImageSuperResolutionConfiguration {
}
