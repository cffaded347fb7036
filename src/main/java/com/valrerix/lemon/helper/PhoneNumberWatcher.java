/*
 * Formats a phone EditText into spaced groups of 3, 4 and 4 digits as the user types. It also
 * tracks whether more than six digits have been entered, which styles the confirm button.
 * onTextChanged rewrites the field at lengths 4 and 9, afterTextChanged then reads the cleaned
 * number, and the owning screen reads the result through isOk and getPhone.
 */
package com.valrerix.lemon.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrerix.lemon.R;

public class PhoneNumberWatcher implements TextWatcher {

    private EditText mPhoneEdit;
    private TextView mOkTextView;
    private Context mContext;
    private String phone;
    private boolean isOk;
    private boolean passCheck;

    /**
     * passCheck turns on whenever at least one flag argument is given; the flag values are not
     * read, and omitting them leaves it off.
     */
    public PhoneNumberWatcher(Context context, EditText text, TextView textView, boolean... passCheck) {
        mContext = context;
        mPhoneEdit = text;
        mOkTextView = textView;
        if (passCheck != null && passCheck.length > 0) {
            this.passCheck = true;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String text = charSequence.toString();
        int length = text.length();
        // Typing "1234" reaches length 4 and becomes "123 4"; deleting back from "123 4" leaves
        // "123 ", whose trailing space is removed to give "123". setText re-enters this method,
        // but the new length of 5 or 3 matches neither branch, so it stops after one step.
        if (length == 4) {
            if (text.substring(3).equals(new String(" "))) {
                text = text.substring(0, 3);
                mPhoneEdit.setText(text);
                // Moves the cursor to the end, since setText would otherwise reset it.
                mPhoneEdit.setSelection(text.length());
            } else {
                text = text.substring(0, 3) + " " + text.substring(3);
                mPhoneEdit.setText(text);
                mPhoneEdit.setSelection(text.length());
            }
        } else if (length == 9) {
            // Same rule at the second gap: "123 45678" becomes "123 4567 8", and "123 4567 " loses
            // its trailing space.
            if (text.substring(8).equals(new String(" "))) {
                text = text.substring(0, 8);
                mPhoneEdit.setText(text);
                mPhoneEdit.setSelection(text.length());
            } else {
                text = text.substring(0, 8) + " " + text.substring(8);
                mPhoneEdit.setText(text);
                mPhoneEdit.setSelection(text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field after any rewrite above and strips the spaces: "123 4567" gives
        // "1234567", seven digits, which counts as valid.
        String number = mPhoneEdit.getText().toString().replace(" ", "");
        if (number.length() > 6) {
            if (mOkTextView != null) {
                mOkTextView.setBackgroundResource(R.drawable.selector_ok_btn);
            }
            phone = number;
            isOk = true;
        } else {
            // phone keeps its last valid value when the number drops to six digits or fewer.
            isOk = false;
            if (mOkTextView != null) {
                mOkTextView.setBackgroundResource(R.drawable.bg_login_button_gray);
            }
        }
        // passCheck accepts any input, even an empty one, after the button style has already been
        // set by length.
        if (passCheck) {
            phone = number;
            isOk = true;
        }
    }

    public boolean isOk() {
        // isOk stays false until afterTextChanged has run with a long enough number, so calling
        // this on an untouched field shows the error toast.
        if (!isOk) {
            try {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_phone_err), Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return isOk;
    }

    public String getPhone() {
        return phone;
    }
}
