/*
 * Request body for the exam-count-for-weekly-or-monthly endpoint; it is like ExamCountQueryInfo
 * but adds a timeType string, which is serialized under the camelCase key "timeType".
 */
package com.huawei.hwfairy.periodreport.net;

import com.google.gson.annotations.SerializedName;

public class ExamCountQueryInformation {

	@SerializedName("timeType")
	private String timeType;

	@SerializedName("time_stamp_end")
	private long timeStampEnd;

	@SerializedName("time_stamp_start")
	private long timeStampStart;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("user_subid")
	private String userSubid;

	/**
	 * The end timestamp comes before the start timestamp in the parameter list, so argument order
	 * matters.
	 */
	public ExamCountQueryInformation(String mTimeType, long mTimeStampEnd, long mTimeStampStart, String mUserId, String mUserSubid) {
		this.timeType = mTimeType;
		this.timeStampEnd = mTimeStampEnd;
		this.timeStampStart = mTimeStampStart;
		this.userId = mUserId;
		this.userSubid = mUserSubid;
	}
}
