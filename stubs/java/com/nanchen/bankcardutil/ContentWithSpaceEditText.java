/*
 * A small replacement of the bankcardutil library's ContentWithSpaceEditText, written for this
 * app from its caller (AddCardActivity): an EditText that groups what is typed in fours with a
 * space between groups ("6222 0212 3456"). getText() keeps the spaces; the caller strips them.
 */
package com.nanchen.bankcardutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContentWithSpaceEditText extends EditText {

    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String plain = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    if (i > 0 && i % 4 == 0) grouped.append(' ');
                    grouped.append(plain.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
