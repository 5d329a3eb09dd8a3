/*
 * Audio track description that adds channel count, sampling frequency, bits per sample and frame
 * length to the fields it inherits from PEMediaInfo, and parcels them together. writeToParcel
 * writes the four own ints, then bitrate, codec and extInfo from the parent, so the parcel carries
 * all seven.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:音频媒体格式
 */
public class PEAudioInfo extends PEMediaInfo implements Parcelable
{
	public static final Parcelable.Creator<PEAudioInfo> CREATOR = new Parcelable.Creator<PEAudioInfo>()
	{
		@Override
		public PEAudioInfo[] newArray(int size) 
		{

			return new PEAudioInfo[size];
		}
		@Override
		public PEAudioInfo createFromParcel(Parcel source)
		{

			return new PEAudioInfo(source);
		}
	};
	
	public int getChannel() 
	{
		return channel;
	}

	
	public void setChannel(int channel) 
	{
		this.channel = channel;
	}

	
	public int getSamplingFreq() 
	{
		return samplingFreq;
	}

	
	public void setSamplingFreq(int samplingFreq) 
	{
		this.samplingFreq = samplingFreq;
	}

	
	public int getBitsPerSample() 
	{
		return bitsPerSample;
	}

	
	public void setBitsPerSample(int bitsPerSample) 
	{
		this.bitsPerSample = bitsPerSample;
	}

	
	public int getFrameLength() 
	{
		return frameLength;
	}

	
	public void setFrameLength(int frameLength) 
	{
		this.frameLength = frameLength;
	}

	/**
	 * The four own int fields start at zero.
	 */
	public PEAudioInfo() 
	{
		
	}
	
	public PEAudioInfo(Parcel source) 
	{
		// Reads back in writeToParcel's order; codec and extInfo are strings, which Parcel also
		// round-trips as null.
		channel = source.readInt();
		samplingFreq = source.readInt();
		bitsPerSample = source.readInt();
		frameLength = source.readInt();
		bitrate = source.readInt();
		codec = source.readString();
		extInfo = source.readString();
	}
	@Override
	public int describeContents() 
	{
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// The parent fields follow the own ones, so a change to either class must keep both
		// methods in step.
		dest.writeInt(channel);
		dest.writeInt(samplingFreq);
		dest.writeInt(bitsPerSample);
		dest.writeInt(frameLength);
		dest.writeInt(bitrate);
		dest.writeString(codec);
		dest.writeString(extInfo);
	}
	
	/*音频通道数*/
	private int channel;
	/*采样频率*/
	private int samplingFreq;
	/*音频采样位宽*/
	private int bitsPerSample;
	/*每帧样值个数，单位(字节)*/
	private int frameLength;	

}
