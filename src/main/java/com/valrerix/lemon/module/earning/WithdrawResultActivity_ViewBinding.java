/*
 * Assigns WithdrawResultActivity's four view fields from the layout views with matching ids, and
 * sets them back to null when unbound.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        // Uses the activity window's decor view as the root that all four lookups search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView; the quoted field
        // name only appears in that error.
        target.mTvWithdrawResultCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_cash, "field 'mTvWithdrawResultCash'", TextView.class);
        target.mTvWithdrawResultBank = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_bank, "field 'mTvWithdrawResultBank'", TextView.class);
        target.mTvAddCardNext = Utils.findRequiredViewAsType(source, R.id.tv_add_card_next, "field 'mTvAddCardNext'", TextView.class);
        target.tv_withdraw_time = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'tv_withdraw_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawResultActivity target = this.target;
        // Calling unbind twice reaches this check, since the target reference is cleared right
        // after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbinding.
        target.mTvWithdrawResultCash = null;
        target.mTvWithdrawResultBank = null;
        target.mTvAddCardNext = null;
        target.tv_withdraw_time = null;
    }
}
