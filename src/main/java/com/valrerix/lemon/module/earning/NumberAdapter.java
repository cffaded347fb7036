/*
 * Holds the keypad's 12 labels in one array, where the position is the array index, so getItem and
 * getItemId agree on the layout. getView draws each key as a plain white TextView and reuses a
 * recycled one when given.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;
import com.valrerix.lemon.R;

/**
 * The 12 keys of PayPwdActivity's keypad: positions 0 to 8 are "1" to "9", 9 clears, 10 is "0"
 * and 11 deletes.
 */
public class NumberAdapter extends BaseAdapter {

    private final String[] mKeys;

    public NumberAdapter(Context context) {
        // The clear and delete labels come from string resources at positions 9 and 11, so they
        // follow the app language.
        mKeys = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9",
                context.getString(R.string.keypad_clear), "0", context.getString(R.string.keypad_delete)};
    }

    @Override
    public int getCount() {
        return mKeys.length;
    }

    @Override
    public String getItem(int position) {
        return mKeys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a TextView made below.
        TextView key = (TextView) convertView;
        if (key == null) {
            key = new TextView(parent.getContext());
            // AbsListView.LayoutParams fit a list-type parent; the 54 dp height is converted to
            // pixels.
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(54)));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(20);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
        }
        // The text is set on every call because a reused view may still show another key's label.
        key.setText(getItem(position));
        return key;
    }
}
