/*
 * Wheel picker of two-digit minute labels, 00 to 59 by default. It reports the chosen minute to
 * its listener as an int and turns a given minute into a wheel position.
 */
package com.huawei.fairypunchclock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.fairyapi.view.WheelPicker;
import com.huawei.fairypunchclock.R;

import java.util.ArrayList;
import java.util.List;

public final class MinutePicker extends WheelPicker<String> {
    private static final String TAG = MinutePicker.class.getSimpleName();
    private static final int DEFAULT_CAPACITY = 10;

    private int mStartMinute;
    private int mEndMinute;
    /**
     * Stays 0 until the user picks an item or setSelectedMinute is called.
     */
    private int mSelectedMinute;
    private OnMinuteSelectedListener mOnMinuteSelectedListener;

    public MinutePicker(Context context) {
        this(context, null);
    }

    public MinutePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinutePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        setItemMaximumWidthText("00");
        updateMinute();
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // One leading zero is dropped before parsing, so "07" gives 7 and "00" gives 0.
                boolean hasZeroPrefix = item.startsWith("0");
                mSelectedMinute = Integer.parseInt(hasZeroPrefix ? item.substring(1) : item);
                if (null != mOnMinuteSelectedListener) {
                    mOnMinuteSelectedListener.onMinuteSelected(mSelectedMinute);
                }
            }
        });
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Without attributes, the start minute keeps its field default of 0.
        if (attrs == null) {
            mEndMinute = 59;
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MinutePicker);
        // Defaults cover a full hour, 0 to 59, also when no XML attributes are given.
        mStartMinute = typedArray.getInteger(R.styleable.MinutePicker_startMinute, 0);
        mEndMinute = typedArray.getInteger(R.styleable.MinutePicker_endMinute, 59);
        typedArray.recycle();
    }

    /**
     * Builds one label per minute from start to end inclusive, padding values below 10 with a
     * zero; the defaults give 60 items, past the initial capacity of 10.
     */
    private void updateMinute() {
        List<String> minuteList = new ArrayList<>(DEFAULT_CAPACITY);
        for (int startMinute = mStartMinute; startMinute <= mEndMinute; startMinute++) {
            String text = startMinute < 10 ? "0" + startMinute : String.valueOf(startMinute);
            minuteList.add(text);
        }
        setDataList(minuteList);
    }

    /**
     * 设置默认选中的分钟
     *
     * @param selectedMinute 选中的分钟
     * @param smooth         是否平滑滚动
     */
    public void setSelectedMinute(int selectedMinute, boolean smooth) {
        mSelectedMinute = selectedMinute;
        if (selectedMinute > mEndMinute) {
            mSelectedMinute = mEndMinute;
        }
        // The position is the offset from the first minute, with minutes above the end clamped to
        // it. For example, with 0 to 59, minute 30 gives position 30 and minute 75 gives 59.
        setCurrentPosition(mSelectedMinute - mStartMinute, smooth);
    }

    public void setOnMinuteSelectedListener(OnMinuteSelectedListener listener) {
        mOnMinuteSelectedListener = listener;
    }

    public interface OnMinuteSelectedListener {
        void onMinuteSelected(int selectedMinute);
    }
}
