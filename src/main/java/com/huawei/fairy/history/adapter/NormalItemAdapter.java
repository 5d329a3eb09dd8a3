/*
 * History list adapter that groups records by calendar month and lets the user open or delete a
 * record. Each page from the presenter is appended by getAllData, which inserts a header row
 * whenever a record's year or month differs from lastCalendar. Tapping a row opens a report
 * screen, or in selection mode deletes the record, first asking through a confirmation dialog
 * unless the never-remind preference is set. Deletion removes the row, plus its header when that
 * month is left empty, then deletes the record through the presenter and announces the removal to
 * the observer and over EventBus.
 */
package com.huawei.fairy.history.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.huawei.commonlib.view.dialog.CustomDialog;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.DeleteHistoryItemEvent;
import com.huawei.fairy.history.holder.BaseViewHolder;
import com.huawei.fairy.history.holder.NormalItemHolder;
import com.huawei.fairy.history.interfaces.SubProjectHistoryPresenterImpl;
import com.huawei.fairy.history.observer.HistoryResultObserver;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.AnalyticsReporter;
import unnamed.ActivityUtils;
import unnamed.PreferenceUtil;

/**
 * 检测项目的历史记录item布局
 */
public class NormalItemAdapter extends BaseAdapter
        implements CustomDialog.OnDialogClickListener, CustomDialog.OnNeverRemindClickListener {

    private static final String TAG = "NormalItemAdapter";
    private static final int NUM_2 = 2;
    private static final String AI_SKIN_REPORT = "com.huawei.ai.view.activity.SummaryActivity";
    private static final String PRE_SKIN_REPORT = "com.huawei.preskindetect.PreSkinReportActivity";
    private static final int YEAR_1970 = 1970;
    private static final int NUM_100 = 100;
    private CustomDialog dialog;
    /**
     * Last value from the dialog's never-remind box; onCancel uses it to undo the preference
     * written when the box was ticked.
     */
    private boolean gNeverRemind;
    private String mSubID;
    private final SubProjectHistoryPresenterImpl presenter;
    private FragmentManager fragmentManager;
    /**
     * Timestamp and position of the record waiting for confirmation, stored before the dialog
     * opens and set to -1 on cancel.
     */
    private long timestamp;
    private int currentPosition;
    /**
     * Year and month of the most recent header; kept across pages so a page that continues the
     * same month adds no header.
     */
    private final Calendar lastCalendar;

    /**
     * 构造函数
     *
     * @param subID 项目ID
     * @param subProject       检测类型
     */
    public NormalItemAdapter(String subID, int subProject,
                             SubProjectHistoryPresenterImpl presenter) {
        super(subProject);
        this.mSubID = subID;
        this.presenter = presenter;
        // 用于计算当前条目所属的年月
        this.lastCalendar = Calendar.getInstance();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 正常布局的item的holder的时候使用此函数
     *
     * @return 正常布局的holder
     */
    @Override
    public BaseViewHolder getSpecialBaseHolder(Context context, ViewGroup badgeView,
                                               int itemType, int queryType) {
        BaseViewHolder holder = new NormalItemHolder(context, badgeView, itemType, queryType);
        holder.initAfterConstructor();
        return holder;
    }

    /**
     * 是否可以支持加载更多，是加载数据到列表最后触发的加载更多需要加载数据
     *
     * @return 支持加载更多
     */
    @Override
    public boolean hasLoadMore() {
        // Always true, so binding the footer requests a page unless selection mode is on.
        Logger.e(TAG, "hasLoadMore() ENTER");
        return true;
    }

    /**
     * 加载更多需要加载的数据
     *
     * @param lastCount 相应的排序
     * @param subProject      检测项目类型
     * @param queryType 检测的类型
     */
    @Override
    public void startLoadMore(int lastCount, int subProject, int queryType) {
        Logger.i(TAG, "startLoadMore");
        // lastCount counts loaded records only, not header rows, so it is the offset into the
        // stored history.
        presenter.loadMoreData(mSubID, LIMIT_SIZE, lastCount, subProject, queryType);
    }

    /**
     * 获取类型是否对应是一个月
     *
     * @param position 序列
     * @return item的类型
     */
    @Override
    public int getNormalItemViewType(int position) {
        int itemViewType;
        if (mDataList.size() == 0) {
            itemViewType = NUM_100;
        } else {
            // Header rows report TYPE_MONTH_VIEW, which makes BaseAdapter ignore their clicks.
            itemViewType = mDataList.get(position).getViewType();
        }
        return itemViewType;
    }

    @Override
    public void getAllData(List<CompositeBean> data) {
        if (null == data || data.size() == 0) {
            return;
        }
        // The first page into an empty list opens with a header for its first record, and
        // lastCalendar is set to that record so the loop below adds no second header for it.
        if (mDataList.size() == 0) {
            long firstStamp = data.get(0).getTimeStamp();
            lastCalendar.setTimeInMillis(firstStamp);
            CompositeBean compositeBean = new CompositeBean();
            compositeBean.setTimeStamp(firstStamp);
            compositeBean.setViewType(TYPE_MONTH_VIEW);
            mDataList.add(compositeBean);
        }
        Calendar currentCalendar = Calendar.getInstance();
        for (CompositeBean bean : data) {
            long currStamp = bean.getTimeStamp();
            currentCalendar.setTimeInMillis(currStamp);
            int currentYear = currentCalendar.get(Calendar.YEAR);
            int currentMonth = currentCalendar.get(Calendar.MONTH);
            // Example: with lastCalendar in March and records in March, March and February, the
            // rows added are a, b, a February header, then c.
            if (lastCalendar.get(Calendar.YEAR) != currentYear
                    || lastCalendar.get(Calendar.MONTH) != currentMonth) {
                lastCalendar.setTimeInMillis(currStamp);
                CompositeBean compositeBean = new CompositeBean();
                compositeBean.setTimeStamp(currStamp);
                compositeBean.setViewType(TYPE_MONTH_VIEW);
                mDataList.add(compositeBean);
            }
            mDataList.add(bean);
        }
        mDataList.size();
        // The whole list is refreshed rather than a range, since header rows make the number of
        // inserted rows differ from data.size().
        notifyDataSetChanged();
    }


    @Override
    public void onNormalItemClick(View v, int position) {
        if (ArrayUtils.isEmpty(mDataList)) {
            Logger.i(TAG, "data is empty!");
            return;
        }
        // Rapid repeat taps are dropped.
        if ((ClickUtils.isFastClick())) {
            Logger.i(TAG, "double click!");
            return;
        }

        CompositeBean bean = mDataList.get(position);
        final long timeStamp = bean.getTimeStamp();
        String currentSubID = bean.getUserSubID();

        int projectType = this.getQueryType();

        //多选删除模式
        if (isShowCheckBox()) {
            // With never-remind set the record is deleted at once; otherwise its timestamp and
            // position are kept for onConfirmed and the dialog asks first.
            if (PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile",
                    "key_never_remind", false)) {
                deletedData(timeStamp, position);
            } else {
                this.timestamp = timeStamp;
                currentPosition = position;
                // Without a FragmentManager no dialog can be shown and the tap does nothing.
                if (fragmentManager != null) {
                    if (dialog == null) {
                        createPermissionDialog();
                    }
                    // Keeps the single dialog instance from being shown again while it is already
                    // added, visible or being removed.
                    if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
                        try {
                            dialog.show(fragmentManager, "DeleteConfirmDialog");
                        } catch (IllegalStateException exception) {
                            // Showing commits a fragment transaction, which throws
                            // IllegalStateException once the host's state is saved; the tap is
                            // then dropped.
                            Logger.e(TAG, "dialog show IllegalStateException");
                        }
                    }
                }
            }
        } else {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Reports the query type, and whether the record's exam type is 2 as "1" or "0".
            map.put("from", "" + projectType);
            map.put("examType", bean.getExamType() == NUM_2 ? "1" : "0");
            AnalyticsReporter.recordMapEvent("3019", map);
            // Exam type 2 opens a report activity resolved by class name, logging the error if the
            // class is absent; other types open a report in the package given by
            // TestSkinHistoryFacadeRest, and nothing opens when that name is empty.
            if (mDataList.get(position).getExamType() == NUM_2) {
                if (v.getContext() == null){
                    return;
                }
                Class<?> reportActivityClass;
                try {
                    reportActivityClass = Class.forName(PRE_SKIN_REPORT);
                    Intent intent = new SafeIntent(new Intent(v.getContext(), reportActivityClass));
                    intent.putExtra("record_timestamp",
                            mDataList.get(position).getTimeStamp());
                    ActivityUtils.safeStartActivity(v.getContext(), intent);
                } catch (ClassNotFoundException exception) {
                    Logger.e(TAG, "Class NotFound Exception", exception);
                }
            } else {
                String targetPackage = TestSkinHistoryFacadeRest.getInstance().getPackageName();
                if (TextUtils.isEmpty(targetPackage)) {
                    return;
                }
                Logger.i(TAG, "onNormalItemClick: SUBPROJECT_TYPE_COMPOSITE");
                Intent intentSkinReport = new SafeIntent(new Intent());
                intentSkinReport.setClassName(targetPackage, AI_SKIN_REPORT);
                intentSkinReport.setComponent(new ComponentName(targetPackage, AI_SKIN_REPORT));
                intentSkinReport.putExtra("page_enter", "history_record_enter");
                intentSkinReport.putExtra("exam_type", getQueryType());
                intentSkinReport.putExtra("request_from_network_timestamps", timeStamp);
                intentSkinReport.putExtra("sub_id", currentSubID);
                intentSkinReport.putExtra("type", 2);
                intentSkinReport.putExtra("resetSync", true);
                if (v.getContext() != null) {
                    ActivityUtils.safeStartActivity(v.getContext(), intentSkinReport);
                }
            }
        }

    }

    private void createPermissionDialog() {
        dialog = CustomDialog.newInstance();
        // The adapter listens for both buttons and the never-remind box, so onConfirmed, onCancel
        // and onNeverRemindClick act on the record stored before the dialog was shown.
        dialog.setCancelText(AppContext.getContext().getString(R.string.permission_cancel));
        dialog.setConfirmText(AppContext.getContext().getString(R.string.confirm));
        dialog.setOnDialogClickListener(this);
        dialog.setOnNeverRemindClickListener(this);
        dialog.setTitle(AppContext.getContext().getString(R.string.str_deleted_dialog_title));
        dialog.setMessage(AppContext.getContext().getString(R.string.str_deleted_dialog_remind));
    }

    @Override
    public void onConfirmed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Uses the record captured in onNormalItemClick, since the dialog carries no row of its
        // own.
        deletedData(timestamp, currentPosition);
    }

    @Override
    public void onCancel() {
        // Ticking never-remind writes the preference at once; cancelling clears it again so that
        // only a confirmed deletion keeps it.
        if (gNeverRemind) {
            PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "key_never_remind",
                    false);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // -1 marks that no record is pending.
        timestamp = -1;
        currentPosition = -1;
    }

    @Override
    public void onNeverRemindClick(boolean neverRemind) {
        gNeverRemind = neverRemind;
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "key_never_remind",
                neverRemind);
    }

    private void deletedData(long timeStamp, int position) {
        Logger.e(TAG, "deletedData() position = " + position + ", mDataList.size() = " +
                mDataList.size());
        // Deletion applies only when subProject is 5; any other value leaves the list and the
        // stored data untouched.
        if (5 == getSubProject()) {
            // Observers receive the row position the record had, and EventBus subscribers receive
            // its timestamp.
            removeDataFromList(position);
            presenter.deletedDataFromDB(mSubID, timeStamp);
            HistoryResultObserver.getInstance().notifyObserversHistoryDataDeleted(position);
            EventBus.getDefault().post(new DeleteHistoryItemEvent(timeStamp));
        }
    }

    public void removeDataFromList(int position) {
        // Positions past the end are ignored.
        if (position >= mDataList.size()) {
            return;
        }
        // The header above the row is removed with it when nothing of its month would remain: the
        // row is last in the list, or the next row is another header. Example: in [March header,
        // a, February header, b], deleting a removes positions 0 and 1, and deleting b removes
        // positions 2 and 3.
        if ((position == (mDataList.size() - 1) && TYPE_MONTH_VIEW == mDataList.get(
            position - 1).getViewType()) || (TYPE_MONTH_VIEW == mDataList.get(
            position - 1).getViewType() && TYPE_MONTH_VIEW == mDataList.get(
            position + 1).getViewType())) {
            removeTwoData(position);
        } else {
            removeOneData(position);
        }
        // Decrements by one record; header rows never count toward the paging offset.
        mLastCount--;
    }

    private void removeTwoData(int position) {
        // The row goes first so position - 1 still points at its header; the reverse order would
        // remove the wrong row.
        mDataList.remove(position);
        mDataList.remove(position - 1);
        notifyItemRangeRemoved(position - 1, NUM_2);
        // Later rows rebind so each gets its new position through setOnItemClickListener.
        notifyItemRangeChanged(position - 1, mDataList.size() - position + 1);
        if (mDataList.size() == 0) {
            // Calendar months are zero-based, so this sets 1 February 1970; the next page still
            // gets a header because getAllData adds one whenever the list is empty.
            lastCalendar.set(YEAR_1970, 1, 1);
        } else {
            CompositeBean compositeBean = mDataList.get(mDataList.size() - 1);
            // Otherwise lastCalendar follows the last remaining row, so the next page gets a
            // header only if its month differs from that row's.
            lastCalendar.setTimeInMillis(compositeBean.getTimeStamp());
        }
    }

    private void removeOneData(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their click positions shift down by one.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    /**
     * Switching subID drops all rows and resets the offset and the state to 0, so the next footer
     * bind loads that subID's history from the start.
     */
    public void updateSubID(String modelID) {
        mSubID = modelID;
        mDataList.clear();
        notifyDataSetChanged();
        mLastCount = 0;
        setmCurState(0);
    }
}
