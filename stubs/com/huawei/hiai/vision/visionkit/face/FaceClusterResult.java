// Stand-in for the vision kit's group of faces found alike (parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

public class FaceClusterResult {
}
