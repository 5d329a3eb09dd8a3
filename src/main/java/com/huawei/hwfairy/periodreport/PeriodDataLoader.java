/*
 * Turns report JSON from a cloud client into display beans for weekly and monthly reports, and
 * sends the network queries that supply that data. The parsing methods read a JSON string and pull
 * out its userStatistic, userSummary, userDataDiagram and raList sections. They convert these with
 * Gson or bean helpers and answer through a callback interface with one success method and one
 * failed method. The network methods first read network access, the user id and the cloud client
 * from the shared PeriodReportShower singleton. They then queue an asynchronous call and pass the
 * reply on as an integer result code to an IBaseResponseCallback or IResponseCallback. Wrapper
 * methods such as getReportDetailData, isReportDataAvailable and getFirstDetectedTime map those
 * result codes onto their own callbacks, and the instance keeps no per-call state.
 */
package com.huawei.hwfairy.periodreport;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.hwfairy.periodreport.bean.ReportBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailAverageBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailCompareBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailDefeatBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailListBean;
import com.huawei.hwfairy.periodreport.bean.ReportListBean;
import com.huawei.hwfairy.periodreport.bean.WeekAndMonthListBean;
import com.huawei.hwfairy.periodreport.impl.IBaseResponseCallback;
import com.huawei.hwfairy.periodreport.impl.IResponseCallback;
import com.huawei.hwfairy.periodreport.net.ExamCountQueryInfo;
import com.huawei.hwfairy.periodreport.net.ExamCountQueryInformation;
import com.huawei.hwfairy.periodreport.net.IperiodCloudClient;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;
import com.huawei.hwfairy.periodreport.net.ParseResponseBody;
import com.huawei.hwfairy.periodreport.net.WeeklyAndMonthReport;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeriodDataLoader {
    private static final String TAG = "PeriodDataLoader";

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialization
     * creates the single instance once at that moment.
     */
    public static PeriodDataLoader getInstance() {
        return PeriodDataLoader.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PeriodDataLoader INSTANCE = new PeriodDataLoader();
    }

    /**
     * Receives the statistic-based bean built by getReportTimesAndDefeatData, or a failure when
     * userStatistic is missing or null.
     */
    public interface ReportDefeatDataCallback {
        void onGetDefeatDataSuccess(ReportDetailDefeatBean data);
        void onGetDefeatDataFailed();
    }

    /**
     * @param resultStr 周,月 中的userStatistic和userSummary
     */
    public void getReportTimesAndDefeatData(String resultStr, ReportDefeatDataCallback callback) {
        // A null callback ends the call at once, because results are reported only through it. If
        // the JSON fails to parse, JSONException is only logged and neither callback method runs.
        if (callback == null) {
            return;
        }
        ReportDetailDefeatBean bean = new ReportDetailDefeatBean();

        JSONObject objectReport;
        try {
            objectReport = new JSONObject(resultStr);
            // Success needs a non-null userStatistic object. userSummary is optional and only adds
            // the experience value when it is present and non-null. Without userStatistic the
            // failed method fires.
            boolean hasUserStatistic = objectReport.has("userStatistic") && !objectReport.isNull("userStatistic");
            if (hasUserStatistic) {
                String userStatistic = objectReport.getJSONObject("userStatistic").toString();
                Gson gson = new Gson();
                ReportBean.UserStatisticBean userStatisticBean = gson.fromJson(userStatistic, ReportBean.UserStatisticBean.class);
                bean.convertUserStatisticBean(userStatisticBean);

                boolean isSummaryDataReady = objectReport.has("userSummary") && !objectReport.isNull("userSummary");
                if (isSummaryDataReady) {
                    // getInt throws when userSummary has no currentXpValue; the catch below then
                    // logs it and skips both callbacks.
                    int currentXpValue =  objectReport.getJSONObject("userSummary").getInt("currentXpValue");
                    bean.setExperience(currentXpValue);
                }
                callback.onGetDefeatDataSuccess(bean);
            } else {
                callback.onGetDefeatDataFailed();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public interface ReportAverageDataCallback {
        void onGetAvgDataSuccess(ReportDetailAverageBean bean);
        void onGetAvgDataFailed();
    }

    /**
     * @param type 1：周报 2：月报
     * @param resultStr userSummary
     */
    public void getReportAverageData(long timestamp, int type, String resultStr, ReportAverageDataCallback callback) {
        // Returns early on a null callback. ReportDetailAverageBean converts the summary section
        // using the report type, and the bean then gets a title that spans from the period start
        // to its end.
        if (callback == null) {
            return;
        }
        LogUtil.e(TAG, "getReportAverageData resultStr = " + resultStr);
        try {
            JSONObject objectReport = new JSONObject(resultStr);
            boolean isSummaryDataReady = objectReport.has("userSummary") && !objectReport.isNull("userSummary");
            if (isSummaryDataReady) {
                String summary = objectReport.getJSONObject("userSummary").toString();
                Gson gson = new Gson();
                ReportBean.UserSummaryBean bean = gson.fromJson(summary, ReportBean.UserSummaryBean.class);

                ReportDetailAverageBean avgBean = new ReportDetailAverageBean();
                avgBean.convertUserSummary(bean, type);

                long endTime ;
                // Any type other than 1 is handled as monthly, so the end is the month end for
                // timestamp; only type 1 uses the week end.
                if (1 == type) {
                    endTime = DateUtil.getThisWeekEnd(timestamp);
                } else { //type==2 月报
                    endTime = DateUtil.getThisMonthEnd(timestamp);
                }
                // Both ends go through the same month-string formatter and are joined by a hyphen,
                // which gives a start-end title for the period that holds timestamp.
                avgBean.setTimeTitle(PeriodCommonUtil.getMonthString(timestamp, true) + "-" + PeriodCommonUtil.getMonthString(endTime, true));
                callback.onGetAvgDataSuccess(avgBean);
            } else {
                callback.onGetAvgDataFailed();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public interface ReportCompareCallback {
        void onGetCompareDataSuccess(ReportDetailCompareBean bean);
        void onGetCompareDataFailed();
    }

    /**
     * @param compareResult 周,月 中userDataDiagram中的compare
     */
    public void getReportCompareData(String statisticResult, String compareResult, ReportCompareCallback callback) {
        // Each element of userDataDiagram.compare is parsed together with the shared statistic
        // string into an UploadDataBean. The collected list goes to handleDetailResponse, which
        // acts only when there are exactly two entries.
        if (callback == null) {
            return;
        }
        try {
            JSONObject objectReport = new JSONObject(compareResult);
            boolean isDataDiagramReady = objectReport.has("userDataDiagram") && !objectReport.isNull("userDataDiagram");
            if (isDataDiagramReady) {
                JSONArray compareArray = objectReport.getJSONObject("userDataDiagram").getJSONArray("compare");
                ArrayList<UploadDataBean> list = new ArrayList<>();
                for (int i = 0; i < compareArray.length(); i++) {
                    String compare = compareArray.getJSONObject(i).toString();
                    UploadDataBean bean = new UploadDataBean();
                    bean.parseResultFromNetwork(statisticResult, compare);
                    list.add(bean);
                }
                String startDate = null;
                String endDate = null;
                // Dates taken from userStatistic are used first. When that key is absent both
                // dates stay null, and getReportDetailCompareData falls back to the beans' own
                // detail timestamps.
                if (objectReport.has("userStatistic")) {
                    JSONObject sub = objectReport.getJSONObject("userStatistic");
                    long startTime = sub.getLong("start_timestamp");
                    long endTime = sub.getLong("end_timestamp");
                    startDate = PeriodCommonUtil.getMonthString(startTime, true);
                    endDate = PeriodCommonUtil.getMonthString(endTime, true);
                }
                handleDetailResponse(startDate, endDate, list, callback);
            } else {
                callback.onGetCompareDataFailed();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Only a list of exactly two beans gives a result; any other size is logged and neither
     * callback method runs. The bean with the smaller detail timestamp becomes the start. For
     * example, first at 200 and second at 100 makes the second the start, and equal timestamps
     * keep list order.
     */
    private void handleDetailResponse(String startDate, String endDate, ArrayList<UploadDataBean> list, ReportCompareCallback callback) {
        LogUtil.e(TAG, "handleDetailResponse list.size() = " + list.size());
        if (2 == list.size()) {
            UploadDataBean firstBean = list.get(0);
            UploadDataBean secondBean = list.get(1);
            long timestamp = secondBean.getDetail().getTimeStamp();
            long time_stamp = firstBean.getDetail().getTimeStamp();
            LogUtil.e(TAG, "getReportDetailCompareData timestamp = " + timestamp + ", time_stamp = " + time_stamp);
            if (time_stamp > timestamp) {
                ReportDetailCompareBean bean = getReportDetailCompareData(startDate, endDate, secondBean, firstBean);
                callback.onGetCompareDataSuccess(bean);
            } else {
                ReportDetailCompareBean bean = getReportDetailCompareData(startDate, endDate, firstBean, secondBean);
                callback.onGetCompareDataSuccess(bean);
            }
        }
    }

    /**
     * Builds seven comparison rows in a fixed order and reads report_items at indexes 0 to 6, so
     * that array needs at least seven entries. Each row shows the start value, the end value and
     * an icon chosen from end minus start. Forehead wrinkle, eye wrinkle and red score pass
     * reverse as true, which swaps the icons used for rising and falling values.
     */
    private ReportDetailCompareBean getReportDetailCompareData(String startDate, String endDate, UploadDataBean startDateBean,
                                                               UploadDataBean endDateBean) {
        Context context = PeriodCommonUtil.getContext();
        String[] list = context.getResources().getStringArray(R.array.report_items);
        ArrayList<ReportDetailBean> details = new ArrayList<ReportDetailBean>();
        String strHead = null;
        String strEnd = null;
        // An empty or null date string falls back to formatting that bean's own detail timestamp.
        if (TextUtils.isEmpty(startDate)) {
            strHead = PeriodCommonUtil.getMonthString(startDateBean.getDetail().getTimeStamp(), true);
        } else {
            strHead = startDate;
        }
        if (TextUtils.isEmpty(endDate)) {
            strEnd = PeriodCommonUtil.getMonthString(endDateBean.getDetail().getTimeStamp(), true);
        } else {
            strEnd = endDate;
        }
        LogUtil.e(TAG, "getReportDetailCompareData startDate = " + strHead + ", endDate = " + strEnd);

        int porivalue = endDateBean.getDetail().getPoresInfo().getPoresNum();
        int poriBefoValue = startDateBean.getDetail().getPoresInfo().getPoresNum();
        strOperatorThree(details, R.drawable.img_skin_pore, list[0],
                context.getString(R.string.report_detail_8, poriBefoValue),
                context.getString(R.string.report_detail_8, porivalue), porivalue - poriBefoValue, false);

        int blackHeadValue = endDateBean.getDetail().getBlackHeadInfo().getBlackHeadNum();
        int blackHeadBeforValue = startDateBean.getDetail().getBlackHeadInfo().getBlackHeadNum();
        strOperatorThree(details, R.drawable.img_skin_blackhead, list[1],
                context.getString(R.string.report_detail_8, blackHeadBeforValue),
                context.getString(R.string.report_detail_8, blackHeadValue), blackHeadValue - blackHeadBeforValue, false);

        int wrinkleForeheadValue = endDateBean.getDetail().getWrinkleInfo().getWrinkleScoreForehead();
        int wrinkleForeheadBeforValue = startDateBean.getDetail().getWrinkleInfo().getWrinkleScoreForehead();
        strOperatorThree(details, R.drawable.img_skin_wrinkle, list[2],
                context.getString(R.string.report_detail_9, wrinkleForeheadBeforValue),
                context.getString(R.string.report_detail_9, wrinkleForeheadValue), wrinkleForeheadValue - wrinkleForeheadBeforValue, true);

        int wrinkleEyeValue = endDateBean.getDetail().getWrinkleInfo().getWrinkleScoreEye();
        int wrinkleEyeBeforValue = startDateBean.getDetail().getWrinkleInfo().getWrinkleScoreEye();
        strOperatorThree(details, R.drawable.img_skin_wrinkle, list[3],
                context.getString(R.string.report_detail_9, wrinkleEyeBeforValue),
                context.getString(R.string.report_detail_9, wrinkleEyeValue), wrinkleEyeValue - wrinkleEyeBeforValue, true);

        // The spot index is shown and compared after getspotSignIdx maps it. A raw 95 before and
        // 90 after show as 5% and 10% and give a difference of 5.
        int spotSignIdx = endDateBean.getDetail().getSpotInfo().getSpotSignIdx();
        int spotSignIdxBefor = startDateBean.getDetail().getSpotInfo().getSpotSignIdx();
        strOperatorThree(details, R.drawable.img_skin_spots, list[4], String.valueOf(getspotSignIdx(spotSignIdxBefor)) + "%",
                String.valueOf(getspotSignIdx(spotSignIdx)) + "%",
                getspotSignIdx(spotSignIdx) - getspotSignIdx(spotSignIdxBefor), false);

        DecimalFormat df = new DecimalFormat("0.0");
        float spotRate = endDateBean.getDetail().getSpotInfo().getSpotRate();
        float spotRateBefor = startDateBean.getDetail().getSpotInfo().getSpotRate();
        // Spot rates above 1 are divided by 10, and rates of 1 or less are multiplied by 100. For
        // example, 0.125 becomes 12.5 and 35 becomes 3.5.
        if (spotRate > 1) {
            spotRate = spotRate / 10;
        } else {
            spotRate = spotRate * 100;
        }
        if (spotRateBefor > 1) {
            spotRateBefor = spotRateBefor / 10;
        } else {
            spotRateBefor = spotRateBefor * 100;
        }
        //乘以10后取整，按一位小数比较
        int spotRatePoint = (int) (spotRate * 10) - (int) (spotRateBefor * 10);
        // Scaling by 10 and truncating compares to one decimal. 12.5 after and 3.5 before give 125
        // minus 35, which is 90, so the row gets the positive-value icon.
        strOperatorThree(details, R.drawable.img_skin_spots, list[5], String.valueOf(df.format(spotRateBefor) + "%"), String.valueOf(df.format(spotRate) + "%"),
                spotRatePoint, false);

        int killValue = endDateBean.getDetail().getRedInfo().getRedScore();
        int killBeforValue = startDateBean.getDetail().getRedInfo().getRedScore();
        strOperatorThree(details, R.drawable.img_skin_red, list[6], context.getString(R.string.report_detail_9, killBeforValue),
                context.getString(R.string.report_detail_9, killValue), killValue - killBeforValue, true);

        ReportDetailCompareBean bean = new ReportDetailCompareBean(strHead, strEnd, details);

        return bean;
    }

    /**
     * Maps the sign of a difference to a drawable. Zero gives ic_report_01. A positive value gives
     * ic_report_06, or ic_report_04 when reverse is set. A negative value gives ic_report_08, or
     * ic_report_09 when reverse is set.
     */
    private int getDiffIcon(int value, boolean reverse) {
        int ret = 0;
        if (value > 0) {
            if (reverse) {
                ret = R.drawable.ic_report_04;
            } else {
                ret = R.drawable.ic_report_06;
            }
        } else if (value == 0) {
            ret = R.drawable.ic_report_01;
        } else {
            if (reverse) {
                ret = R.drawable.ic_report_09;
            } else {
                ret = R.drawable.ic_report_08;
            }
        }
        return ret;
    }

    /**
     * Appends one row to the caller's list and turns the numeric difference into its icon through
     * getDiffIcon, so row order follows call order.
     */
    private void strOperatorThree(ArrayList<ReportDetailBean> list, int resId, String title, String strStart, String strEnd,
            int value, boolean reverse) {
        ReportDetailBean bean = new ReportDetailBean(resId, title, strStart, strEnd, getDiffIcon(value, reverse));
        list.add(bean);
    }

    public interface ReportDetailListCallback {
        void onDetailListSuccess(ReportDetailListBean bean);
        void onDetailListFailed();
    }

    /**
     * @param resultCompare 周,月 中userDataDiagram
     */
    public void getReportDetailListData(String resultCompare, ReportDetailListCallback callback) {
        // Returns early on a null callback. It needs a non-null userDataDiagram with a data array
        // and a top-level raList array. A missing raList makes getJSONArray throw, which is only
        // logged, so no callback runs.
        if (callback == null) {
            return;
        }
        JSONObject objectReport;
        String advise_2_all_value_unchanged = "";
        try {
            objectReport = new JSONObject(resultCompare);
            boolean b = objectReport.has("userDataDiagram") && !objectReport.isNull("userDataDiagram");
            LogUtil.e(TAG, "getReportDetailListData b = " + b);
            if (b) {
                ReportDetailListBean bean = new ReportDetailListBean();

                String diagram = objectReport.getJSONObject("userDataDiagram").getJSONArray("data").toString();

                // The data array is parsed into a typed list through a Gson TypeToken, while
                // raList goes through jsonToArrayList; parseTips uses both lists.
                List<ReportBean.UserDataDiagramBean.DataBean> dataList = (List<ReportBean.UserDataDiagramBean.DataBean>) PeriodCommonUtil
                        .parseJson(diagram, new TypeToken<ArrayList<ReportBean.UserDataDiagramBean.DataBean>>() {
                        }.getType());

                String raListStr = objectReport.getJSONArray("raList").toString();
                List<ReportBean.RaListBean> raList = PeriodCommonUtil.jsonToArrayList(raListStr, ReportBean.RaListBean.class);

                // advise2AllValueUnchanged is optional and stays an empty string when absent.
                if (objectReport.has("advise2AllValueUnchanged")) {
                    advise_2_all_value_unchanged = objectReport.getString("advise2AllValueUnchanged");
                }

                // Tips are parsed only when raList has entries; a null or empty list still reaches
                // the success callback.
                if (raList != null && raList.size() != 0) {
                    bean.parseTips(advise_2_all_value_unchanged, raList, dataList);
                }
                if (objectReport.has("userStatistic")) {
                    JSONObject sub = objectReport.getJSONObject("userStatistic");
                    long startTime = sub.getLong("start_timestamp");
                    long endTime = sub.getLong("end_timestamp");

                    // The first and last times are userStatistic timestamps formatted as day
                    // strings; without that section they are not set.
                    bean.setFirstTime(DateUtil.getDayString(startTime));
                    bean.setLastTime(DateUtil.getDayString(endTime));
                }
                callback.onDetailListSuccess(bean);
            } else {
                callback.onDetailListFailed();
            }

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    public interface ReportDetailCallback {
        void onGetReportDetailSuccess(String data);
        void onGetReportDetailFailed();
    }

    /**
     * @param timestamp 起始时间
     * @param reportType 1：周报 2：月报
     * @param callback 回调
     */
    public void getReportDetailData(final long timestamp, String reportSubId, final int reportType,
                                           final ReportDetailCallback callback) {
        // An empty reportSubId or a null callback ends the call silently. Type 1 fetches the
        // weekly report and type 2 the monthly one; any other type is only logged.
        if (TextUtils.isEmpty(reportSubId)) {
            return;
        }
        if (callback == null) {
            return;
        }
        String userId = PeriodReportShower.getInstance().getUserId();
        // The key sits in a one-element array so the anonymous callbacks below can capture it as a
        // final reference. It joins the user id, the timestamp, the sub id and a weekly or monthly
        // suffix.
        final String[] key = new String[1];
        key[0] = userId + timestamp + reportSubId + "WeeklyReport";
        long validTime = DateUtil.timeMillsFormatFromString("2018-09-21 00:00:00");
        if (2 == reportType) {
            key[0] = userId + timestamp + reportSubId + "MonthlyReport";
            validTime = DateUtil.timeMillsFormatFromString("2018-08-31 00:00:00");
        }
        if (timestamp < validTime) {  //该日期之前的报告使用带"_new"后缀的key
            key[0] = key[0] + "_new";
        }
        if (1 == reportType) {
            getWeekReport(timestamp, new IBaseResponseCallback() {
                @Override
                public void onResponse(int resultCode, Object object) {
                    response(resultCode, object, key[0], callback);
                }
            });
        } else if (2 == reportType) {
            getMonthReport(timestamp, new IBaseResponseCallback() {
                @Override
                public void onResponse(int resultCode, Object object) {
                    response(resultCode, object, key[0], callback);
                }
            });
        } else {
            LogUtil.e(TAG, "type " + reportType);
        }
    }

    /**
     * Success needs code 0 and a non-null object whose string form is not empty, and that string
     * is trimmed before delivery. Every other combination goes to the failed method.
     */
    private void response(int resultCode, Object object, String key, ReportDetailCallback callback) {
        if (resultCode == 0 && object != null && !TextUtils.isEmpty(object.toString())) {
            String result = object.toString().trim();
            callback.onGetReportDetailSuccess(result);
        } else {
            callback.onGetReportDetailFailed();
        }
    }

    /**
     * Each failed guard (no network access, empty user id, no cloud client) returns without
     * calling the callback, so the caller hears nothing in those cases. The request is built with
     * sub id "0".
     */
    private void getMonthReport(final long timeStamp, final IBaseResponseCallback callback) {
        if (!PeriodReportShower.getInstance().isNetworkAccessValid()) {
            return;
        }
        String userId = PeriodReportShower.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final String subId = "0";
        WeeklyAndMonthReport report = new WeeklyAndMonthReport(timeStamp, userId, subId);
        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }
        periodCloudClient.getMonthReport(report).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // getRspDataAsJsonObj receives the callback and a tag. Only a non-null JSON object
                // is forwarded from here, with code 0.
                JSONObject rspData = ParseResponseBody.getInstance().getRspDataAsJsonObj(response,callback,"getMonthReport");
                if (rspData != null) {
                    callback.onResponse(0,rspData);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback,"getMonthReport");
            }
        });
    }

    /**
     * Uses the same guards and request shape as getMonthReport, but goes to the weekly endpoint.
     */
    private void getWeekReport(final long timeStamp, final IBaseResponseCallback callback) {
        if (!PeriodReportShower.getInstance().isNetworkAccessValid()) {
            return;
        }
        String userId = PeriodReportShower.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final String subId = "0";
        WeeklyAndMonthReport report = new WeeklyAndMonthReport(timeStamp, userId, subId);
        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }
        periodCloudClient.getgetWeekReport(report).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject rspData = ParseResponseBody.getInstance().getRspDataAsJsonObj(response,callback,"getWeekReport");
                if (rspData != null) {
                    callback.onResponse(0, rspData);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback,"getWeekReport");
            }
        });
    }

    /**
     * Unlike the other network methods, this one skips the network-access check and needs only a
     * cloud client. Result code -1 goes to processRspFail. Non-empty data arrives with code 0, and
     * empty data arrives with code 100 and a placeholder string.
     */
    public void getNspFileDownloadUrl(NspQueryInfo nspQueryInfo, final IBaseResponseCallback callback) {
        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }
        periodCloudClient.getNspFileDownloadUrl(nspQueryInfo).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                // A null body from getResStr ends handling in this method.
                Object body = ParseResponseBody.getInstance().getResStr(response,callback,"getNspFileDownloadUrl");
                if (body == null) {
                    return;
                }
                // cast takes ResponseStr<String> from the assignment; the type argument is not
                // checked at run time.
                ResponseStr<String> result = cast(body);
                if (result.getResultCode() == -1) {
                    ParseResponseBody.getInstance().processRspFail(callback,"getNspFileDownloadUrl");
                    return;
                }
                if (!TextUtils.isEmpty(result.getData())) {
                    callback.onResponse(0, result.getData());
                } else {
                    callback.onResponse(100, "default_cloud_callback_object");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback,"getNspFileDownloadUrl");
            }
        });
    }

    public interface ReportAvailableCallback {
        void onGetAvailableSuccess(boolean isShowReport);
        void onGetAvailableFailed();
    }

    /**
     * @param startTime 起始时间
     * @param type 1：week 2：month
     */
    public void isReportDataAvailable(String reportSubId, long startTime, int type, final ReportAvailableCallback callback) {
        // Returns early on a null callback or an empty sub id. Type 1 counts exams from startTime
        // to the week end and needs at least 3. Type 2 uses the month end and needs at least 5.
        // Any other type leaves both the end time and the threshold at 0.
        if (callback == null || TextUtils.isEmpty(reportSubId)) {
            return;
        }
        long endTime = 0;
        int validCount = 0;
        if (1 == type) { // get week
            endTime = DateUtil.getEndTime(startTime,0);
            validCount = 3;
        } else if (2 == type) { // get month
            validCount = 5;
            endTime = DateUtil.getEndTime(startTime,1);
        } else {
            LogUtil.e(TAG,"type  " + type);
        }
        final int finalValidCount = validCount;
        getExamCountByTime(reportSubId, startTime, endTime, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object object) {
                // Code 0 with a JSONObject compares exam_count with the threshold, so 4 exams pass
                // a weekly check and fail a monthly one. Code 8 reports not available instead of
                // failure. A code 0 reply that is not a JSONObject calls neither method.
                if (resultCode == 0) {
                    if (object instanceof JSONObject) {
                        JSONObject ret = (JSONObject) object;
                        try {
                            int count = ret.getInt("exam_count");
                            callback.onGetAvailableSuccess(count >= finalValidCount);
                        } catch (JSONException e) {
                            LogUtil.e(TAG, e.getMessage());
                            callback.onGetAvailableFailed();
                        }
                    }
                } else if (8 == resultCode) {
                    callback.onGetAvailableSuccess(false);
                } else {
                    callback.onGetAvailableFailed();
                }
            }
        });
    }

    /**
     * Returns without a callback when network access is off, the user id is empty or there is no
     * cloud client. The query object takes the end time before the start time. A reply that yields
     * no JSON object is reported as code 8, which isReportDataAvailable reads as not available.
     */
    public void getExamCountByTime(final String reportSubId, long startTime, long endTime, final IBaseResponseCallback callback) {
        if (!PeriodReportShower.getInstance().isNetworkAccessValid()) {
            return;
        }
        String userId = PeriodReportShower.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ExamCountQueryInfo examCountQueryInfo = new ExamCountQueryInfo(endTime, startTime, userId, reportSubId);
        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }
        periodCloudClient.getExamCountByTime(examCountQueryInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject rspData = ParseResponseBody.getInstance().getRspDataAsJsonObj(response,callback,"getExamCountByTime");
                if (rspData != null) {
                    callback.onResponse(0,rspData);
                } else {
                    callback.onResponse(8, "default_cloud_callback_object");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback,"getExamCountByTime");
            }
        });
    }

    /**
     * A null callback, an empty sub id or an empty user id ends the call silently. Code 0 unboxes
     * the object as a Long, so the reply data must be a non-null Long. Code 8 reports a first time
     * of 0, and any other code reports failure.
     */
    public void getFirstDetectedTime(String reportSubId, final PeriodReportShower.FirstReportCallback callback) {
        if (callback == null || TextUtils.isEmpty(reportSubId)) {
            return;
        }
        String userId = PeriodReportShower.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        getFirstExamTime(userId, reportSubId, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object object) {
                if (resultCode == 0) {
                    long firstTime = (Long) object;
                    callback.onGetFirstReportTimeSuccess(firstTime);
                } else if (8 == resultCode) {
                    callback.onGetFirstReportTimeSuccess(0L);
                } else {
                    callback.onGetFirstReportTimeFailed();
                }
            }
        });
    }

    /**
     * Same network-access and client guards as the other queries, with no callback when they fail.
     * The reply's ResponseStr goes to processRspReturnWithData together with the callback, and
     * getFirstDetectedTime expects a Long there on code 0.
     */
    private void getFirstExamTime(String userId, String reportSubId, final IBaseResponseCallback callback) {

        if (!PeriodReportShower.getInstance().isNetworkAccessValid()) {
            return;
        }

        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }
        periodCloudClient.getExamStartTimeStamp(userId, reportSubId).enqueue(new Callback<ResponseStr<Long>>() {
            @Override
            public void onResponse(Call<ResponseStr<Long>> call, Response<ResponseStr<Long>> response) {
                Object body = ParseResponseBody.getInstance().getResStr(response,callback,"getLaunchDialogInfo");
                if (body == null) {
                    return;
                }
                ResponseStr<Long> result = cast(body);
                ParseResponseBody.getInstance().processRspReturnWithData(result,callback,"getLaunchDialogInfo");
            }

            @Override
            public void onFailure(Call<ResponseStr<Long>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback,"getFirstExamTime");
            }
        });
    }

    /**
     * Builds the query from the given sub id, the current time, the given timestamp, the user id
     * and "0". It forwards the body's own result code together with the body. A null body calls
     * nothing, and transport failures go to onFailure unchanged.
     */
    private void getExamCountForWeeklyOrMonthlyByTime(
            String subId, final long timestamp, final IResponseCallback<WeekAndMonthListBean> callback) {

        if (!PeriodReportShower.getInstance().isNetworkAccessValid()) {
            return;
        }

        String userId = PeriodReportShower.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        IperiodCloudClient periodCloudClient = PeriodReportShower.getInstance().getPeriodCloudClient();
        if (periodCloudClient == null) {
            return;
        }

        ExamCountQueryInformation examCountQueryInfo =
                new ExamCountQueryInformation(subId, System.currentTimeMillis(), timestamp, userId, "0");

        periodCloudClient.getExamCountForWeeklyOrMonthlyByTime(examCountQueryInfo).enqueue(new Callback<WeekAndMonthListBean>() {
            @Override
            public void onResponse(Call<WeekAndMonthListBean> call, Response<WeekAndMonthListBean> response) {
                WeekAndMonthListBean objResult = response.body();
                if (objResult != null) {
                    callback.onResponse(objResult.getResultCode(), objResult);
                }
            }

            @Override
            public void onFailure(Call<WeekAndMonthListBean> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Serves both week and month lists; on failure the Retrofit call and the throwable are passed
     * through as they are.
     */
    public interface ReportListCallback {
        void onGetWeeklyReportListSuccess(List<ReportListBean> list);
        void onGetWeeklyReportListFailed(Call<WeekAndMonthListBean> call, Throwable t);
    }

    /**
     * @param timeType week 或 month
     */
    public void getReportListDataFromNet(final String timeType, long timestamp, final ReportListCallback callback) {
        // A timestamp of 0 or less, or one later than the current time, gives an empty list at
        // once with no network call.
        final List<ReportListBean> list = new ArrayList<>();
        if (timestamp <= 0) {
            callback.onGetWeeklyReportListSuccess(list);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < timestamp) {
            callback.onGetWeeklyReportListSuccess(list);
            return;
        }

        // timeType is passed as the first argument of the exam-count query, and the reply's map
        // keys become report start times.
        getExamCountForWeeklyOrMonthlyByTime(timeType, timestamp, new IResponseCallback<WeekAndMonthListBean>() {
            @Override
            public void onResponse(String subId, WeekAndMonthListBean weekAndMonthList) {
                try {
                    // The keys are timestamps in string form. Reverse string order puts the newest
                    // first when the keys have equal length, for example "1600000000000" before
                    // "1500000000000".
                    LinkedHashMap<String,Integer> data = weekAndMonthList.getData();
                    List<String> keySet = new ArrayList<>(data.keySet());
                    Collections.sort(keySet, new Comparator<String>() {
                        public int compare(String a, String b) {
                            return -a.compareTo(b);
                        }
                    });
                    for (String key : keySet) {
                        ReportListBean bean = new ReportListBean();
                        // "week" gives type 1 with a week title, and "month" gives type 2 with a
                        // year-month title. Any other value is only logged, and the row is still
                        // added without a type or title.
                        if (TextUtils.equals("week", timeType)) {
                            bean.setType(1);
                            bean.setTitle(DateUtil.getWeekReportTitle(Long.parseLong(key)));
                        } else if (TextUtils.equals("month", timeType)) {
                            bean.setType(2);
                            bean.setTitle(DateUtil.getYearAndMonth(Long.parseLong(key)));
                        } else {
                            LogUtil.e(TAG, "timeType  " + timeType);
                        }
                        bean.setStartTime(Long.parseLong(key));
                        bean.setCount(data.get(key));
                        bean.setSubId("0");
                        list.add(bean);
                    }
                    callback.onGetWeeklyReportListSuccess(list);
                }catch (NumberFormatException e){
                    // One key that is not a number stops the whole list: the error is logged and
                    // no callback runs.
                    LogUtil.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<WeekAndMonthListBean> call, Throwable t) {
                callback.onGetWeeklyReportListFailed(call, t);
            }
        });
    }

    /**
     * Unchecked generic cast whose target type comes from the assignment; a wrong type only shows
     * up when the value is later used as that type.
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * Converts a raw spot index to 100 minus the index and keeps results from 0 to 29; anything
     * outside that range becomes 6. For example, 92 gives 8, 60 gives 6 because 40 is out of
     * range, and 105 gives 6 because -5 is negative.
     */
    private int getspotSignIdx(int spotSignIdx) {
        int ret = 100 - spotSignIdx;
        if (ret < 0 || ret >= 30) {
            return 6;
        }
        return ret;
    }

}
