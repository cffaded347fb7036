// A small replacement of FastLib's CommonDialog, written for this app from its callers.
package com.aries.library.fast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with two buttons: left cancels, right confirms (the system's own "Cancel"/"OK"
 * texts). Either button runs its listener, if any, and then closes the dialog.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context, CharSequence message,
                         DialogInterface.OnClickListener left, DialogInterface.OnClickListener right) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad * 2, pad, pad * 2);
        box.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        box.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, android.R.string.cancel, Color.GRAY, DialogInterface.BUTTON_NEGATIVE, left, pad),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(button(context, android.R.string.ok, Color.rgb(0x1E, 0x88, 0xE5), DialogInterface.BUTTON_POSITIVE, right, pad),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        box.addView(buttons);
        setContentView(box);
    }

    private TextView button(Context context, int text, int color, final int which,
                            final DialogInterface.OnClickListener listener, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        return button;
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mMessage;
        private DialogInterface.OnClickListener mLeft;
        private DialogInterface.OnClickListener mRight;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setLeftTextView(DialogInterface.OnClickListener listener) {
            mLeft = listener;
            return this;
        }

        public Builder setRightTextView(DialogInterface.OnClickListener listener) {
            mRight = listener;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(mContext, mMessage, mLeft, mRight);
        }
    }
}
