package com.huawei.hiai.vision.text;

import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;
import com.huawei.hiai.vision.visionkit.text.Text;

/**
 * 文档矫正结果回调接口
 *
 */
public interface SlideCallback {
    /**
     * 结果状态码为0时，返回文档矫正检测得到的四个角点坐标
     * @param coordinates 文档四个角点坐标
     */
    void onDocDetect(DocCoordinates coordinates);

    /**
     * 结果状态码为0时，返回文档矫正的最终图像
     * @param bitmap 文档矫正的最终图像
     */
    void onDocRefine(Bitmap bitmap);

    /**
     * 当开启超清模式时，结果状态码为0时，返回超清后的图像
     * @param bitmap 超清后的图像结果回调
     */
    void onSuperResolution(Bitmap bitmap);

    /**
     * 当文字识别结果状态码为0时，返回一页ppt页面图像文字识别结果
     * @param grid 一页ppt页面图像文字识别结果
     */
    void onTextRecognition(Text grid);

    /**
     * 解析失败，返回错误码
     * @param resultCode 错误码
     * */
    void onError(int resultCode);
}
