/*
 * A small replacement of the LoopView wheel, written for this app from its caller
 * (SupportBankDialog): a single-choice list of the given items; picking one marks it and calls
 * the listener with its index. Nothing is reported for the first item until it is picked.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class LoopView extends ListView {

    // Named in full: AdapterView has a member type of the same name.
    private com.weigan.loopview.OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemSelected(position);
        });
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
    }

    public void setListener(com.weigan.loopview.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
