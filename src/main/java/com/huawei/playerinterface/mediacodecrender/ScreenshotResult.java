/*
 * Parcelable value that reports one screenshot outcome: the task ID, a status code drawn from the
 * SSR_ constants, and the output file path. Instances cross process or component boundaries
 * through writeToParcel and are rebuilt by CREATOR via the Parcel constructor. Both sides use the
 * same field order, which must stay identical.
 */
package com.huawei.playerinterface.mediacodecrender;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同步截图结果类
 */
public class ScreenshotResult implements Parcelable
{
    /**
     * 截图成功
     */
    public static final int SSR_SUCCESS = 0;
    /**
     * 保存文件路径不存在
     */
    public static final int SSR_FAILED_FILEPATH_NOTEXISTS = 1;
    /**
     * 水印文件不存在
     */
    public static final int SSR_FAILED_WATERMARK_NOTEXISTS = 2;
    /**
     * 文件写失败
     */
    public static final int SSR_FAILED_FILE_WRITEFAILED = 3;
    /**
     * 内存不足
     */
    public static final int SSR_FAILED_NO_MEMORY = 4;
    /**
     * 存储空间不足
     */
    public static final int SSR_FAILED_NO_SPACE = 5;
    /**
     * 非SurfaceView渲染模式
     */
    public static final int SSR_FAILED_NOT_SURFACEVIEW = 6;
    /**
     * 非硬解码渲染模式
     */
    public static final int SSR_FAILED_NOT_MEDIACODEC = 7;
    /**
     * 硬件DRM不支持截图
     */
    public static final int SSR_FAILED_IS_HDARWAREDRM = 8;
    /**
     * 不是OPENGL渲染模式
     */
    public static final int SSR_FAILED_NOT_OPENGLRENDERMODE = 9;
    /**
     * 没有出首帧
     */
    public static final int SSR_FAILED_NO_FIRSTFRAME = 10;
    /**
     * 正在截图
     */
    public static final int SSR_FAILED_SCREENSHOT_IS_RUNNING = 11;
    /**
     * 获取当前帧失败
     */
    public static final int SSR_FAILED_GET_DISPLAYER_TIME_FAILED = 12;
    /**
     *  创建截屏任务失败
     */
    public static final int SSR_FAILED_CREATE_TASK_FAILED = 13;
    /**
     * 执行截屏任务失败
     */
    public static final int SSR_FAILED_SCREENSHOT_FROM_DECODER_FAILED = 14;
    /**
     * 定义未知错误
     */
    public static final int SSR_FAILED_OTHER = 99;
    
    private String taskID;
    
    /**
     * Holds one of the SSR_ codes.
     */
    private int status;
    
    private String screenshotFilePath;
    
    /**
     * Leaves both strings null and status at 0, which equals SSR_SUCCESS.
     */
    public ScreenshotResult()
    {
        
    }
    
    public ScreenshotResult(String taskID, int status, String screenshotFilePath)
    {
        this.taskID = taskID;
        this.status = status;
        this.screenshotFilePath = screenshotFilePath;
    }

    @Override
    public int describeContents()
    {
        // 0 declares that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is taskID, status, path. The Parcel constructor reads in this order, so
        // changing one side alone misaligns the fields.
        dest.writeString(this.taskID);
        dest.writeInt(this.status);
        dest.writeString(this.screenshotFilePath);
    }

    /**
     * Android looks up this static CREATOR field to unparcel instances and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<ScreenshotResult> CREATOR = new Parcelable.Creator<ScreenshotResult>() {

        @Override
        public ScreenshotResult[] newArray(int size)
        {
            return new ScreenshotResult[size];
        }

        @Override
        public ScreenshotResult createFromParcel(Parcel source)
        {
            return new ScreenshotResult(source);
        }

    };
    
    public ScreenshotResult(Parcel parcel) 
    {
        // Reads in exactly the order writeToParcel wrote.
        this.taskID = parcel.readString();
        this.status = parcel.readInt();
        this.screenshotFilePath =parcel.readString();
    }

    public String getTaskID()
    {
        return taskID;
    }

    public int getStatus()
    {
        return status;
    }

    public String getScreenshotFilePath()
    {
        return screenshotFilePath;
    }

}
