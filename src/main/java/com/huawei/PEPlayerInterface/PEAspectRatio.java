/*
 * Parcelable holder for three public ints: a mode plus width and height ratio values. They are
 * written and read in the order mode, widthRatio, heightRatio.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:源视频宽高比
 */
public class PEAspectRatio implements Parcelable
{
	public int mode;

	public int widthRatio;
	
	public int heightRatio;

	public static final Parcelable.Creator<PEAspectRatio> CREATOR = new Parcelable.Creator<PEAspectRatio>()
	{
		@Override
		public PEAspectRatio[] newArray(int size)
		{
			return new PEAspectRatio[size];
		}
		@Override
		public PEAspectRatio createFromParcel(Parcel source)
		{
			return new PEAspectRatio(source);
		}
	};

	/**
	 * Leaves all three fields at zero until the caller assigns them.
	 */
	public PEAspectRatio()
	{

	}

	public PEAspectRatio(Parcel source)
	{
		// Must read in the same order that writeToParcel writes.
		mode = source.readInt();
		widthRatio = source.readInt();
		heightRatio = source.readInt();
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
		dest.writeInt(widthRatio);
		dest.writeInt(heightRatio);
	}
}
