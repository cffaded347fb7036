package com.valrerix.lemon.widget.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.shop.ShopCarAdapter;

import java.math.BigDecimal;

/**
 * The cart bar of the shop: the cart icon with a badge of the item count and the total. A tap
 * opens or closes the cart sheet; while it is open a dark overlay covers the goods, and a tap on
 * the overlay closes it.
 */
public class ShopCarView extends FrameLayout {

    private final TextView mBadge;
    private final TextView mAmountView;
    private BottomSheetBehavior mBehavior;
    private ShopCarAdapter mCarAdapter;
    private BigDecimal mAmount = BigDecimal.ZERO;
    private int mTatol;

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shop_car, this);
        mBadge = findViewById(R.id.tv_shop_car_badge);
        mAmountView = findViewById(R.id.tv_shop_car_amount);
        showBadge(0);
        updateAmount(BigDecimal.ZERO);
        setOnClickListener(v -> {
            if (mBehavior == null) {
                return;
            }
            if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (mCarAdapter != null && mCarAdapter.getData().size() > 0) {
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    public void setBehavior(BottomSheetBehavior behavior, final View blackView) {
        mBehavior = behavior;
        blackView.setVisibility(GONE);
        blackView.setOnClickListener(v -> mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                blackView.setVisibility(newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN ? GONE : VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                blackView.setAlpha(Math.max(0f, slideOffset));
            }
        });
    }

    public void setCarAdapter(ShopCarAdapter carAdapter) {
        mCarAdapter = carAdapter;
    }

    /** Shows the item count on the cart; an empty cart closes the sheet. */
    public void showBadge(int num) {
        mTatol = num;
        mBadge.setText(String.valueOf(num));
        mBadge.setVisibility(num > 0 ? VISIBLE : GONE);
        if (num == 0 && mBehavior != null && mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void updateAmount(BigDecimal amount) {
        mAmount = amount;
        mAmountView.setText("¥" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    /** The item count last shown. */
    public int getTatol() {
        return mTatol;
    }
}
