// Stand-in for the JD face SDK's result callback: receives each face tracking result.
package com.jd.aibdp.jface.callback;

import androidx.annotation.Nullable;

import com.jd.aibdp.jface.bean.FaceResult;

public interface FaceResultCallback {
    void onFaceResult(@Nullable FaceResult faceResult);
}
