/*
 * Holds one skin-exam callback result: the constructor sets every field and the class has only
 * getters, so no field can be reassigned after creation. Gson maps the snake_case keys user_id,
 * img_id, time_stamp and img_type to the camel-case fields.
 */
package com.huawei.ai.model.cloud;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 皮肤检测数据回调信息
 *
 */

public class SkinExamCallbackInfo {
    private int type;

    @SerializedName("user_id")
    private String userId;

    private String data;

    @SerializedName("img_id")
    private String imgId;

    @SerializedName("time_stamp")
    private long timeStamp;

    @SerializedName("img_type")
    private int imgType;

    private Bitmap bitmap;

    /**
     * The parameter order differs from the field order: timeStamp is the third argument, ahead of
     * data, so callers must pass the timestamp before the data string.
     */
    public SkinExamCallbackInfo(int type, String userId, long timeStamp, String data,
                                String imgId, int imgType, Bitmap bitmap) {
        this.type = type;
        this.userId = userId;
        this.data = data;
        this.imgId = imgId;
        this.timeStamp = timeStamp;
        this.imgType = imgType;
        this.bitmap = bitmap;
    }

    public int getImgType() {
        return imgType;
    }

    public String getUserId() {
        return userId;
    }

    public String getData() {
        return data;
    }

    public String getImgId() {
        return imgId;
    }

    public long getTimestamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
