/*
 * Wraps one android.media.AudioTrack and turns its exceptions into int result codes, so callers
 * never see a throw. newAudioTrack must succeed first; until then play, pause, stop, flush,
 * release and setVolume return AUDIOTRACK_OTHER_ERROR, and write returns -1.
 * IllegalArgumentException and IllegalStateException map to their own codes where caught, and any
 * other exception maps to AUDIOTRACK_OTHER_EXCEPTION.
 */
package com.huawei.PEPlayerInterface;

import android.media.AudioTrack;

/**
 * 功能:AudioTrack音频播放接口
 */
public final class PEAudioTrack
{
	private static final String TAG = "HAPlayer_PEAudioTrack";
	
    /**
     * Positive codes report a caught exception, zero reports success, and -1 reports a missing
     * track or a failed size query.
     */
    public static final int AUDIOTRACK_OTHER_EXCEPTION = 1000;
    public static final int ILLEGAL_ARGUMENT_EXCEPTION = 1001;
	public static final int ILLEGAL_STATE_EXCEPTION = 1002;
	public static final int AUDIOTRACK_SUCCESS = 0;
	public static final int AUDIOTRACK_OTHER_ERROR = -1;

	/**
	 * Null until newAudioTrack succeeds; a failed construction leaves the previous value in place.
	 */
	private AudioTrack audioTrackObj = null;

	/**
	 *
	 * @param streamType	音频流类型，见AudioManager
	 * @param sampleRateInHz 音频流采样率，单位Hz
	 * @param channelConfig 声道数配置
	 * @param audioFormat 音频采样位宽，一般为16bit
	 * @param bufferSizeInBytes 缓冲区大小，单位byte
	 * @param mode 数据加载模式
	 * @return 结果码
	 */
	public int newAudioTrack(int streamType, int sampleRateInHz,
			int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) 
    {
		try
		{
			audioTrackObj = new AudioTrack(streamType, sampleRateInHz,
							channelConfig, audioFormat, bufferSizeInBytes, mode);
		}
		catch(IllegalArgumentException e)
		{
			// IllegalArgumentException is caught first, so bad parameters are told apart from
			// other failures.
			return ILLEGAL_ARGUMENT_EXCEPTION;
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}
		
		return AUDIOTRACK_SUCCESS;	
	}
    
	public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat)
	{
		try
		{
			// Negative error values returned by AudioTrack itself pass through unchanged; only a
			// thrown exception becomes AUDIOTRACK_OTHER_ERROR.
			return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		}
		catch(Exception ignore)
		{
			return AUDIOTRACK_OTHER_ERROR;
		}
	}
    
    public int play()
    {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
 	   	try
		{
 	   		audioTrackObj.play();
		}
		catch(IllegalStateException e)
		{
			return ILLEGAL_STATE_EXCEPTION;
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}

		return AUDIOTRACK_SUCCESS;
    }
	//audioData: 写入的音频数据
	
	//offsetInBytes: 音频数据写入audio buffer的偏移位置，单位bytes
	
	//sizeInBytes: 需要写入audio buffer 的字节数
    public int write(byte audioData[], int offsetInBytes, int sizeInBytes)
    {
    	int writeBytes = 0;
    	
    	if(null == audioTrackObj)
    	{
    		return -1;
    	}
    	
    	try
    	{
    		// Returns the byte count that AudioTrack reports, which can be below sizeInBytes or a
    		// negative AudioTrack error; a thrown exception becomes -1.
    		writeBytes = audioTrackObj.write(audioData, offsetInBytes, sizeInBytes);
    	}
    	catch(Exception e)
    	{
    		return -1;
    	}
    	
    	return writeBytes;
    }
    
    public int stop()
   {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
    	try
		{
    		audioTrackObj.stop();
		}
    	catch(IllegalStateException e)
		{
			return ILLEGAL_STATE_EXCEPTION;
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}

		return AUDIOTRACK_SUCCESS;
    }
    
    public int pause()
    {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
    	try
		{
    		audioTrackObj.pause();
		}
    	catch(IllegalStateException e)
		{
			return ILLEGAL_STATE_EXCEPTION;
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}

		return AUDIOTRACK_SUCCESS;
    }
    
    public int flush()
    {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
    	try
		{
    		audioTrackObj.flush();
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}

		return AUDIOTRACK_SUCCESS;
    }
    
    public int release()
    {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
    	try
		{
    		audioTrackObj.release();
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}

		return AUDIOTRACK_SUCCESS;
    }
    
    public int setVolume(float gain) 
    {
    	if(null == audioTrackObj)
    	{
    		return AUDIOTRACK_OTHER_ERROR;
    	}
    	
    	try
		{	
			// Passes through AudioTrack's own status rather than AUDIOTRACK_SUCCESS.
			return audioTrackObj.setVolume(gain);
		}
		catch(Exception e)
		{
			return AUDIOTRACK_OTHER_EXCEPTION;
		}
    }
}
