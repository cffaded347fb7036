/*
 * A small replacement of the AndroidPicker library's DatePicker, written for this app from its
 * callers (DeviceAwardActivity): a bottom dialog with a year wheel and a month wheel inside a
 * start/end range. Submit hands the choice to the pick listener; moving a wheel calls the wheel
 * listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * show() first clamps the chosen year into the start/end range and the month into that year's
 * allowed months, then builds the dialog. Turning the year wheel calls fitMonth, which narrows the
 * month wheel to that year's first and last month and resets or clamps the month. Submit closes
 * the dialog and reports the year and a two-digit month, but only to a listener that is an
 * OnYearMonthPickListener.
 */
public class DatePicker {

    /** Supertype of the pick listeners; the app hands in an OnYearMonthPickListener. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String yearLabel = "", monthLabel = "";
    private int topPadding;
    private int textColor = Color.BLACK, topLineColor = Color.LTGRAY, submitTextColor = Color.BLACK,
            cancelTextColor = Color.GRAY, labelTextColor = Color.BLACK;
    private int startYear = 1970, startMonth = 1, endYear = 2100, endMonth = 12;
    private int year = startYear, month = startMonth;
    private boolean resetWhileWheel = true;
    private CharSequence titleText = "";
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private TextView titleView;
    private NumberPicker monthWheel;

    /** The app uses mode 1 (year and month), which is what this picker shows. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** The wheels always share the width equally. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** The platform wheel draws its own dividers. */
    public void setDividerColor(int color) {
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setRangeStart(int year, int month) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /** With true, turning the year wheel puts the month back to the first one of that year. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setTitleText(CharSequence title) {
        titleText = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", month);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private void fitMonth() {
        month = resetWhileWheel ? firstMonth() : Math.max(firstMonth(), Math.min(lastMonth(), month));
        if (monthWheel != null) {
            monthWheel.setMaxValue(12);
            monthWheel.setMinValue(firstMonth());
            monthWheel.setMaxValue(lastMonth());
            monthWheel.setValue(month);
        }
    }

    public void show() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(topPadding, topPadding, topPadding, topPadding);
        TextView cancel = button(activity.getString(android.R.string.cancel), cancelTextColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setText(titleText);
        TextView submit = button(activity.getString(android.R.string.ok), submitTextColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (onDatePickListener instanceof OnYearMonthPickListener) {
                ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
            }
        });
        top.addView(cancel);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker yearWheel = new NumberPicker(activity);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(year);
        yearWheel.setWrapSelectorWheel(false);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = newVal;
            fitMonth();
            if (onWheelListener != null) onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
        });
        monthWheel = new NumberPicker(activity);
        monthWheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
        monthWheel.setWrapSelectorWheel(false);
        fitMonth();
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal;
            if (onWheelListener != null) onWheelListener.onMonthWheeled(month - firstMonth(), getSelectedMonth());
        });
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label(yearLabel));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label(monthLabel));
        root.addView(wheels);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(labelTextColor);
        return view;
    }
}
