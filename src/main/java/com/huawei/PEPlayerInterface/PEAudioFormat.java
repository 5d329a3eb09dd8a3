/*
 * Parcelable record of audio format values: mode, sampling frequency, channel count and bits per
 * sample. They are exposed both as public fields and through getters and setters. writeToParcel
 * and the Parcel constructor move the four ints in one fixed order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:音频媒体格式的参数值,如声道数、采样率、采样位宽等 
 */
public class PEAudioFormat implements Parcelable
{
	public static final Parcelable.Creator<PEAudioFormat> CREATOR = new Parcelable.Creator<PEAudioFormat>()
	{
		@Override
		public PEAudioFormat[] newArray(int size) 
		{

			return new PEAudioFormat[size];
		}
		@Override
		public PEAudioFormat createFromParcel(Parcel source)
		{

			return new PEAudioFormat(source);
		}
	};

	public int getMode() 
	{
		return mode;
	}

	
	public void setMode(int mode) 
	{
		this.mode = mode;
	}

	
	public int getSamplingFreq() 
	{
		return samplingFreq;
	}

	
	public void setSamplingFreq(int samplingFreq) 
	{
		this.samplingFreq = samplingFreq;
	}

	
	public int getChannel() 
	{
		return channel;
	}

	
	public void setChannel(int channel) 
	{
		this.channel = channel;
	}

	
	public int getBitsPerSample() 
	{
		return bitsPerSample;
	}

	
	public void setBitsPerSample(int bitsPerSample) 
	{
		this.bitsPerSample = bitsPerSample;
	}


	/**
	 * All four fields start at zero.
	 */
	public PEAudioFormat() 
	{
	
	}

	public PEAudioFormat(Parcel source)
	{
		// The order must match writeToParcel: mode, samplingFreq, channel, bitsPerSample. Changing
		// only one side shifts every later value.
		mode = source.readInt();
		samplingFreq = source.readInt();
		channel = source.readInt();
		bitsPerSample = source.readInt();
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mode);
		dest.writeInt(samplingFreq);
		dest.writeInt(channel);
		dest.writeInt(bitsPerSample);
	}

	/*音频解码模式*/
    public int mode; 
	/*音频解码器的采样频率*/
    public int samplingFreq;
	/*音频通道数*/
    public int channel;
    
    /**
     * Bits per sample, stored as given with no range check.
     */
    public int bitsPerSample;
}
