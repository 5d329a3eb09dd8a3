/*
 * Parcelable record of a bandwidth switch. It holds the target bitrate in bps before and after the
 * switch as public ints, with matching getters and setters.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:带宽切换信息
 */
public class PEBWSwitchInfo implements Parcelable
{
	public static final Parcelable.Creator<PEBWSwitchInfo> CREATOR = new Parcelable.Creator<PEBWSwitchInfo>()
	{
		@Override
		public PEBWSwitchInfo[] newArray(int size) 
		{

			return new PEBWSwitchInfo[size];
		}
		@Override
		public PEBWSwitchInfo createFromParcel(Parcel source)
		{

			return new PEBWSwitchInfo(source);
		}
	};
	
	/**
	 * 返回切换前的目标码率(bps)
	 * 
	 * @return 切换前的目标码率
	 */
	public int getPrevBW() 
	{
		return prevBW;
	}

	/** 设置切换前的目标码率(bps) */
	public void setPrevBW(int prevBW) 
	{
		this.prevBW = prevBW;
	}

	/**
	 * 返回切换后的目标码率(bps)
	 * 
	 * @return 切换后的目标码率
	 */
	public int getCurrBW() 
	{
		return currBW;
	}

	/** 设置切换后的目标码率(bps) */
	public void setCurrBW(int currBW) 
	{
		this.currBW = currBW;
	}
	

	/**
	 * Both values start at zero until set.
	 */
	public PEBWSwitchInfo() 
	{
	
	}
	

	public PEBWSwitchInfo(Parcel source) 
	{
		// Reads prevBW then currBW, the same order writeToParcel writes; swapping one side would
		// exchange the two values.
		this.prevBW = source.readInt();
		this.currBW = source.readInt();
	}
	
	@Override
	public int describeContents()
	{
		
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(prevBW);
		dest.writeInt(currBW);
	}

	
	/**
	 * Public, so setters and direct assignment reach the same field.
	 */
	public int prevBW;
	
	public int currBW;
}
