// Stand-in for the vision kit's attributes of one detected face (parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

public class FaceAttributesInfo {
}
