// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker: a date picker
// View. This stand-in shows three Android NumberPickers (day, month, year) instead of the
// library's wheels, keeps the selected Date within the maximum date, and tells its
// OnDateChangedListeners of each new selection. No time-of-day selection.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int MIN_YEAR = 1900;

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final Calendar selected = Calendar.getInstance();
    private Date maxDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        dayPicker = addPicker(context);
        monthPicker = addPicker(context);
        yearPicker = addPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(shortMonths());
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(selected.get(Calendar.YEAR) + 100);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.setTime(selected.getTime());
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, yearPicker.getValue());
                c.set(Calendar.MONTH, monthPicker.getValue() - 1);
                c.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                selectDate(c);
            }
        };
        dayPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        yearPicker.setOnValueChangedListener(onChange);
        showSelection();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static String[] shortMonths() {
        String[] months = new String[12];
        System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, months, 0, 12);
        return months;
    }

    /** No date after [date] can be selected; a later selection is brought back to it. */
    public void setMaxDate(Date date) {
        maxDate = date;
        if (date != null) {
            Calendar max = Calendar.getInstance();
            max.setTime(date);
            yearPicker.setMaxValue(max.get(Calendar.YEAR));
            if (selected.getTime().after(date)) selected.setTime(date);
        }
        showSelection();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    /** The selected date. */
    public Date getDate() {
        return selected.getTime();
    }

    /** Selects [calendar]'s date (as a user would), kept within the maximum, and tells the listeners. */
    public void selectDate(Calendar calendar) {
        Date date = calendar.getTime();
        if (maxDate != null && date.after(maxDate)) date = maxDate;
        selected.setTime(date);
        showSelection();
        String displayed = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) listener.onDateChanged(displayed, date);
    }

    private void showSelection() {
        yearPicker.setValue(selected.get(Calendar.YEAR));
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
    }
}
