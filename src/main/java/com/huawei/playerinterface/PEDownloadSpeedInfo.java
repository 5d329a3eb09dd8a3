/*
 * Carries a downloaded byte count and a time spent as an Android Parcelable so the pair can be
 * passed between components. writeToParcel writes the two longs, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.huawei.playerinterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEDownloadSpeedInfo implements Parcelable {
	private long downloadBytes = 0;
	private long timeSpent = 0;

	public PEDownloadSpeedInfo() {
	}

	/**
	 * Reads must stay in the order writeToParcel uses, bytes then time. Swapping them, or adding a
	 * field on one side only, shifts every later value.
	 */
	public PEDownloadSpeedInfo(Parcel in) {
		this.downloadBytes = in.readLong();
		this.timeSpent = in.readLong();
	}

	public static final Parcelable.Creator<PEDownloadSpeedInfo> CREATOR = new Parcelable.Creator<PEDownloadSpeedInfo>() {
		public PEDownloadSpeedInfo[] newArray(int size) {
			return new PEDownloadSpeedInfo[size];
		}

		public PEDownloadSpeedInfo createFromParcel(Parcel in) {
			return new PEDownloadSpeedInfo(in);
		}
	};

	public void setDownloadBytes(long downloadBytes) {
		this.downloadBytes = downloadBytes;
	}

	public long getDownloadBytes() {
		return this.downloadBytes;
	}

	public void setTimeSpent(long timeSpent) {
		this.timeSpent = timeSpent;
	}

	public long getTimeSpent() {
		return this.timeSpent;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.downloadBytes);
		dest.writeLong(this.timeSpent);
	}
}
