/*
 * Lays out three NumberPicker wheels in a row: year, month shown as 1 to 12, and day. Any wheel
 * change runs updateDayRange, which narrows the month and day wheels to the picked year and month
 * and to the optional min and max dates, then reports the date with a zero-based month. setDate
 * writes all three wheels and reapplies that narrowing. setMinDate and setMaxDate store a limit,
 * keep min from falling after max, and move the shown date into range.
 */
package com.galrarel.qianbao.im.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Year, month and day wheels. The month is zero-based, as in {@link Calendar}; the day wheel
 * follows the length of the picked month.
 */
public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Null while init writes the first date, so that date is not reported.
     */
    private OnDateChangedListener onDateChangedListener;
    private Calendar minDate;
    private Calendar maxDate;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        // Default year range; setDate widens it for a year outside it when no limit is set on that
        // side.
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // Zero width with equal weight gives each wheel a third of the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(p, lp);
            p.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                    // Narrowing first lets the platform picker pull an out-of-range day down, such
                    // as 31 to 28 when the month turns to February in a non-leap year, before the
                    // listener reads the date.
                    updateDayRange();
                    if (onDateChangedListener != null) {
                        onDateChangedListener.onDateChanged(DatePicker.this, getYear(), getMonth(), getDayOfMonth());
                    }
                }
            });
        }
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the date (month zero-based) and tells the listener about later changes. */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        onDateChangedListener = null;
        setDate(year, monthOfYear, dayOfMonth);
        onDateChangedListener = listener;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        setDate(year, monthOfYear, dayOfMonth);
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    private void setDate(int year, int monthOfYear, int dayOfMonth) {
        if (minDate == null && year < yearPicker.getMinValue()) yearPicker.setMinValue(year);
        if (maxDate == null && year > yearPicker.getMaxValue()) yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        // The month and day wheels are opened to their full ranges first, so the new values are
        // not cut off by a narrower range left from the last date; updateDayRange narrows them
        // again.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(monthOfYear + 1);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(dayOfMonth);
        updateDayRange();
    }

    /** Narrows the month and day wheels to the picked year and month and the min/max dates. */
    private void updateDayRange() {
        int year = yearPicker.getValue();
        // Months start at the min date's month in its year and end at the max date's month in its
        // year; wheel values are Calendar months plus one.
        monthPicker.setMinValue(minDate != null && year == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(maxDate != null && year == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) + 1 : 12);
        int month = monthPicker.getValue() - 1;
        // clear() removes the time of day; getActualMaximum then gives the month's real length,
        // such as 29 for February of a leap year.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = minDate != null && year == minDate.get(Calendar.YEAR) && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxDate != null && year == maxDate.get(Calendar.YEAR) && month == maxDate.get(Calendar.MONTH);
        // With a min date on the 10th of the picked month, days start at 10; the top day is the
        // smaller of the month's length and the max date's day.
        dayPicker.setMinValue(minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(maxMonth ? Math.min(lastDay, maxDate.get(Calendar.DAY_OF_MONTH)) : lastDay);
    }

    /** The earliest date that can be picked (milliseconds). */
    public void setMinDate(long millis) {
        minDate = Calendar.getInstance();
        minDate.setTimeInMillis(millis);
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        if (maxDate != null && maxDate.before(minDate)) {
            maxDate = (Calendar) minDate.clone();
        }
        // If the shown date now falls outside the limits, it moves to the nearest one.
        clampToRange();
    }

    /** The latest date that can be picked (milliseconds). */
    public void setMaxDate(long millis) {
        maxDate = Calendar.getInstance();
        maxDate.setTimeInMillis(millis);
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        if (minDate != null && minDate.after(maxDate)) {
            minDate = (Calendar) maxDate.clone();
        }
        clampToRange();
    }

    private void clampToRange() {
        Calendar current = Calendar.getInstance();
        current.clear();
        current.set(getYear(), getMonth(), getDayOfMonth());
        Calendar target = current;
        // current has no time of day, so it is compared with the min date's start of day;
        // otherwise the min day itself, at midnight, would count as before a min set later that
        // same day.
        if (minDate != null && current.before(startOfDay(minDate))) {
            target = minDate;
        } else if (maxDate != null && current.after(maxDate)) {
            target = maxDate;
        }
        // setDate, not updateDate, so this move is not reported to the listener.
        setDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar d = Calendar.getInstance();
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return d;
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** Zero-based month. */
    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }
}
