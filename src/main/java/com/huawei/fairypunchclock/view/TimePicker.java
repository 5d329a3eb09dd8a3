/*
 * Combines an am/pm wheel, hour and minute wheels, a plan-minute wheel, seven weekday toggles and
 * cancel/confirm buttons into one inflated layout. The view registers itself as listener on every
 * child, so each wheel movement lands in selectedAM, selectedHour or selectedMinute, and each
 * weekday tap updates a sorted set of weekday numbers. Confirm reads those fields and hands them
 * to OnDateTimeSelectedListener. The mode set by setShowType decides which container is visible,
 * the hour range, how string selections are parsed and what confirm reports, so set the mode
 * before calling setDefaultDateTime, which branches on it too.
 */
package com.huawei.fairypunchclock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairypunchclock.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class TimePicker extends LinearLayout implements View.OnClickListener,
        StringPicker.OnStringSelectedListener, HourPicker.OnHourSelectedListener,
        MinutePicker.OnMinuteSelectedListener {

    private static final String TAG = TimePicker.class.getSimpleName();
    /**
     * Serves as a list capacity and as the two-digit padding threshold: minutes below 10 get a
     * leading zero.
     */
    private static final int DEFAULT_CAPACITY = 10;

    private static final int WEEK_1 = 1;
    private static final int WEEK_2 = 2;
    private static final int WEEK_3 = 3;
    private static final int WEEK_4 = 4;
    private static final int WEEK_5 = 5;
    private static final int WEEK_6 = 6;
    private static final int WEEK_7 = 7;

    public static final int AM_TYPE = 0;
    public static final int PM_TYPE = 1;

    private String title;
    /**
     * Current mode: AM_TYPE (12-hour with am/pm), PLAN_MINUTE_TYPE or REMIND_TIME_TYPE_24. It is
     * 0, so AM_TYPE, until setShowType runs.
     */
    private int showType;
    /**
     * AM_TYPE or PM_TYPE, as reported by the am/pm wheel or given to setDefaultDateTime.
     */
    private int selectedAM;
    private int selectedHour;
    /**
     * Shared by the minute wheel and the plan-minute wheel; whichever reports last wins.
     */
    private int selectedMinute;
    private StringPicker stringPicker;
    private HourPicker hourPicker;
    private MinutePicker minutePicker;
    private TextView titleView;
    /**
     * mInfo and mTime are shown alternately by setShowTimeLayout.
     */
    private TextView mInfo;
    private RelativeLayout mTime;

    /**
     * Callers pass this to setShowType to get 24-hour mode. AM_TYPE and PM_TYPE are also the am/pm
     * values reported to the listener.
     */
    public static final int REMIND_TIME_TYPE_24 = 2;

    private static final int REMIND_TIME_TYPE = 0;
    private static final int PLAN_MINUTE_TYPE = 1;
    private RelativeLayout remindTimeContainer;
    private StringPicker planMinutePicker;
    private RelativeLayout planTimeContainer;

    /**
     * Each weekday button has a flag for its selected state. onClick and setDefaultDateTime keep
     * the flag, the button state and the set in step.
     */
    private TextView week1Btn;
    private boolean week1Selected;
    private TextView week2Btn;
    private boolean week2Selected;
    private TextView week3Btn;
    private boolean week3Selected;
    private TextView week4Btn;
    private boolean week4Selected;
    private TextView week5Btn;
    private boolean week5Selected;
    private TextView week6Btn;
    private boolean week6Selected;
    private TextView week7Btn;
    private boolean week7Selected;

    private Context context;
    /**
     * Holds weekday numbers 1 to 7 in ascending order without duplicates; the subtraction cannot
     * overflow in this range. Confirm copies the set in this order.
     */
    TreeSet<Integer> sets = new TreeSet<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1 - o2;
        }
    });

    private OnDateTimeSelectedListener onDateTimeSelectedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TimePicker(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // Children must be looked up before initAttrs, because every styling setter it calls
        // writes straight to the four pickers.
        initChild();
        initAttrs(attributeSet);
    }


    /**
     * true shows the weekday container and hides the info text; false does the reverse.
     */
    public void setShowTimeLayout(boolean showTimeLayout) {
        if (showTimeLayout) {
            mTime.setVisibility(View.VISIBLE);
            mInfo.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.GONE);
            mInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initChild() {
        // Inflates with this view as parent, so the layout's views become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_time_picker, this);
        titleView = findViewById(R.id.tv_title);
        remindTimeContainer = findViewById(R.id.rl_day_time);
        week7Btn = findViewById(R.id.tv_week_7);
        week7Btn.setOnClickListener(this);
        week1Btn = findViewById(R.id.tv_week_1);
        week1Btn.setOnClickListener(this);
        week2Btn = findViewById(R.id.tv_week_2);
        week2Btn.setOnClickListener(this);
        week3Btn = findViewById(R.id.tv_week_3);
        week3Btn.setOnClickListener(this);
        week4Btn = findViewById(R.id.tv_week_4);
        week4Btn.setOnClickListener(this);
        week5Btn = findViewById(R.id.tv_week_5);
        week5Btn.setOnClickListener(this);
        week6Btn = findViewById(R.id.tv_week_6);
        week6Btn.setOnClickListener(this);
        stringPicker = findViewById(R.id.string_picker);
        stringPicker.setOnStringSelectedListener(this);
        hourPicker = findViewById(R.id.hour_picker);
        hourPicker.setOnHourSelectedListener(this);
        minutePicker = findViewById(R.id.minute_picker);
        minutePicker.setOnMinuteSelectedListener(this);
        planTimeContainer = findViewById(R.id.rl_plan_time);
        planMinutePicker = findViewById(R.id.plan_time_picker);
        // Both string wheels report to the same onStringSelected, which tells them apart only by
        // showType.
        planMinutePicker.setOnStringSelectedListener(this);
        Button cancelBtn = findViewById(R.id.btn_cancel);
        Button confirmBtn = findViewById(R.id.btn_confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        mTime = findViewById(R.id.rl_week_container);
        mInfo = findViewById(R.id.tv_time_dialog);
    }

    private void initAttrs(@Nullable AttributeSet attributeSet) {
        // Without XML attributes no styling is applied, and each picker keeps its own defaults.
        if (attributeSet == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.TimePicker);
        // Defaults are gradual text, cyclic wheels, two half-visible items, black text, a white
        // curtain shown with a border, and a zoomed selected item.
        setTextIsGradual(ta.getBoolean(R.styleable.TimePicker_textGradual, true));
        setItemWidthSpacess(ta.getDimensionPixelSize(R.styleable.TimePicker_itemWidthSpace,
                getResources().getDimensionPixelOffset(R.dimen.WheelItemWidthSpace)));
        setHalfVisibleItemCounts(ta.getInteger(R.styleable.TimePicker_halfVisibleItemCount, 2));
        setisCyclic(ta.getBoolean(R.styleable.TimePicker_wheelCyclic, true));
        setTextSizes(ta.getDimensionPixelSize(R.styleable.TimePicker_itemTextSize,
                getResources().getDimensionPixelSize(R.dimen.emui_master_subtitle)));
        setTextColor(ta.getColor(R.styleable.TimePicker_itemTextColor, Color.BLACK));
        setZoomInSelectedItems(ta.getBoolean(R.styleable.TimePicker_zoomInSelectedItem, true));
        setIsCurtainColor(ta.getColor(R.styleable.TimePicker_wheelCurtainColor, Color.WHITE));
        setIsShowCurtain(ta.getBoolean(R.styleable.TimePicker_wheelCurtain, true));
        setSelectedItemTextColors(ta.getColor(R.styleable.TimePicker_selectedTextColor,
                getResources().getColor(R.color.black)));
        setSelectedItemTextSizes(ta.getDimensionPixelSize(R.styleable.TimePicker_selectedTextSize,
                getResources().getDimensionPixelSize(R.dimen.emui_master_title_1)));
        setCurtainBorderColor(ta.getColor(R.styleable.TimePicker_wheelCurtainBorderColor,
                getResources().getColor(R.color.divider)));
        setShowCurtainBorder(ta.getBoolean(R.styleable.TimePicker_wheelCurtainBorder, true));
        ta.recycle();
    }

    /**
     * Each styling setter from here on forwards the same value to all four pickers, hidden ones
     * included, so the wheels look alike whichever mode is shown.
     */
    public void setTextColor(@ColorInt int color) {
        stringPicker.setTextColor(color);
        hourPicker.setTextColor(color);
        minutePicker.setTextColor(color);
        planMinutePicker.setTextColor(color);
    }

    public void setTextSizes(int size) {
        stringPicker.setTextSize(size);
        hourPicker.setTextSize(size);
        minutePicker.setTextSize(size);
        planMinutePicker.setTextSize(size);
    }

    public void setSelectedItemTextColors(@ColorInt int color) {
        stringPicker.setSelectedItemTextColor(color);
        hourPicker.setSelectedItemTextColor(color);
        minutePicker.setSelectedItemTextColor(color);
        planMinutePicker.setSelectedItemTextColor(color);
    }

    public void setSelectedItemTextSizes(int size) {
        stringPicker.setSelectedItemTextSize(size);
        hourPicker.setSelectedItemTextSize(size);
        minutePicker.setSelectedItemTextSize(size);
        planMinutePicker.setSelectedItemTextSize(size);
    }

    public void setHalfVisibleItemCounts(int count) {
        stringPicker.setHalfVisibleItemCount(count);
        hourPicker.setHalfVisibleItemCount(count);
        minutePicker.setHalfVisibleItemCount(count);
        planMinutePicker.setHalfVisibleItemCount(count);
    }

    public void setItemWidthSpacess(int space) {
        stringPicker.setItemWidthSpace(space);
        hourPicker.setItemWidthSpace(space);
        minutePicker.setItemWidthSpace(space);
        planMinutePicker.setItemWidthSpace(space);
    }

    public void setItemsHeightSpace(int space) {
        stringPicker.setItemHeightSpace(space);
        hourPicker.setItemHeightSpace(space);
        minutePicker.setItemHeightSpace(space);
        planMinutePicker.setItemHeightSpace(space);
    }

    public void setZoomInSelectedItems(boolean zoomInSelectedItems) {
        stringPicker.setZoomInSelectedItem(zoomInSelectedItems);
        hourPicker.setZoomInSelectedItem(zoomInSelectedItems);
        minutePicker.setZoomInSelectedItem(zoomInSelectedItems);
        planMinutePicker.setZoomInSelectedItem(zoomInSelectedItems);
    }

    public void setisCyclic(boolean cyclic) {
        stringPicker.setCyclic(cyclic);
        hourPicker.setCyclic(cyclic);
        minutePicker.setCyclic(cyclic);
        planMinutePicker.setCyclic(cyclic);
    }

    public void setTextIsGradual(boolean cyclic) {
        stringPicker.setTextGradual(cyclic);
        hourPicker.setTextGradual(cyclic);
        minutePicker.setTextGradual(cyclic);
        planMinutePicker.setTextGradual(cyclic);
    }

    public void setIsShowCurtain(boolean isShowCurtain) {
        stringPicker.setShowCurtain(isShowCurtain);
        hourPicker.setShowCurtain(isShowCurtain);
        minutePicker.setShowCurtain(isShowCurtain);
        planMinutePicker.setShowCurtain(isShowCurtain);
    }

    public void setIsCurtainColor(@ColorInt int color) {
        stringPicker.setCurtainColor(color);
        hourPicker.setCurtainColor(color);
        minutePicker.setCurtainColor(color);
        planMinutePicker.setCurtainColor(color);
    }

    public void setShowCurtainBorder(boolean isShowCurtainBorder) {
        stringPicker.setShowCurtainBorder(isShowCurtainBorder);
        hourPicker.setShowCurtainBorder(isShowCurtainBorder);
        minutePicker.setShowCurtainBorder(isShowCurtainBorder);
        planMinutePicker.setShowCurtainBorder(isShowCurtainBorder);
    }

    public void setCurtainBorderColor(@ColorInt int color) {
        stringPicker.setCurtainBorderColor(color);
        hourPicker.setCurtainBorderColor(color);
        minutePicker.setCurtainBorderColor(color);
        planMinutePicker.setCurtainBorderColor(color);
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_week_7) {
            // Every weekday branch follows the same rule. An unselected day is added. A selected
            // day is removed only while another day stays selected. Example: with only day 3
            // selected, tapping it finds one entry, shows the toast and returns before the flag
            // and button change. So once any day is picked, taps can never empty the selection.
            if (!week7Selected) {
                addWeek(WEEK_7);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_7);
            }
            // Flag and button state flip only after the set has been updated.
            week7Selected = !week7Selected;
            week7Btn.setSelected(week7Selected);
        } else if (id == R.id.tv_week_1) {
            if (!week1Selected) {
                addWeek(WEEK_1);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_1);
            }
            week1Selected = !week1Selected;
            week1Btn.setSelected(week1Selected);
        } else if (id == R.id.tv_week_2) {
            if (!week2Selected) {
                addWeek(WEEK_2);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_2);
            }
            week2Selected = !week2Selected;
            week2Btn.setSelected(week2Selected);
        } else if (id == R.id.tv_week_3) {
            if (!week3Selected) {
                addWeek(WEEK_3);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_3);
            }
            week3Selected = !week3Selected;
            week3Btn.setSelected(week3Selected);
        } else if (id == R.id.tv_week_4) {
            if (!week4Selected) {
                addWeek(WEEK_4);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_4);
            }
            week4Selected = !week4Selected;
            week4Btn.setSelected(week4Selected);
        } else if (id == R.id.tv_week_5) {
            if (!week5Selected) {
                addWeek(WEEK_5);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_5);
            }
            week5Selected = !week5Selected;
            week5Btn.setSelected(week5Selected);
        } else if (id == R.id.tv_week_6) {
            if (!week6Selected) {
                addWeek(WEEK_6);
            } else {
                if (!hasAvailableWeek()) {
                    showToast();
                    return;
                }
                removeWeek(WEEK_6);
            }
            week6Selected = !week6Selected;
            week6Btn.setSelected(week6Selected);
        } else if (id == R.id.btn_cancel) {
            // Cancel only notifies; no selection is cleared.
            if (onDateTimeSelectedListener != null) {
                onDateTimeSelectedListener.onCancel();
            }
        } else if (id == R.id.btn_confirm) {
            // In 12-hour and 24-hour modes the listener gets the stored time and a new ArrayList
            // copy of the sorted weekdays. Tapping 5 and then 2 yields [2, 5].
            if (showType == AM_TYPE || showType == REMIND_TIME_TYPE_24) {
                if (onDateTimeSelectedListener != null) {
                    List<Integer> weekList = new ArrayList<>(sets);
                    // weekList is built as an ArrayList; the raw cast only matches the listener's
                    // parameter type.
                    onDateTimeSelectedListener.onDateTimeSelected(selectedAM, selectedHour, selectedMinute, (ArrayList) weekList);
                }
            } else if (onDateTimeSelectedListener != null) {
                List<Integer> weekList = new ArrayList<>(DEFAULT_CAPACITY);
                onDateTimeSelectedListener.onDateTimeSelected(0, 0, selectedMinute, (ArrayList) weekList);
            }
        } else {
            LogUtil.e(TAG, "id  " + id);
        }
    }

    @Override
    public void onStringSelected(String string) {
        // The calling wheel is inferred from showType: in AM_TYPE it is the am/pm wheel, in
        // PLAN_MINUTE_TYPE the plan-minute wheel. In 24-hour mode the am/pm wheel is hidden and
        // the call is only logged.
        if (AM_TYPE == showType) {
            selectedAM = getAmOrPm(string);
        } else if (PLAN_MINUTE_TYPE == showType) {
            selectedMinute = getMinute(string);
            LogUtil.e(TAG, "onStringSelected() selectedMinute = " + selectedMinute);
        } else {
            LogUtil.e(TAG, "showType  " + showType);
        }
    }

    private int getMinute(String string) {
        // Takes the text before the minute suffix and parses it, so "05" followed by the suffix
        // gives 5. Without the suffix the index stays 0, the substring is empty and
        // Integer.parseInt throws NumberFormatException.
        int index = 0;
        if (string.contains(getResources().getString(R.string.str_minute))) {
            index = string.indexOf(getResources().getString(R.string.str_minute));
        }
        LogUtil.e(TAG, "getMinute() index = " + index + ", str = " + string);
        String substring = string.substring(0, index);
        LogUtil.e(TAG, "getMinute() substring = " + substring);
        return Integer.parseInt(substring);
    }

    private int getAmOrPm(String string) {
        // Only an exact match with the morning string counts as AM; any other string counts as PM.
        return string.equals(getResources().getString(R.string.str_morning)) ? AM_TYPE : PM_TYPE;
    }

    @Override
    public void onHourSelected(int hour) {
        // Hour and minute are only stored here; nothing reaches the listener until confirm.
        selectedHour = hour;
    }

    @Override
    public void onMinuteSelected(int minute) {
        selectedMinute = minute;
    }

    private void addWeek(int week) {
        // Adding a day that is already present and removing one that is absent are both no-ops.
        if (sets.contains(week)) {
            return;
        }
        sets.add(week);
    }

    private void removeWeek(int week) {
        if (!sets.contains(week)) {
            return;
        }
        sets.remove(week);
    }

    public void setDefaultDateTime(List<Integer> weekList, int selectedAM, int selectedHour, int selectedMinute) {
        // A null list returns before any field changes, so the time values passed with it are
        // ignored too.
        if (weekList == null) {
            return;
        }
        this.selectedAM = selectedAM;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;

        // Listed days are only added, so days selected earlier stay selected. Values outside 1 to
        // 7 are logged and skipped, and duplicates collapse in the set.
        if (showType == AM_TYPE || showType == REMIND_TIME_TYPE_24) {
            for (int week : weekList) {
                switch (week) {
                    case WEEK_1:
                        week1Selected = true;
                        week1Btn.setSelected(true);
                        addWeek(WEEK_1);
                        break;
                    case WEEK_2:
                        week2Selected = true;
                        week2Btn.setSelected(true);
                        addWeek(WEEK_2);
                        break;
                    case WEEK_3:
                        week3Selected = true;
                        week3Btn.setSelected(true);
                        addWeek(WEEK_3);
                        break;
                    case WEEK_4:
                        week4Selected = true;
                        week4Btn.setSelected(true);
                        addWeek(WEEK_4);
                        break;
                    case WEEK_5:
                        week5Selected = true;
                        week5Btn.setSelected(true);
                        addWeek(WEEK_5);
                        break;
                    case WEEK_6:
                        week6Selected = true;
                        week6Btn.setSelected(true);
                        addWeek(WEEK_6);
                        break;
                    case WEEK_7:
                        week7Selected = true;
                        week7Btn.setSelected(true);
                        addWeek(WEEK_7);
                        break;
                    default:
                        LogUtil.i(TAG, "setDefaultDateTime default week = " + week);
                }
            }
            // Wheels are positioned without animation. A selectedAM of AM_TYPE picks the morning
            // label and any other value the afternoon label.
            stringPicker.setSelectedString(selectedAM == AM_TYPE
                    ? getResources().getString(R.string.str_morning) : getResources().getString(R.string.str_afternoon), false);
            hourPicker.setSelectedHour(selectedHour, false);
            minutePicker.setSelectedMinute(selectedMinute, false);
        } else {
            // Builds the same label format as the plan-minute list: 7 becomes "07" and 15 becomes
            // "15", each followed by the suffix. A minute outside that list leaves the wheel at
            // position 0, while selectedMinute keeps the given value.
            String minute = getResources().getString(R.string.str_minute);
            planMinutePicker.setSelectedString((selectedMinute < DEFAULT_CAPACITY ? ("0"
                    + selectedMinute) : String.valueOf(selectedMinute)) + minute);
        }
    }

    private boolean hasAvailableWeek() {
        // True only when more than one day is selected, so removing one still leaves at least one.
        return sets.size() > 1;
    }

    private void showToast() {
        ToastUtil.showToast(context, getResources().getString(R.string.str_at_least_choose_one));
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is stored even when the title view was not found.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setShowType(int type) {
        this.showType = type;
        // AM_TYPE shows the remind container with hours 1 to 12, and PLAN_MINUTE_TYPE shows only
        // the plan-minute container. REMIND_TIME_TYPE_24 shows the remind container without the
        // am/pm wheel and with hours 0 to 23. Any other type is stored but only logged, and
        // visibility stays unchanged.
        if (showType == AM_TYPE) {
            remindTimeContainer.setVisibility(VISIBLE);
            planTimeContainer.setVisibility(GONE);
            hourPicker.setHour(1, 12);
        } else if (PLAN_MINUTE_TYPE == showType) {
            remindTimeContainer.setVisibility(GONE);
            planTimeContainer.setVisibility(VISIBLE);
        } else if (REMIND_TIME_TYPE_24 == showType) {
            remindTimeContainer.setVisibility(VISIBLE);
            planTimeContainer.setVisibility(GONE);
            stringPicker.setVisibility(GONE);
            hourPicker.setHour(0, 23);
        } else {
            LogUtil.e(TAG, "showType  " + type);
        }
    }

    /**
     * am_or_pm is AM_TYPE or PM_TYPE from the stored selection. In plan-minute mode am_or_pm and
     * hour are 0 and weekList is empty. weekList is always a fresh list, sorted ascending.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(int am_or_pm, int hour, int minute, ArrayList<Integer> weekList);

        void onCancel();
    }
}
