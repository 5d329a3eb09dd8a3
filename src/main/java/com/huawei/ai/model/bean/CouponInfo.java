/*
 * Carries one coupon's description, amount, prices, id and validity times across Android parcels.
 * writeToParcel and the Parcel constructor must use the same order, desc, amount, originPrice,
 * finalPrice, couponId, startTime, endTime, which puts couponId fifth although it is declared
 * third; reordering only one side shifts every later value.
 */
package com.huawei.ai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfo implements Parcelable {
	private String desc;
	private String amount;

	private String couponId;
	private String originPrice;
	private String finalPrice;
	private long startTime;
	private long endTime;

	/**
	 * The only constructor takes a Parcel, so instances come from CREATOR or a Parcel and are then
	 * changed through the setters.
	 */
	public CouponInfo(Parcel parcel) {
		desc = parcel.readString();
		amount = parcel.readString();
		originPrice = parcel.readString();
		finalPrice = parcel.readString();
		couponId = parcel.readString();
		startTime = parcel.readLong();
		endTime = parcel.readLong();
	}

	public String getAmount() {
		return amount;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getDesc() {
		return desc;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getFinalPrice() {
		return finalPrice;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Android calls createFromParcel to rebuild a coupon and newArray to size an array of them.
	 */
	public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
		@Override
		public CouponInfo createFromParcel(Parcel source) {
			return new CouponInfo(source);
		}

		@Override
		public CouponInfo[] newArray(int size) {
			return new CouponInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(desc);
		dest.writeString(amount);
		dest.writeString(originPrice);
		dest.writeString(finalPrice);
		dest.writeString(couponId);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
	}
}
