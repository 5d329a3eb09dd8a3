/*
 * Runs a worker thread that turns queued raw video frames into watermarked JPEG screenshots.
 * Producers call addScreenShotTask, which copies the frame buffer, queues the task under
 * mTaskSyncObject and wakes the worker. The worker waits while the queue is empty, then handles
 * each task in turn: it builds an ARGB_8888 bitmap, flips it vertically, scales it and the
 * watermark to the video size, draws the watermark, writes a JPEG into the task's directory and
 * removes the task. Results go to the info listener as event 905 carrying a ScreenshotResult.
 * stopThread sets the exit flag and wakes the worker so its loop ends.
 */
package com.huawei.playerinterface.mediacodecrender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.StatFs;

import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class BmpCombination extends Thread {

    private static final String TAG = "BmpCombination";
    /**
     * Pending tasks, which addScreenShotTask and the worker loop touch while holding
     * mTaskSyncObject.
     */
    private ArrayList<ScreenshotTask> shotTaskList = new ArrayList<ScreenshotTask>();
    /**
     * Set to 1 by stopThread. It is volatile so the worker sees the change at its next loop check.
     */
    volatile int exit = 0;
    /**
     * Monitor for the task list: the worker waits on it, and addScreenShotTask and stopThread
     * notify it.
     */
    private Object mTaskSyncObject = new Object();
    private DmpPlayer.OnInfoListener mOnInfoListener = null;
    private PowerPlayer mPowerPlayer = null;

    public BmpCombination(PowerPlayer powerPlayer, DmpPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
        mPowerPlayer = powerPlayer;
    }

    public void stopThread() {
        DmpLog.i(TAG, "BmpCombination stopThread");
        // The flag is set before notifying, so a worker woken from its wait goes back to the top
        // of its loop and sees the exit request.
        exit = 1;
        // 唤醒等待中的线程以便退出
        synchronized (mTaskSyncObject) {
            mTaskSyncObject.notifyAll();
        }
    }

    /**
     * 将源ByteBuffer中的数据复制到副本中
     *
     * @param src 源ByteBuffer
     * @return 返回副本
     */
    public static ByteBuffer cloneByteBuffer(ByteBuffer src) {
        ByteBuffer clone = ByteBuffer.allocate(src.capacity());
        // Rewinding makes the copy start at index 0 and run up to the source's limit, whatever its
        // position was; the second rewind leaves the source at position 0 rather than where it
        // started.
        src.rewind();
        clone.put(src);
        src.rewind();
        // flip sets the clone's limit to the bytes copied and its position to 0. For example, a
        // source with capacity 100 and limit 100 gives a clone at position 0 with limit 100.
        clone.flip();
        return clone;
    }

    /**
     * 添加截屏任务
     *
     * @param shotTask 截屏任务
     * @param byteBuffer 帧数据
     * @return 0
     */
    public int addScreenShotTask(ScreenshotTask shotTask, ByteBuffer byteBuffer) {
        DmpLog.d(TAG, "addScreentShotTask: " + shotTask.taskID);
        // Copying before taking the lock keeps the lock only for the list update, and the task
        // keeps this copy rather than the caller's buffer.
        ByteBuffer cloneBuffer = cloneByteBuffer(byteBuffer);
        synchronized (mTaskSyncObject) {
            shotTask.frameByteBuffer = cloneBuffer;
            shotTaskList.add(shotTask);
            // Wakes the worker if it is waiting on an empty list.
            mTaskSyncObject.notifyAll();
            return 0;
        }
    }

    /**
     * 翻转
     *
     * @param bm
     * @param flag 0是水平翻转，其他值是垂直翻转。
     * @return 翻转后的图片
     */

    public Bitmap reverseBitmap(Bitmap bm, int flag) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        Matrix matrix = new Matrix();
        // Flag 0 mirrors left to right; any other value mirrors top to bottom, and run passes 1 to
        // flip the frame's rows.
        if (flag == 0) {
            matrix.setScale(-1, 1); //horizontal
        } else {
            matrix.setScale(1, -1); //vertical
        }

        // The true filter argument smooths the transform. The source bitmap is not recycled here,
        // so the caller still owns it.
        return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
    }


    /**
     * 图片叠加
     * @param screenshot 截图
     * @param watermark 水印
     * @return 叠加后的图片，参数无效时返回null
     */
    public Bitmap overlay(Bitmap screenshot, Bitmap watermark, ScreenshotTask shotTask)
    {
        Bitmap bitmapOut = null;
        int bitmapWidth = screenshot.getWidth();
        int bitmapHeight = screenshot.getHeight();
        // A missing watermark or any zero dimension reports error 99 and returns null, and run
        // then skips saving.
        if(watermark == null || bitmapWidth == 0 || bitmapHeight == 0 || shotTask.videoWidth == 0 || shotTask.videoHeight == 0)
        {
            sendScreenshotResult(shotTask.taskID, 99, "");
            return null;
        }

        // The factors map the frame size onto the video size. For example, a 1920x1088 frame with
        // a 1920x1080 video gives 1.0 and about 0.9926.
        float scaleWidth = (float)shotTask.videoWidth/bitmapWidth;
        float scaleHeight = (float)shotTask.videoHeight/bitmapHeight;

        DmpLog.d(TAG, "bitmapWidth: " + bitmapWidth + " bitmapHeight: " +  bitmapHeight + " videoWidth:"+shotTask.videoWidth +
        " videoWidth:"+shotTask.videoWidth + " scaleWidth:"+scaleWidth + " scaleHeight:"+scaleHeight);


        /**
         * 缩放截图
         */
        Bitmap scaleBitmap = null;
        Matrix matrix = new Matrix();
        // The same matrix also scales the watermark below, so both are resized by the same
        // factors.
        matrix.postScale(scaleWidth, scaleHeight); //长和宽放大缩小的比例
        scaleBitmap = Bitmap.createBitmap(screenshot, 0, 0, bitmapWidth, bitmapHeight, matrix, false);

        /**
         * 缩放水印
         */
        Bitmap scaleWatermark = null;
        scaleWatermark = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), matrix, false);
        // The output takes the scaled frame's size and pixel config, and the scaled frame is drawn
        // at the origin.
        bitmapOut = Bitmap.createBitmap(scaleBitmap.getWidth(), scaleBitmap.getHeight(), scaleBitmap.getConfig());

        Canvas canvas = new Canvas(bitmapOut);
        canvas.drawBitmap(scaleBitmap, new Matrix(), null);

        // The width is read before recycling because the scaled frame is not used after it is
        // recycled.
        int canvasWidth = scaleBitmap.getWidth();
        scaleBitmap.recycle();

        int watermarkPostX = shotTask.param.getWatermarkPaddingLeft();
        int watermarkPostY = shotTask.param.getWatermarkPaddingTop();

        // 位置为1时水印靠左，否则靠右
        if(shotTask.param.getWatermarkPosition() != 1) {

            // Right alignment: with a canvas width of 1920, a watermark width of 200 and right
            // padding of 20, x = 1920 - 220 = 1700. The top padding still sets y.
            watermarkPostX = canvasWidth - (scaleWatermark.getWidth() + shotTask.param.getWatermarkPaddingRight());

        }

        canvas.drawBitmap(scaleWatermark, watermarkPostX, watermarkPostY, null);

        scaleWatermark.recycle();
        return bitmapOut;
    }


    public void sendScreenshotResult(String taskID, int errorCode, String filePath)
    {
        // Both the listener and the player are needed; if either is null the result is only logged
        // and is not delivered.
        if(mOnInfoListener == null) {
            DmpLog.e(TAG, "sendScreenshotResult mOnInfoListener is null");
            return;
        }

        if(mPowerPlayer == null) {
            DmpLog.e(TAG, "sendScreenshotResult mPowerPlayer is null");
            return;
        }

        // Code 0 carries the output path and any other code carries an empty path. Both are sent
        // as info event 905 with -1 as the extra value.
        if(errorCode == 0) {
            ScreenshotResult screenshotResult = new ScreenshotResult(taskID, 0, filePath);
            DmpLog.i(TAG, "send Screenshot success Result taskID: " + taskID + " outputFile: " + filePath);
            mOnInfoListener.onInfo(mPowerPlayer, 905, -1, screenshotResult);
        } else {
            ScreenshotResult screenshotResult = new ScreenshotResult(taskID, errorCode, "");
            DmpLog.i(TAG, "send Screenshot failed Result taskID: " + taskID + " status: " + errorCode);
            mOnInfoListener.onInfo(mPowerPlayer, 905, -1, screenshotResult);
        }
    }


    /**
     * 获取磁盘空间
     *
     * @param path
     * @return 可用空间，单位MB
     */
    public long getDiskFreeSpace(String path) {
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Bytes are turned into whole megabytes with truncation. For example, 1000 blocks of 4096
        // bytes is 4,096,000 bytes, which gives 3 MB.
        long diskAvailableSize = (availableBlocks * blockSize) / 1024 / 1024;
        DmpLog.d(TAG, "Disk Free Space:" + diskAvailableSize + "MB");
        return diskAvailableSize;
    }

    /**
     * 文件写入磁盘
     * @param ret
     * @param shotTask
     */
    public void saveBmpToFile(Bitmap ret, ScreenshotTask shotTask) {
        String filePath = shotTask.getFilePath();
        // An empty path returns without sending any result to the listener.
        if(filePath.length() == 0) {
            DmpLog.e(TAG, "filePath is null");
            return;
        }

        long availableSize = getDiskFreeSpace(filePath);
        // Less than 2 MB free, after truncation, reports error 5 and writes nothing.
        if(availableSize < 2) {
            DmpLog.e(TAG, "no enough disk space");
            sendScreenshotResult(shotTask.taskID, 5, "");
            return;
        }

        BufferedOutputStream bos = null;
        try {
            // The file is named after the task ID inside the task's directory, so task ID abc
            // gives abc.jpg there.
            File outFile = new File(filePath, shotTask.taskID + ".jpg");
            bos = new BufferedOutputStream(new FileOutputStream(outFile.toString()));
            if(ret != null)
            {
                // The JPEG is written at quality 90. The stream is then closed and set to null so
                // the finally block does not close it again, and the success result carries the
                // full output path.
                ret.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.close();
                bos = null;
                ret.recycle();
                sendScreenshotResult(shotTask.taskID, 0, outFile.toString());
            }
        } catch (FileNotFoundException e) {
            // Failing to open the file and failing to write it both report error 3.
            sendScreenshotResult(shotTask.taskID, 3, "");
            DmpLog.e(TAG, "create file failed:" + e.getMessage());
        } catch (IOException e) {
            sendScreenshotResult(shotTask.taskID, 3, "");
            DmpLog.e(TAG, "write file failed:" + e.getMessage());
        } finally {
            // The stream is still open only when an exception skipped the close on the success
            // path.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    DmpLog.e(TAG, "close file failed:" + e.getMessage());
                }
            }
        }
    }


    @Override
    public void run() {
        ScreenshotTask currShotTask;
        Bitmap ret = null;
        while (true) {
            // Checked at the top of each pass, including after a wait, so a stop request ends the
            // loop before the next batch starts.
            if (exit == 1) {
                DmpLog.i(TAG, "BmpCombination thread is exit");
                // Tasks still queued at exit are dropped without any result being sent.
                shotTaskList.clear();
                break;
            }
            synchronized (mTaskSyncObject) {
                DmpLog.d(TAG, " shotTaskList size:" + shotTaskList.size());
                // When the list is empty the worker waits. The continue then re-checks the exit
                // flag and the list after any wake-up, including spurious wake-ups and interrupts.
                if (shotTaskList.size() == 0) {

                    try {
                        DmpLog.i(TAG, " wait screen task");
                        mTaskSyncObject.wait();
                    } catch (InterruptedException e) {
                        DmpLog.e(TAG, " wait screen task Exception occur:" + e.getMessage());
                    }
                    continue;
                }
                // The whole batch is processed while holding the lock, so addScreenShotTask blocks
                // until it finishes. Removing through the iterator keeps the iteration valid.
                Iterator<ScreenshotTask> it = shotTaskList.iterator();
                while (it.hasNext()) {
                    currShotTask = it.next();
                    DmpLog.d(TAG, "TaskID: " + currShotTask.taskID);
                    Bitmap b = null;
                    Bitmap watermarkBitmap = null;
                    Bitmap bitmapOut = null;
                    try {
                        // The buffer must hold frameWidth*frameHeight*4 bytes for ARGB_8888.
                        // copyPixelsFromBuffer reads from the buffer's current position, which is
                        // why the rewind comes first.
                        ret = Bitmap.createBitmap(currShotTask.frameWidth, currShotTask.frameHeight, Bitmap.Config.ARGB_8888);
                        currShotTask.frameByteBuffer.rewind();
                        ret.copyPixelsFromBuffer(currShotTask.frameByteBuffer);
                        DmpLog.d(TAG, "watermark path:" + currShotTask.param.getWatermark());
                        // decodeFile yields null for a missing or unreadable file, and overlay
                        // then reports that as error 99.
                        watermarkBitmap = BitmapFactory.decodeFile(currShotTask.param.getWatermark());
                        // Flipped vertically; an exception here is caught, reported with error 99
                        // and the task is removed.
                        b = reverseBitmap(ret, 1);
                        ret.recycle();
                        bitmapOut = overlay(b, watermarkBitmap, currShotTask);
                        b.recycle();
                        if (watermarkBitmap != null) {
                            watermarkBitmap.recycle();
                        }
                        // Null means overlay has already reported the failure.
                        if(bitmapOut != null)
                        {
                            saveBmpToFile(bitmapOut, currShotTask);
                            bitmapOut.recycle();
                        }

                    } catch (OutOfMemoryError e) {
                        // Out-of-memory is only logged; no result is sent for that task.
                        DmpLog.e(TAG, "BmpCombination thread Error:" + e.getMessage());
                    } catch (Exception e) {
                        DmpLog.e(TAG, "BmpCombination thread e:" + e.getMessage());
                        sendScreenshotResult(currShotTask.taskID, 99, "");
                    } finally {
                        // Runs for every task whatever the outcome, freeing the frame copy and
                        // removing the task from the list.
                        currShotTask.frameByteBuffer = null;
                        it.remove();
                    }
                }

            }
        }
    }
}
