package com.valrerix.lemon.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * A year-and-month picker: the platform date dialog in spinner form with the day wheel hidden.
 * The listener still gets a day, the one passed in.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public DatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        // Theme 0 takes the Holo dialog theme, whose date picker shows spinners.
        super(context, themeResId == 0 ? android.R.style.Theme_Holo_Light_Dialog : themeResId, listener, year, month, dayOfMonth);
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : getDatePicker().findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
