// Stand-in for the vision kit's barcode parameters, sent to the engine as JSON (the code sets none of them).
package com.huawei.hiai.vision.visionkit.barcode;

public class BarcodeConfiguration {
}
