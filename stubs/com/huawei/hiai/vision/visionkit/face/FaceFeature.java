// Stand-in for the vision kit's feature vector of one face (parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

public class FaceFeature {
}
