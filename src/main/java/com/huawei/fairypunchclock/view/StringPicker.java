/*
 * Shows a wheel of strings in one of two modes read from XML attributes: a fixed list from a
 * string-array resource, or a generated run of zero-padded minute labels. The constructor reads
 * the attributes, builds the list and registers a wheel listener. Each wheel selection is stored
 * in mSelectedString and passed on to the optional OnStringSelectedListener. setSelectedString
 * moves the wheel from code.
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
import java.util.Arrays;
import java.util.List;

public class StringPicker extends WheelPicker<String> {

    private static final String TAG = StringPicker.class.getSimpleName();

    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Last selected item. In list mode it starts as the afternoon string; in minute mode it stays
     * null until the wheel or setSelectedString sets it.
     */
    private String mSelectedString;
    /**
     * 0 picks the string-array list and any other value the minute labels. It stays 0 when no
     * attributes are given.
     */
    private int mShowType;
    private int startMinute;
    private int endMinute;

    private OnStringSelectedListener mOnStringSelectedListener;

    public StringPicker(Context context) {
        this(context, null);
    }

    public StringPicker(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StringPicker(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attributes must be read before the list is built, because updateStringArr branches on
        // mShowType and the minute bounds.
        initAttrs(context, attributeSet);
        updateStringArr();
        setItemMaximumWidthText(getResources().getString(R.string.str_morning));
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                LogUtil.e(TAG, "onWheelSelected() item = " + item + ", position = " + position);
                mSelectedString = item;
                if (mOnStringSelectedListener != null) {
                    mOnStringSelectedListener.onStringSelected(mSelectedString);
                }
            }
        });
    }

    private void initAttrs(Context context, @Nullable AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.StringPicker);
        mShowType = ta.getInteger(R.styleable.StringPicker_showStrType, 0);
        // 1 = plan minute list
        if (1 == mShowType) {
            // Both bounds are inclusive; the defaults give 1 to 30.
            startMinute = ta.getInteger(R.styleable.StringPicker_startPlanMinute, 1);
            endMinute = ta.getInteger(R.styleable.StringPicker_endPlanMinute, 30);
        }
        ta.recycle();
    }

    private void updateStringArr() {
        List<String> strList = new ArrayList<>(DEFAULT_CAPACITY);
        if (0 == mShowType) {
            mSelectedString = getResources().getString(R.string.str_afternoon);
            strList.addAll(Arrays.asList(getResources().getStringArray(R.array.time_picker_string)));
        } else {
            int startTime = startMinute;
            String minute = getResources().getString(R.string.str_minute);
            // With the defaults the list holds 30 entries. It is empty when endMinute is below
            // startMinute.
            while (startTime <= endMinute) {
                // Values below 10 get a leading zero, so 5 becomes "05" followed by the minute
                // suffix; DEFAULT_CAPACITY doubles as that threshold.
                String newString = (startTime < DEFAULT_CAPACITY) ? ("0" + startTime) : String.valueOf(startTime);
                newString += minute;
                strList.add(newString);
                startTime++;
            }
        }
        setDataList(strList);
    }

    public void setSelectedString(String selectedString, boolean smoothScroll) {
        mSelectedString = selectedString;
        // A string not in the list gives -1 and the wheel falls back to position 0, while
        // mSelectedString still keeps the passed string.
        int indexOf = getDataList().indexOf(selectedString);
        LogUtil.e(TAG, "setSelectedString() selectedString = " + selectedString + ", indexOf = " + indexOf);
        setCurrentPosition(indexOf < 0 ? 0 : indexOf, smoothScroll);
    }

    public void setSelectedString(String selectedString) {
        // Jumps without animation.
        setSelectedString(selectedString, false);
    }

    public String getSelectedString() {
        return mSelectedString;
    }

    public void setOnStringSelectedListener(OnStringSelectedListener onStringSelectedListener) {
        this.mOnStringSelectedListener = onStringSelectedListener;
    }

    public interface OnStringSelectedListener {
        void onStringSelected(String string);
    }
}
