/*
 * Holds the inputs of one screenshot job in package-visible fields: the request parameters, video
 * and frame sizes, frame pixel buffer, output path and task ID. fileIsExists checks a path on
 * disk.
 */
package com.huawei.playerinterface.mediacodecrender;

import com.huawei.PEPlayerInterface.ScreenshotParam;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 截屏任务类
 */
public class ScreenshotTask
{

    ScreenshotParam param;

    int videoWidth;
    int videoHeight;
    int frameWidth;
    int frameHeight;
    ByteBuffer frameByteBuffer;
    String filePath;
	String taskID;
	
    /**
     * check the file exists or not
     * @param filePath String filePath
     * @return boolean
     */
    public boolean fileIsExists(String filePath)
    {
        // Any exception, such as NullPointerException from a null path, gives false, the same as a
        // missing file.
        try
        {
            File file = new File(filePath);
            if (!file.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }
	
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getFilePath()
    {
        return filePath;
    }
}
