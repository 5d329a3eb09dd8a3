/*
 * Plays decoded PCM audio from an FFVPlayer on a dedicated thread through a streaming 16-bit
 * AudioTrack. run reads the stream's channels, sample rate and codec name once and validates them.
 * It then creates and starts the track and loops, pulling data with getAudioData and writing it
 * out until the run flag clears or the thread is interrupted, and finally stops and releases the
 * track. pauseAudio and resumeAudio toggle mDiscardData, which the loop reads on each pass to
 * write silence instead of fetched data. Sources above 48000 Hz are played at half rate by
 * dropping every other frame.
 */
package com.huawei.wisevideo;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.huawei.wisevideo.util.log.Logger;

import java.io.UnsupportedEncodingException;

public class FfmpegAudioThread extends Thread {
    /**
     * Capacity of the codec-name byte buffer that getAudioStreamInfo fills.
     */
    private static final int BYTE_SIZE = 100;

    private static final int DEFAULT_SAMPLE_RATE_IN_HERTZ = 44100;

    /**
     * Rates up to twice this value are still accepted by halving them; anything above that is
     * rejected.
     */
    private static final int MAX_SUPPORT_SAMPLE_RATE = 48000;

    private static final int MIN_SUPPORT_SAMPLE_RATE = 400;

    private static final String TAG = "FfmpegAudioThread";

    private AudioTrack mAudioTrack = null;

    private int mSampleRateInHertz = DEFAULT_SAMPLE_RATE_IN_HERTZ;

    private int mChannels = 2;

    private byte[] pAudioDataBuffer = null;

    /**
     * Volatile because interrupt writes it from another thread while outputBuf reads it in its
     * loop.
     */
    private volatile boolean misRunAudioThread = true;

    private int mChannelsConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;

    private String mAudioCodeType = null;

    private FFVPlayer mTPlayer = null;

    /**
     * Starts true, so only silence is written until resumeAudio is called.
     */
    private boolean mDiscardData = true;

    public FfmpegAudioThread(FFVPlayer player) {
        mTPlayer = player;
    }

    public boolean isRunning() {
        return misRunAudioThread;
    }

    @Override
    public void run() {
        Logger.i(TAG, "run()...ID = " + Thread.currentThread().getId());
        // Single-element arrays serve as out parameters for getAudioStreamInfo.
        int[] pAudioChannels = new int[1];
        int[] pSampleRateInHertz = new int[1];
        boolean isHigherSampleRate = false;
        byte[] pCodeNameType = new byte[BYTE_SIZE];
        boolean audioResult = false;
        audioResult = mTPlayer == null ? audioResult : mTPlayer.getAudioStreamInfo(0, pAudioChannels, pSampleRateInHertz,
                pCodeNameType);
        if (!audioResult) {
            Logger.w(TAG, "getAudioStreamInfo failed");
            return;
        }
        // Example: 96000 becomes 48000 with halving on, while 192000 halves to 96000, which is
        // still too high, so run returns before any track exists.
        if (pSampleRateInHertz[0] > MAX_SUPPORT_SAMPLE_RATE) {
            if ((pSampleRateInHertz[0] / 2) > MAX_SUPPORT_SAMPLE_RATE) {
                Logger.w(TAG, "getAudioStreamInfo pSampleRateInHertz ERROR!!");
                return;
            }
            mSampleRateInHertz = pSampleRateInHertz[0] / 2;
            isHigherSampleRate = true;
        } else if (pSampleRateInHertz[0] < MIN_SUPPORT_SAMPLE_RATE) {
            Logger.w(TAG, "getAudioStreamInfo pSampleRateInHertz ERROR!!");
            return;
        } else {
            mSampleRateInHertz = pSampleRateInHertz[0];
        }
        mChannels = pAudioChannels[0];
        // Any count of two or more is played as stereo; zero or negative aborts run.
        if (mChannels >= 2) {
            mChannelsConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        } else if (mChannels == 1) {
            mChannelsConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        } else {
            Logger.w(TAG, "getAudioStreamInfo audiochannels ERROR!!");
            return;
        }

        // Length runs up to the first zero byte; with no zero it equals the buffer length, which
        // getAudioType rejects.
        int codeNameLen = 0;
        while (codeNameLen < pCodeNameType.length) {
            if (pCodeNameType[codeNameLen] != 0) {
                codeNameLen++;
                continue;
            } else {
                break;
            }
        }
        mAudioCodeType = getAudioType(pCodeNameType, codeNameLen);

        int bufsize = AudioTrack.getMinBufferSize(mSampleRateInHertz, mChannelsConfig, AudioFormat.ENCODING_PCM_16BIT);
        // If creation fails the run flag is cleared, so outputBuf does no work and release handles
        // whatever track exists.
        createAudioTrack(isHigherSampleRate, bufsize);

        outputBuf(isHigherSampleRate, bufsize);
        release();
    }

    private String getAudioType(byte[] pCodeNameType, int codeNameLen) {

        String codeNamestr = "";
        try {
            // A name is only decoded when a terminator was found inside the buffer and is not at
            // index 0; otherwise the result is the empty string.
            if ((codeNameLen > 0) && (codeNameLen < pCodeNameType.length)) {
                codeNamestr = new String(pCodeNameType, 0, codeNameLen, "ASCII");
                Logger.d(TAG, "mAudioCodeType is " + mAudioCodeType);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "Catch exception error.");
        }
        return codeNamestr;
    }

    private void release() {
        Logger.w(TAG, "release()");
        if (mAudioTrack != null) {
            Logger.w("FfmpegAudioThread", "interrupt()");
            try {
                mAudioTrack.stop();
                mAudioTrack.release();
            } catch (IllegalStateException e) {
                Logger.w(TAG, "release() Catch IllegalStateException error.");
            } finally {
                // Cleared even when stop or release throws, so a second release call does nothing.
                mAudioTrack = null;
            }
        }
    }

    public void pauseAudio() {
        mDiscardData = true;
    }

    public void resumeAudio() {
        mDiscardData = false;
    }

    @Override
    public void interrupt() {
        Logger.w(TAG, "interrupt()");
        // Only clears the loop flag; the base Thread.interrupt is not called.
        misRunAudioThread = false;
    }

    private void createAudioTrack(boolean isHigherSampleRate, int bufsize) {
        try {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRateInHertz, mChannelsConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufsize, AudioTrack.MODE_STREAM);
            mAudioTrack.play();
            if (isHigherSampleRate) {
                // Doubled when halving, so after dropping every other frame the pBufLen / 2 bytes
                // written can still fill bufsize.
                pAudioDataBuffer = new byte[bufsize * 2];
            } else {
                pAudioDataBuffer = new byte[bufsize];
            }
        } catch (IllegalStateException e) {
            Logger.w(TAG, "run() Catch IllegalStateException error.");
            misRunAudioThread = false;
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "run() Catch IllegalArgumentException error. samplerate = " + mSampleRateInHertz + ",bufsize = "
                    + bufsize);
            misRunAudioThread = false;
        }
    }

    private void outputBuf(boolean isHigherSampleRate, int bufsize) {
        // isAudioRun is re-checked after the blocking fetch so a stop request arriving during
        // getAudioData skips the write.
        while (isAudioRun()) {
            int pBufLen = 0;
            if (isAudioRun()) {
                pBufLen = mTPlayer == null ? pBufLen : isHigherSampleRate ? mTPlayer.getAudioData(pAudioDataBuffer,
                        bufsize * 2) : mTPlayer.getAudioData(pAudioDataBuffer, bufsize);
            }
            // While paused, fetched data is still pulled from the player but then dropped.
            pBufLen = mDiscardData ? 0 : pBufLen;
            if (!isAudioRun()) {
                // The loop condition is now false, so this leaves the loop without writing.
                continue;
            }

            if (pBufLen > 0) {
                if (isHigherSampleRate) {
                    // Keep every other frame (all channels of one 16-bit sample) to halve the sample rate
                    int frameSize = mChannels == 1 ? 2 : 4;
                    // Compacts in place: the frame at byte i*2 moves to byte i. Stereo example:
                    // bytes 8..11 go to 4..7 and bytes 16..19 go to 8..11, so frames 0, 2 and 4
                    // are kept. The source never trails the destination, so no unread frame is
                    // overwritten.
                    for (int i = 0; (i * 2) + frameSize <= pBufLen; i += frameSize) {
                        System.arraycopy(pAudioDataBuffer, i * 2, pAudioDataBuffer, i, frameSize);
                    }
                    mAudioTrack.write(pAudioDataBuffer, 0, pBufLen / 2);
                } else {
                    mAudioTrack.write(pAudioDataBuffer, 0, pBufLen);
                }
            } else {
                // No data or paused: a full buffer of zeros is written as silence to keep the
                // track fed.
                for (int i = 0; i < bufsize; i++) {
                    pAudioDataBuffer[i] = 0;
                }
                mAudioTrack.write(pAudioDataBuffer, 0, bufsize);
            }
        }
    }

    private boolean isAudioRun() {
        return (misRunAudioThread && !isInterrupted());
    }

}
