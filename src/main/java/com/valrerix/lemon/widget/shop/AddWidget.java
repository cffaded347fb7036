/*
 * Shows how many of one MallItem are picked and changes that count. setData binds the listener and
 * item, then redraws. add and sub each ask AgentRepository to change the server cart. Only in the
 * success callback do they change the item's select count, redraw through showCount and tell the
 * listener, so a request that never succeeds leaves the count as it was.
 */
package com.valrerix.lemon.widget.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * The "- count +" control of a goods or cart row. A tap changes the item in the server cart
 * first; once the server has taken it, the item gets its new count and the listener is told.
 */
public class AddWidget extends LinearLayout {

    /**
     * Called only after the server has taken the change; onAddClick also gets the plus view that
     * was tapped, onSubClick only the item.
     */
    public interface OnAddClick {
        void onAddClick(View v, MallItem item);

        void onSubClick(MallItem item);
    }

    private final TextView mSub;
    private final TextView mCount;
    private final View mAdd;
    private OnAddClick mListener;
    /**
     * Set by setData and null until then, in which case showCount shows 0.
     */
    private MallItem mItem;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_add_widget, this);
        mSub = findViewById(R.id.tv_add_widget_sub);
        mCount = findViewById(R.id.tv_add_widget_count);
        mAdd = findViewById(R.id.tv_add_widget_add);
        mAdd.setOnClickListener(v -> add());
        mSub.setOnClickListener(v -> sub());
    }

    public void setData(OnAddClick listener, MallItem item) {
        mListener = listener;
        mItem = item;
        showCount();
    }

    private void add() {
        // Captured so the callback changes the item that was tapped, even if setData binds another
        // item before the server answers.
        final MallItem item = mItem;
        AgentRepository.getInstance().addToCart(getContext(), item.id, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                item.setSelectCount(item.getSelectCount() + 1);
                showCount();
                if (mListener != null) {
                    mListener.onAddClick(mAdd, item);
                }
            }
        });
    }

    private void sub() {
        final MallItem item = mItem;
        // At zero there is nothing to take away, so no request is sent; showCount has already
        // hidden the minus in that case.
        if (item.getSelectCount() <= 0) {
            return;
        }
        AgentRepository.getInstance().reduceToCart(getContext(), item.id, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                item.setSelectCount(item.getSelectCount() - 1);
                showCount();
                if (mListener != null) {
                    mListener.onSubClick(item);
                }
            }
        });
    }

    /** The minus and the count show only while the item is in the cart. */
    private void showCount() {
        long count = mItem == null ? 0 : mItem.getSelectCount();
        mCount.setText(String.valueOf(count));
        // INVISIBLE rather than GONE keeps their space in the layout whatever the count, e.g. when
        // it goes from 1 to 0.
        mSub.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        mCount.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
    }
}
