/*
 * Tracks which skin-exam screen the user is on and, when they leave a front or back exam module,
 * sends one usage event (1018). The event carries the module name, a transaction id, the start
 * time and the whole seconds spent. changePage routes each target page to an enter method, which
 * compares the current and previous page to decide whether to report, then resets the module and
 * timer and records the new page. reportUsage refuses to send while startTime is 0 or the module
 * is empty.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.hvi.foundation.log.Logger;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

/**
 * 用于页面功能使用时长的统计上报
 *
 */
public class PageReporter {

    private static final String TAG = "AiSkinUseReportUtil";
    private static final String MOD_EXAM_FRONT = "EXAM_FRONT";
    private static final String MOD_EXAM_BACK_AI = "EXAM_BACK_AI";
    /**
     * Volatile so the double-checked getInstance sees a fully built object.
     */
    public static volatile PageReporter sInstance = null;
    /**
     * Holds EXAM_FRONT or EXAM_BACK_AI while a module runs, and is empty between modules.
     */
    public String module;
    public String exposeId;
    public long startTime;
    public long exposeTime;
    public AiSkinReportPage currentPage = AiSkinReportPage.PAGE_HOME;
    public AiSkinReportPage previousPage = AiSkinReportPage.PAGE_HOME;

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");


    /**
     * 获取页面上报实例
     *
     * @return PageReporter
     */
    public static PageReporter getInstance() {
        if (sInstance == null) {
            synchronized (PageReporter.class) {
                if (sInstance == null) {
                    sInstance = new PageReporter();
                }
            }
        }
        return sInstance;
    }


    /**
     * release
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            // The next getInstance builds a fresh reporter that starts on the home page with no
            // timer.
            sInstance = null;
        }
    }

    /**
     * 上报页面浏览进入时初始化
     */
    public void initExposeId() {
        exposeTime = System.currentTimeMillis();
        // The id hashes the device id joined to the millisecond timestamp, so each new module
        // entry gets its own id.
        exposeId = HashUtil.hash(DeviceIdUtil.getDeviceId().getDeviceId() + exposeTime);
        Logger.i(TAG, "shaExposeId init");
    }

    /**
     * 设置开始统计时间
     */
    public void startTiming() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 页面跳转进行统计上报
     *
     * @param page 将要跳转的页面
     */
    public void changePage(AiSkinReportPage page) {
        // Pages not handled by any branch below leave all state unchanged.
        if (page == AiSkinReportPage.PAGE_HOME) {
            // Going home from home is ignored; from any other page the open module is reported and
            // cleared.
            if (currentPage == AiSkinReportPage.PAGE_HOME) {
                return;
            }
            reportUsage();
            module = "";
            previousPage = currentPage;
            currentPage = page;
        } else if (page == AiSkinReportPage.PAGE_PRE_SKIN) {
            enterPreSkin();
        } else if (page == AiSkinReportPage.PAGE_AI_SKIN) {
            enterAiSkin();
        } else if (page == AiSkinReportPage.PAGE_PRE_SKIN_REPORT) {
            enterPreSkinReport();
        } else if (page == AiSkinReportPage.PAGE_AI_SKIN_REPORT) {
            enterAiSkinReport();
        } else if (page == AiSkinReportPage.PAGE_HISTORY) {
            enterHistory();
        }

    }


    /**
     * 判断当前是否为历史记录页面且上一页面为前测界面
     *
     * @return 当前为历史记录页面且上一页面为前测界面时返回true
     */
    public final boolean isHistoryToPreSkin() {
        return currentPage == AiSkinReportPage.PAGE_HISTORY && previousPage == AiSkinReportPage.PAGE_PRE_SKIN;
    }

    /**
     * 进入前测界面 上报用户进入的模块对应的信息
     * <p>
     * 历史记录界面点击报告进入前测界面 不进行上报
     * 前测报告界面进入前测界面 不进行上报
     */
    public final void enterPreSkin() {
        // No report is sent when arriving from the front exam report page, or when coming back
        // from a history page that was opened from the front exam.
        if (currentPage != AiSkinReportPage.PAGE_PRE_SKIN_REPORT && !isHistoryToPreSkin()) {
            if (!TextUtils.isEmpty(module)) {
                reportUsage();
            }
        }
        // Re-entering the same module keeps its transId, so several visits are reported under one
        // id; switching module starts a new one.
        if (TextUtils.isEmpty(module) || !module.equals(MOD_EXAM_FRONT)) {
            module = MOD_EXAM_FRONT;
            initExposeId();
        }
        startTiming();
        // previousPage must be saved before currentPage changes, because isHistoryToPreSkin reads
        // the pair on the next move.
        previousPage = currentPage;
        currentPage = AiSkinReportPage.PAGE_PRE_SKIN;
    }

    /**
     * 进入后测界面 上报用户进入的模块对应的信息
     */
    public final void enterAiSkin() {
        if (!TextUtils.isEmpty(module)) {
            reportUsage();
        }
        if (TextUtils.isEmpty(module) || !module.equals(MOD_EXAM_BACK_AI)) {
            module = MOD_EXAM_BACK_AI;
            initExposeId();
        }
        startTiming();
        previousPage = currentPage;
        currentPage = AiSkinReportPage.PAGE_AI_SKIN;
    }

    /**
     * 进入前测肤质结果界面
     */
    public final void enterPreSkinReport() {
        // Leaving the back exam screen, its report, or a history page reached from the front exam
        // ends the module here.
        if (currentPage == AiSkinReportPage.PAGE_AI_SKIN_REPORT
                || currentPage == AiSkinReportPage.PAGE_AI_SKIN || isHistoryToPreSkin()){
            reportUsage();
            module = "";
            startTiming();
        }
        previousPage = currentPage;
        currentPage = AiSkinReportPage.PAGE_PRE_SKIN_REPORT;
    }

    /**
     * 进入后测肤质结果界面
     */
    public final void enterAiSkinReport() {
        // An empty module passes this test, but reportUsage then returns early, so in effect only
        // a running front exam is reported. With EXAM_BACK_AI the timer keeps running.
        if (TextUtils.isEmpty(module) || module.equals(MOD_EXAM_FRONT)) {
            reportUsage();
            module = "";
            startTiming();
        }
        previousPage = currentPage;
        currentPage = AiSkinReportPage.PAGE_AI_SKIN_REPORT;
    }

    /**
     * 进入历史记录页面
     */
    public final void enterHistory() {
        // Only a move from the back exam screen ends the module.
        if (currentPage == AiSkinReportPage.PAGE_AI_SKIN) {
            reportUsage();
            module = "";
            startTiming();
        }
        previousPage = currentPage;
        currentPage = AiSkinReportPage.PAGE_HISTORY;
    }

    /**
     * 上报 模块id 使用时长 startTime
     */
    public final void reportUsage() {
        if (startTime == 0) {
            Logger.i(TAG, "not start use! report state error!");
            return;
        }
        if (TextUtils.isEmpty(module)) {
            Logger.i(TAG, "reportPage please set EXAM_BACK_AI or EXAM_FRONT");
            return;
        }

        if (TextUtils.isEmpty(exposeId)) {
            Logger.i(TAG, "report state error! shaExposeId is null!");
            // A missing id is created on the spot so the event still carries one.
            initExposeId();
        }

        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;

        Logger.d(TAG, exposeId + " report module : " + module + ";startTime : " + startTime);

        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        record.put("module", module);
        record.put("transId", exposeId);
        // Formatted as yyyyMMddHHmmss in the default time zone.
        record.put("start", dateFormat.format(startTime));
        // Integer division drops the remainder, so 65,900 ms is sent as "65".
        record.put("time", String.valueOf(diffTime / 1000));
        AnalyticsReporter.recordMapEvent("1018", record);
    }
}
