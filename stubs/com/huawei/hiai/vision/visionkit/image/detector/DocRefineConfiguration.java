// Stand-in for the vision kit's document-refining parameters, sent to the engine as JSON (the code sets none of them).
package com.huawei.hiai.vision.visionkit.image.detector;

public class DocRefineConfiguration {
}
