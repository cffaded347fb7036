// A small replacement of FastLib's LoadingDialog, written for this app from its callers.
package com.aries.library.fast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A modal spinner, with a "loading" line under it when the builder asks for one. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean showMessage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(200, 0, 0, 0));
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        if (showMessage) {
            TextView message = new TextView(context);
            message.setTextColor(Color.WHITE);
            boolean zh = "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
            message.setText(zh ? "加载中..." : "Loading...");
            box.addView(message);
        }
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static class Builder {
        private final Context mContext;
        private boolean mShowMessage = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setShowMessage(boolean showMessage) {
            mShowMessage = showMessage;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(mContext, mShowMessage);
        }
    }
}
