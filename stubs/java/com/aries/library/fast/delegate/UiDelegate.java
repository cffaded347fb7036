// A small replacement of FastLib's UI delegate, written for this app from its callers.
package com.aries.library.fast.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;

/** Toasts, screen starts, the wait dialog and bottom sheet lists for one activity. */
public class UiDelegate {

    /** A row of a sheet was tapped; position is the index into the items. */
    public interface OnSheetItemClickListener {
        void onItemClick(Dialog dialog, View itemView, int position);
    }

    private final Activity mActivity;
    private LoadingDialog mWaitDialog;

    public UiDelegate(Activity activity) {
        mActivity = activity;
    }

    public void toast(CharSequence message) {
        ToastUtil.show(message);
    }

    public void successToast(CharSequence message) {
        ToastUtil.show(message);
    }

    public void warningToast(CharSequence message) {
        ToastUtil.show(message);
    }

    public void startActivity(Class<? extends Activity> activity) {
        FastUtil.startActivity(mActivity, activity);
    }

    public void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog.Builder(mActivity).setShowMessage(false).create();
        }
        if (!mWaitDialog.isShowing() && !mActivity.isFinishing()) {
            mWaitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public Dialog showSheetDialog(String[] items, OnSheetItemClickListener listener) {
        return showSheetDialog(null, items, listener);
    }

    /** A list at the bottom of the screen (not shown yet); tapping a row closes it and reports the row. */
    public Dialog showSheetDialog(CharSequence title, String[] items, final OnSheetItemClickListener listener) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null) {
            box.addView(row(title, Color.GRAY, pad));
        }
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = row(items[i], Color.DKGRAY, pad);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(dialog, v, position);
                }
            });
            box.addView(item);
        }
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView row(CharSequence text, int color, int pad) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
