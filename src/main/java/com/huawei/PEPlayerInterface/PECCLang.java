/*
 * Parcelable caption-language entry made of an int sequence number and a language name. Both are
 * exposed as public fields and through getters and setters.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:字幕语言
 */
public class PECCLang implements Parcelable
{
	public static final Parcelable.Creator<PECCLang> CREATOR = new Parcelable.Creator<PECCLang>()
	{
		@Override
		public PECCLang[] newArray(int size) 
		{

			return new PECCLang[size];
		}
		@Override
		public PECCLang createFromParcel(Parcel source)
		{

			return new PECCLang(source);
		}
	};
	
	public int getSeq() 
	{
		return seq;
	}

	
	public void setSeq(int seq) 
	{
		this.seq = seq;
	}

	
	public String getName() 
	{
		return name;
	}

	
	public void setName(String name) 
	{
		this.name = name;
	}


	/**
	 * Starts with seq zero and a null name.
	 */
	public PECCLang() 
	{
	
	}
	
	public PECCLang(Parcel source) 
	{
		// Reads seq then name in writeToParcel's order; a null name survives the round trip
		// because Parcel strings allow null.
		seq = source.readInt();
		name = source.readString();
	}

	@Override
	public int describeContents()
	{
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(seq);
		dest.writeString(name);
	}

	/*编号*/
	public int seq;
	/*语言*/
	public String name;
}
