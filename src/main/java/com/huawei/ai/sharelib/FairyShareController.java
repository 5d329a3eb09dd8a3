/*
 * Holds share-related user state in a process-wide singleton and opens the share preview screen
 * for one detection result. gotoShareActivity counts the distinct history days up to the result's
 * day and maps that count to a praise string from a resource array. It passes both, with the
 * result's score, skin age and advice list, as extras that Preview2Activity.parseIntent reads back
 * under the same keys. The user fields are mutable and shared by every caller, so unless
 * setUserSubId has run first, the day count is queried with a null sub-user ID.
 */
package com.huawei.ai.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityUtils;

/**
 * 分享控制类
 *
 */
public class FairyShareController {
    public static final String TEMP_SHARE_PIC_NAME =
            "temp_share_pic.jpg";
    public static final String TEMP_SHARE_RESULT_SUMMARY_PIC_NAME =
            "temp_result_summary_share_pic.png";
    /**
     * Starts with a separator and names a subdirectory, so it is meant as the child argument of
     * new File(parent, child); the share screen writes and reads the image at this relative path
     * under an external cache directory.
     */
    public static final String TEMP_SHARE_PIC_NAME_2 =
            File.separator + "sharePic" + File.separator + "temp_share_pic_2.jpg";

    private static final String TAG = "FairyShareController";

    private static final int TOTAL_DAYS_FIFTEEN = 15;
    private static final int TOTAL_DAYS_THREE = 3;
    private static final int TOTAL_DAYS_SEVEN = 7;
    private static final int TOTAL_DAYS_TWENTY = 20;
    private static final int TOTAL_DAYS_THIRTY = 30;
    private static final int TOTAL_DAYS_LEVEL_0 = 0;
    private static final int TOTAL_DAYS_LEVEL_1 = 1;
    private static final int TOTAL_DAYS_LEVEL_2 = 2;
    private static final int TOTAL_DAYS_LEVEL_3 = 3;
    private static final int TOTAL_DAYS_LEVEL_4 = 4;
    private static final int TOTAL_DAYS_LEVEL_5 = 5;
    /**
     * Caller-set state held by the singleton; within this class only userSubId is read outside its
     * getter, by gotoShareActivity.
     */
    private String userId;

    private String userName;
    /**
     * 当前子用户ID；
     */
    private String userSubId;
    private Context context;

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static FairyShareController getInstance() {
        return InstanceHolder.getInstance2();
    }

    /**
     * 计算连续检测天数
     *
     * @param composite 单次检测数据
     * @param userId    子用户ID
     * @return 连续检测天数
     */
    public static int getTotalDetectDays(CompositeBean composite, String userId) {
        int totalDetectDays = 0;
        // History timestamps are looked up under the signed-in user from CommonUtil, with the
        // userId argument as the sub-user, not under the userId field.
        List<Long> times = HistoryDetectionDataManager.getInstance().getSubHistoryDataTimeFromDB(CommonUtil
                .getUserId(), userId);
        if (times == null || times.size() == 0) {
            return totalDetectDays;
        }
        Set<Long> uniqueTimes = new HashSet<>();
        for (Long time : times) {
            // Each epoch-millisecond timestamp becomes a whole day count at 86400000 ms per day,
            // and the set drops repeats, so several tests on one day count once; day boundaries
            // fall at UTC midnight because no time zone offset is applied.
            long floorTime = Math.floorDiv(time, 86400000L);
            uniqueTimes.add(floorTime);
        }

        List<Long> sortedTimes = new ArrayList<>(uniqueTimes);
        Collections.sort(sortedTimes, (time1, time2) -> (int) (time1 - time2));

        long currentTime = Math.floorDiv(composite.getTimeStamp(), 86400000L);
        int index = 0;
        // The list is ascending, so the count ends as the number of distinct days not later than
        // the result's day, and those days need not be adjacent; for example, tests on days 100,
        // 100, 102 and 105 with the result on day 102 give the set 100, 102, 105, the counts 1 and
        // 2, and a stop at 105, returning 2.
        while (index < sortedTimes.size()) {
            int currentDay = sortedTimes.get(index).intValue();

            // 判断当前这个时间 是否小于 检测完的时间； 由于是从小到大排列的，因此只要一旦出现大于的情况，就退出循环。
            // 只要是早于检测完的时间，那么认为是连续检测的
            if (currentDay <= currentTime) {
                totalDetectDays = index + 1;
            } else {
                break;
            }
            index++;
        }

        Logger.i(TAG, "getContinueDetectDays" + totalDetectDays);

        return totalDetectDays;
    }

    /**
     * 获取 上下文对象
     *
     * @return 上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取用户userId
     *
     * @return 当前用户userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取当前用户昵称
     *
     * @return 当前用户昵称
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 获取子用户userId
     *
     * @return 当前子用户userId
     */
    public String getUserSubId() {
        return userSubId;
    }

    /**
     * 调用分享界面
     */
    public void gotoShareActivity(Activity activity, CompositeBean compositeBean,
            ArrayList<SummaryDescribelBean> advices) {
        Intent intent = new SafeIntent(new Intent(activity, Preview2Activity.class));

        int continueDays = getTotalDetectDays(compositeBean, userSubId);

        // The keys praise, continueDays, skin_age, score and advices must match those read in
        // Preview2Activity.parseIntent; advices travels as a Serializable list.
        intent.putExtra("praise", getPraiseTitle(activity, continueDays));
        intent.putExtra("continueDays", continueDays);
        intent.putExtra("skin_age", compositeBean.getSkinAge());
        intent.putExtra("score", compositeBean.getCompositeScore());
        intent.putExtra("advices", advices);
        ActivityUtils.safeStartActivity(activity, intent);
    }

    /**
     * 设置Context
     *
     * @param context 页面带过来的上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置用户ID
     *
     * @param userId 当前用户的ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置用户昵称
     *
     * @param userName 当前用户昵称
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 设置子用户ID
     *
     * @param userSubId 当前子用户的ID
     */
    public void setUserSubId(String userSubId) {
        this.userSubId = userSubId;
    }

    /**
     * Maps the day count to an index into share_praise_title: up to 3 days, negatives included,
     * gives 0, 4 to 7 gives 1, 8 to 15 gives 2, 16 to 20 gives 3, 21 to 30 gives 4 and above 30
     * gives 5, so 10 days picks index 2.
     */
    private String getPraiseTitle(Activity activity, int continueDays) {
        int position;
        if (continueDays < 0 || continueDays <= TOTAL_DAYS_THREE) {
            position = TOTAL_DAYS_LEVEL_0;
        } else if (continueDays > TOTAL_DAYS_THREE && continueDays <= TOTAL_DAYS_SEVEN) {
            position = TOTAL_DAYS_LEVEL_1;
        } else if (continueDays > TOTAL_DAYS_SEVEN && continueDays <= TOTAL_DAYS_FIFTEEN) {
            position = TOTAL_DAYS_LEVEL_2;
        } else if (continueDays > TOTAL_DAYS_FIFTEEN && continueDays <= TOTAL_DAYS_TWENTY) {
            position = TOTAL_DAYS_LEVEL_3;
        } else if (continueDays > TOTAL_DAYS_TWENTY && continueDays <= TOTAL_DAYS_THIRTY) {
            position = TOTAL_DAYS_LEVEL_4;
        } else if (continueDays > TOTAL_DAYS_THIRTY) {
            position = TOTAL_DAYS_LEVEL_5;
        } else {
            position = TOTAL_DAYS_LEVEL_0;
        }
        String[] praiseArr = activity.getResources().getStringArray(R.array.share_praise_title);
        // If the resource array has fewer entries than the chosen level, the praise is empty, and
        // the share screen then hides its praise row.
        return (praiseArr.length > position) ? praiseArr[position] : "";
    }

    private String getTodayDate() {
        // Calendar.MONTH counts from zero, so one is added; the parts are joined with dots and not
        // zero-padded.
        Calendar curCal = Calendar.getInstance(Locale.getDefault());
        return curCal.get(Calendar.YEAR) + "." + (curCal.get(Calendar.MONTH) + 1) + "."
                + curCal.get(Calendar.DATE);
    }

    /**
     * 单例类
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely, so getInstance always returns this same object.
         */
        public static final FairyShareController INSTANCE = new FairyShareController();

        /**
         * 获取单例
         *
         * @return 返回单例
         */
        public static FairyShareController getInstance2() {
            return INSTANCE;
        }
    }
}
