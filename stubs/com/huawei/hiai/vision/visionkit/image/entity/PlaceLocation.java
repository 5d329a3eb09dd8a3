// Stand-in for the vision kit's location of a recognised place (parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.image.entity;

public class PlaceLocation {
}
