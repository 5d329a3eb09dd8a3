/*
 * Serializable record of integer profile and skin values plus two Int arrays that default to
 * empty.
 */
package com.huawei.ai.model.bean

import java.io.Serializable

data class SkinPlantBean(
    var age : Int = 0,
    var sex : Int = 0,
    var skinLevel : Int = 0,
    var skinType : Int = 0,
    var sensitiveType : Int = 0,
    var skinFeatures : Array<Int> = arrayOf(),
    var featureScores : Array<Int> = arrayOf()
) : Serializable
