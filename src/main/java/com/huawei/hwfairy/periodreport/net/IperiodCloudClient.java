package com.huawei.hwfairy.periodreport.net;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.hwfairy.periodreport.bean.WeekAndMonthListBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service for the report endpoints. Each path starts with a slash, so Retrofit resolves
 * it against the host root and drops any path part of the base URL.
 */
public interface IperiodCloudClient {

	/**
	 * gateway + /microuserinfomgtserver/usersub/getMonthlyReport
	 *
	 * @param report report
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/usersub/getMonthlyReport")
	Call<ResponseBody> getMonthReport(@Body WeeklyAndMonthReport report);

	/**
	 * gateway + /microuserinfomgtserver/usersub/getUserSubIdExamStartTimeStamp
	 *
	 * @param userId    user id
	 * @param userSubId user sub id
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/usersub/getUserSubIdExamStartTimeStamp")
	Call<ResponseStr<Long>> getExamStartTimeStamp(@Header("userid") String userId, @Header("usersubid") String userSubId);

	/**
	 * gateway + /microuserinfomgtserver/usersub/getWeeklyOrMonthlyExamCountByTime
	 *
	 * @param info info
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/usersub/getWeeklyOrMonthlyExamCountByTime")
	Call<ResponseBody> getExamCountByTime(@Body ExamCountQueryInfo info);

	/**
	 * gateway + /microuserinfomgtserver/usersub/getExamCountForWeeklyOrMonthlyByTime
	 *
	 * @param information information
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/usersub/getExamCountForWeeklyOrMonthlyByTime")
	Call<WeekAndMonthListBean> getExamCountForWeeklyOrMonthlyByTime(@Body ExamCountQueryInformation information);

	/**
	 * gateway + /microuserinfomgtserver/usersub/getWeeklyReport
	 *
	 * @param report report
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/usersub/getWeeklyReport")
	Call<ResponseBody> getgetWeekReport(@Body WeeklyAndMonthReport report);

	/**
	 * gateway + /microuserinfomgtserver/user/getNspDownLoadUrl
	 *
	 * @param nspQueryInfo 查询nsp下载URL请求信息
	 * @return Call object.
	 */
	@Headers("Content-Type: application/json")
	@POST("/microuserinfomgtserver/user/getNspDownLoadUrl")
	Call<ResponseStr<String>> getNspFileDownloadUrl(@Body NspQueryInfo nspQueryInfo);
}
