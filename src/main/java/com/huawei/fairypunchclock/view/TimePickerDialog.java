/*
 * Holds the reminder settings in fields until the framework builds the view, then creates a
 * TimePicker in code and hands it those settings, with the dialog as its listener. The picker
 * reports either a chosen time or a cancel, and the dialog forwards either one to its own
 * OnDateTimeChooseListener before dismissing itself. The setters therefore take effect only when
 * called before the view is created, except setShowTimeLayout, which also reaches an existing
 * picker. None of the settings are kept in arguments or saved state.
 */
package com.huawei.fairypunchclock.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog around a TimePicker: the reminder days and time of a plan. Values set before showing are applied when
 * the picker is built.
 */
public class TimePickerDialog extends DialogFragment implements TimePicker.OnDateTimeSelectedListener {
    private TimePicker timePicker;
    private int showType;
    private List<Integer> days;
    private int amOrPm;
    private int hour;
    private int minute;
    private boolean showTimeLayout = true;
    private OnDateTimeChooseListener listener;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setOnDateTimeChooseListener(OnDateTimeChooseListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and passed to the picker unchanged, null included.
     */
    public void setDefaultValues(List<Integer> days, int amOrPm, int hour, int minute) {
        this.days = days;
        this.amOrPm = amOrPm;
        this.hour = hour;
        this.minute = minute;
    }

    public void setShowTimeLayout(boolean showTimeLayout) {
        this.showTimeLayout = showTimeLayout;
        if (timePicker != null) {
            timePicker.setShowTimeLayout(showTimeLayout);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Built in code instead of inflated, so the picker is the whole content view.
        timePicker = new TimePicker(inflater.getContext());
        timePicker.setShowType(showType);
        timePicker.setDefaultDateTime(days, amOrPm, hour, minute);
        timePicker.setShowTimeLayout(showTimeLayout);
        timePicker.setOnDateTimeSelectedListener(this);
        return timePicker;
    }

    @Override
    public void onDateTimeSelected(int amOrPm, int hour, int minute, ArrayList<Integer> weekList) {
        if (listener != null) {
            // The arguments are reordered for this listener: the week list comes first, then
            // amOrPm, hour and minute.
            listener.onDateTimeSelected(weekList, amOrPm, hour, minute);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public interface OnDateTimeChooseListener {
        void onDateTimeSelected(ArrayList<Integer> day, int defaultD, int defaultH, int defaultM);

        void onCancel();
    }
}
