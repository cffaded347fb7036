/*
 * A small replacement of the codbking date-picker library's DatePickDialog, written for this app
 * from its caller (WithdrawRecordActivity): a bottom dialog with a title, the chosen date shown
 * in the message format, a date picker limited to the given number of years around today, and a
 * confirm button.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private int yearLimit = 10;
    private String title = "";
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private final Calendar selected = Calendar.getInstance();
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** The picker reaches this many years before and after the current year. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** TYPE_YMD, the only type, picks year, month and day. */
    public void setType(DateType type) {
        // The type is kept but never read; in the library it chooses which wheel columns the
        // dialog shows.
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        onChangeLisener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        onSureLisener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        messageView = new TextView(context);
        root.addView(messageView);

        // An Android DatePicker takes the place of the library's scrolling wheels.
        DatePicker picker = new DatePicker(context);
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -yearLimit);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, yearLimit);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    selected.set(year, month, day);
                    showMessage();
                    if (onChangeLisener != null) onChangeLisener.onChanged(selected.getTime());
                });
        root.addView(picker);

        Button sure = new Button(context);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) onSureLisener.onSure(selected.getTime());
        });
        root.addView(sure);
        setContentView(root);
        showMessage();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(selected.getTime()));
    }
}
