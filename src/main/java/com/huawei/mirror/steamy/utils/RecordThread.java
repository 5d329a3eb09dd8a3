/*
 * Listens to the microphone on a background thread and reports loud bursts, such as a blow, to a
 * Handler. The constructor reads a dB margin from a system property through reflection, sizes the
 * buffer and starts 8000 Hz mono 16-bit recording. run then loops: each read becomes one dB value,
 * which is compared with the average of up to the last 12 values plus the margin. A spike posts a
 * message with what 1 and arg1 55. pause only sets a flag; the loop exits at its next check, then
 * stops and releases the recorder.
 */
package com.huawei.mirror.steamy.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.mirror.util.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RecordThread extends Thread {
    private static final String TAG = RecordThread.class.getSimpleName();

    /**
     * Pause after a reported spike, so that one blow is not reported again straight away.
     */
    private static final int SLEEP_TIME = 1000;

    private static final int SIMPLE_RATE = 8000;

    private static final int MIN_BUFFER_SIZE = 6400;

    /**
     * Multiple of the minimum buffer size that the buffer must reach.
     */
    private static final float DEFAULT = 3;

    /**
     * Default passed to the property lookup; if the lookup returns null, threshold stays 0.
     */
    private static final int DB_STATE_CHANGE_THRESHOLD = 20;

    private static final int DB_CHANGE = 10;

    /**
     * Number of recent dB readings kept for the rolling average.
     */
    private static final int DB_STATE_LENTH = 12;

    /**
     * arg1 sent with each spike message; SteamyService scales it to an alpha of 255.
     */
    private static final int MSG_ARG = 55;

    /**
     * Stays null if the class or method is not found; the constructor still passes it to
     * Util.methodReflect.
     */
    private static Method getInt = null;

    private boolean isCancel = false;

    private boolean isRecordStarted;

    private int bufferSize;

    private short[] recordShortBuffer;

    private AudioRecord audioRecord;

    private Handler handler;

    /**
     * Rolling history of dB readings, oldest first.
     */
    private List<Float> dbStatList = new ArrayList<>(DB_STATE_LENTH);

    private int threshold = 0;

    static {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            getInt = classType.getDeclaredMethod("getInt", new Class[]{String.class, int.class});
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException: " + e.getMessage());
        }
    }

    /**
     * RecordThread Constructor
     *
     * @param handler recording handler
     */
    public RecordThread(Handler handler) {
        Log.d(TAG, "Start get from ro.config.hw_mirror_threshold");
        Integer thres = (Integer) Util.methodReflect(getInt, null, "ro.config.hw_mirror_threshold",
            DB_STATE_CHANGE_THRESHOLD);
        if (thres != null) {
            threshold = thres.intValue();
        }

        // Set before starting; if startRecording throws, it becomes false and run goes straight to
        // stop and release.
        isRecordStarted = true;
        final int simpleRate = getSimpleRate();
        int minbufferSize = AudioRecord.getMinBufferSize(getSimpleRate(),
            AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        bufferSize = getBufferSize(minbufferSize, simpleRate);
        recordShortBuffer = new short[bufferSize];
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, simpleRate,
            AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            isRecordStarted = false;
        } catch (Exception e) {
            isRecordStarted = false;
        }
        this.handler = handler;
    }

    /* According to the getMinBufferSize result, adjust the buffer size for good performance */
    private int getBufferSize(int minSize, int simpleRate) {
        int bufferSize;
        // Examples: minSize 640 gives 6400 / 640 * 640 = 6400, above the 3x floor of 1920; minSize
        // 3000 gives 6000, raised to 9000; minSize 8000 stays 8000, then becomes 24000.
        if (minSize > MIN_BUFFER_SIZE) {
            bufferSize = minSize;
        } else {
            // Integer division rounds 6400 down to a whole multiple of minSize.
            bufferSize = MIN_BUFFER_SIZE / minSize * minSize;
        }
        int extra = (int) (minSize * DEFAULT);
        if (bufferSize < extra) {
            bufferSize = extra;
        }
        return bufferSize;
    }

    @Override
    public void run() {
        boolean isFirstCapture = false;
        boolean isRetry = true;
        while (isRecordStarted) {
            int numOfReadShort = 0;
            try {
                long start = System.currentTimeMillis();
                // Blocks until the buffer fills or the recorder fails; a negative result is an
                // error code.
                numOfReadShort = audioRecord.read(recordShortBuffer, 0, bufferSize);
                long read = System.currentTimeMillis() - start;
                Log.v(TAG, "audioRecord.read cost:" + read + " bufferSize:" + bufferSize);
                if (isCancel) {
                    break;
                }
                // An empty read is retried once before the loop gives up
                if (numOfReadShort <= 0) {
                    if (isRetry) {
                        isRetry = false;
                        continue;
                    }
                    break;
                }
                // A successful read restores the single retry.
                isRetry = true;
                if (!isFirstCapture) {
                    isFirstCapture = true;
                    if (isCancel) {
                        break;
                    }
                }
                if (isCancel) {
                    break;
                }
                doProcessRecordBuffer(recordShortBuffer, numOfReadShort);
                isRetry = true;
            } catch (IllegalStateException e) {
                // Exceptions are logged and the loop goes on unless pause has been called.
                Log.e(TAG, Util.getExceptionMessage(e));
            } catch (Throwable e) {
                Log.e(TAG, "run exception");
            }
            if (isCancel) {
                break;
            }
        }

        // Runs on every exit from the loop, including when recording never started.
        try {
            audioRecord.stop();
            audioRecord.release();
        } catch (IllegalStateException e) {
            Log.e(TAG, Util.getExceptionMessage(e));
        } catch (Exception e) {
            Log.e(TAG, "stop audioRecord failed " + Util.getExceptionMessage(e));
        }
    }

    /**
     * Process record buffer, process anymore specific manager rules
     *
     * @param recordShortBuffer recorded samples
     * @param numOfReadShort number of samples read
     */
    public void doProcessRecordBuffer(short[] recordShortBuffer, int numOfReadShort) {
        // The spike check uses the history from before this reading is added, so the reading
        // cannot raise its own threshold.
        float dbValue = getDbValueFromBuffer(recordShortBuffer);
        // An empty history, at the start or right after a spike, never triggers; an average of 40
        // dB with a margin of 20 needs more than 60 dB.
        if (dbValue > getDbThresHold() && dbStatList.size() != 0) {
            handleVoiceCapture();
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                Log.d(TAG, " doProcessRecordBuffer exception " + Util.getExceptionMessage(e));
            } catch (Exception e) {
                Log.d(TAG, " doProcessRecordBuffer exception");
            }
        }
        changeDbStatValue(dbValue);
    }

    private void handleVoiceCapture() {
        // With the history cleared, the next reading only seeds the average again and cannot
        // trigger.
        dbStatList.clear();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = MSG_ARG;
        handler.sendMessage(msg);
    }

    private void changeDbStatValue(float dbValue) {
        // Keeps at most 12 entries by dropping the oldest once the list is full.
        if (dbStatList.size() < DB_STATE_LENTH) {
            dbStatList.add(dbValue);
        } else {
            dbStatList.remove(0);
            dbStatList.add(dbValue);
        }
    }

    private float getDbThresHold() {
        float result = 0;
        if (dbStatList.size() == 0) {
            return 0;
        }
        int listLen = DB_STATE_LENTH;
        if (dbStatList.size() < DB_STATE_LENTH) {
            listLen = dbStatList.size();
        }
        for (int i = 0; i < listLen; i++) {
            result += dbStatList.get(i);
        }
        // Average over the entries present, plus the margin.
        result = result / listLen;
        result = result + threshold;
        return result;
    }

    private float getDbValueFromBuffer(short[] buffer) {
        float db = 0.0F;
        if (buffer.length == 0) {
            return db;
        }
        long sumOfSquares = 0;
        // Squares every second sample into a long sum, while the mean divides by the full buffer
        // length; if every sample is 100, the mean is 5000 and the result is 10 * log10(5000),
        // about 37 dB.
        for (int i = 0; i < buffer.length; i += 2) {
            sumOfSquares += Math.abs(buffer[i]) * Math.abs(buffer[i]);
        }
        // A silent buffer returns 0 instead of taking the log of zero.
        if (sumOfSquares > 0) {
            db = 10 * (float) Math.log10((float) sumOfSquares / buffer.length);
        }
        return db;
    }

    /**
     * Stop recording
     */
    public void pause() {
        // Only sets a flag; the run loop sees it after the current read returns.
        isCancel = true;
    }

    /**
     * Init record parameter
     *
     * @return record sample rate
     */
    private int getSimpleRate() {
        return SIMPLE_RATE;
    }
}
