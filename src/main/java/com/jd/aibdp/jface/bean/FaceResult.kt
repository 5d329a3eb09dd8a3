/*
 * Holds one face-detection result: a state code, a face count, optional per-face data and image
 * bytes, and the algorithm run time, with hand-written toString, equals and hashCode in place of
 * the data-class defaults.
 */
package com.jd.aibdp.jface.bean

import unnamed.FaceInfo

/**
 * 人臉檢測的結果
 */
data class FaceResult(
    var stateCode: Int,
    var faceNumber: Int,
    var faceInfo: MutableList<FaceInfo>? = null,
    var faceImg: ByteArray? = null,
    var algorithmRunTime: Long = 0L
) {
    /**
     * The image is printed through the array's own toString, so its bytes are not listed.
     */
    override fun toString(): String {
        return "FaceResult(stateCode=$stateCode, faceNumber=$faceNumber, faceInfo=$faceInfo" +
                ",algorithmRunTime=$algorithmRunTime,faceImage =$faceImg)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceResult) return false

        if (stateCode != other.stateCode) return false
        if (faceNumber != other.faceNumber) return false
        if (faceInfo != other.faceInfo) return false
        if (faceImg != other.faceImg) return false
        if (algorithmRunTime != other.algorithmRunTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in declaration order with a multiplier of 31; a null list or image adds 0,
        // and the image is hashed by its byte content.
        var result = stateCode
        result = 31 * result + faceNumber
        result = 31 * result + (faceInfo?.hashCode() ?: 0)
        result = 31 * result + (faceImg?.contentHashCode() ?: 0)
        result = 31 * result + algorithmRunTime.hashCode()
        return result
    }
}
