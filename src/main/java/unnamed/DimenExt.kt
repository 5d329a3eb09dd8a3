package unnamed

/**
 * This many dp in pixels on the device's display.
 */
fun Float.dp2Pixel(): Float = ViewVisibilityUtil.dpToPxSystem(this)
