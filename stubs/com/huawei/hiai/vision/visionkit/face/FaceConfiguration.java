// Stand-in for the vision kit's face parsing parameters, sent to the engine as JSON (parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

public class FaceConfiguration {
}
