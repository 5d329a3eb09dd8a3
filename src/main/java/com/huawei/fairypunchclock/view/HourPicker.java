/*
 * Wheel picker that lists two-digit hour labels over a range, 1 to 12 unless XML attributes or
 * setHour set another range. Selecting an item parses its label back to an int, keeps it and
 * notifies the listener, while setSelectedHour does the reverse and turns an hour into a wheel
 * position.
 */
package com.huawei.fairypunchclock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.view.WheelPicker;
import com.huawei.fairypunchclock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小时选择器
 */
public class HourPicker extends WheelPicker<String> {
    private static final String TAG = HourPicker.class.getSimpleName();
    private static final int DEFAULT_CAPACITY = 10;

    private int mStartHour;
    private int mEndHour;
    /**
     * Starting value until the user picks an item or setSelectedHour is called.
     */
    private int mSelectedHour = 9;
    private OnHourSelectedListener mOnHourSelectedListener;

    public HourPicker(Context context) {
        this(context, null);
    }

    public HourPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        setItemMaximumWidthText("00");
        updateHour();
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // Labels are zero-padded, so one leading zero is dropped before parsing: "09"
                // gives 9, and "10" stays 10.
                boolean hasZeroPrefix = item.startsWith("0");
                mSelectedHour = Integer.parseInt(hasZeroPrefix ? item.substring(1) : item);
                if (null != mOnHourSelectedListener) {
                    mOnHourSelectedListener.onHourSelected(mSelectedHour);
                }
            }
        });
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            mStartHour = 1;
            mEndHour = 12;
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HourPicker);
        mStartHour = typedArray.getInteger(R.styleable.HourPicker_startHour, 1);
        mEndHour = typedArray.getInteger(R.styleable.HourPicker_endHour, 12);
        typedArray.recycle();
    }

    /**
     * Rebuilds the whole list from start to end inclusive; for example, 1 to 12 gives "01" to
     * "12", twelve items, past the initial capacity of 10.
     */
    private void updateHour() {
        List<String> hourList = new ArrayList<>(DEFAULT_CAPACITY);
        for (int startHour = mStartHour; startHour <= mEndHour; startHour++) {
            hourList.add(String.valueOf(startHour < 10 ? "0" + startHour : startHour));
        }
        setDataList(hourList);
    }

    /**
     * Replaces the range and rebuilds the labels; set the selection afterwards, because positions
     * are counted from the new start.
     */
    public void setHour(int startHour, int endHour) {
        mStartHour = startHour;
        mEndHour = endHour;
        updateHour();
    }

    /**
     * 设置被选中的小时，默认9点
     */
    public void setSelectedHour(int selectedHour, boolean smooth) {
        LogUtil.e(TAG,"setSelectedHour selectedHour = " + selectedHour+", mStartHour = "+mStartHour);
        mSelectedHour = selectedHour;
        if (selectedHour > mEndHour) {
            mSelectedHour = mEndHour;
        }
        // The position is the offset from the first hour, with hours above the end clamped to it.
        // For example, in the range 1 to 12, hour 9 gives position 8 and hour 15 gives 11.
        setCurrentPosition(mSelectedHour - mStartHour, smooth);
    }

    public void setOnHourSelectedListener(OnHourSelectedListener listener) {
        mOnHourSelectedListener = listener;
    }

    public interface OnHourSelectedListener {
        void onHourSelected(int selectedHour);
    }
}
