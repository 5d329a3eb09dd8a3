// Stand-in for the mirror device's UV capture controller: the UV camera is not available, so it behaves as the
// standalone controller does: a take starts and finishes with no data.
package com.huawei.android.cameraview;

import androidx.camera.core.Preview;

import com.huawei.easycamera.interfaces.core.IEasyCamera;

import unnamed.ImageCaptureHelper;

public class EasyUVCameraController extends StandaloneUVCameraController {
    public EasyUVCameraController(IEasyCamera camera, Preview preview, ImageCaptureHelper.Capturer capturer) {
    }
}
