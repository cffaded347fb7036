/*
 * Assigns WithdrawActivity's view fields from the layout views with matching ids, as the
 * activity's BindView annotations declare, and clears every one of them again in unbind.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // The one-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with that id is absent or has another type;
        // the quoted field name is only used in that error message.
        target.mTvWithdrawCard = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card, "field 'mTvWithdrawCard'", TextView.class);
        target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", EditText.class);
        target.mTvWithdrawLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_limit, "field 'mTvWithdrawLimit'", TextView.class);
        target.mTvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_to_cash, "field 'mTvWithdrawCash'", TextView.class);
        target.mTvAddCardNext = Utils.findRequiredViewAsType(source, R.id.tv_add_card_next, "field 'mTvAddCardNext'", TextView.class);
        target.tv_withdraw_ali = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ali, "field 'tv_withdraw_ali'", EditText.class);//支付宝用户名
        target.tv_withdraw_ali_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ali_name, "field 'tv_withdraw_ali_name'", EditText.class);//支付宝真实姓名
        target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);//支付宝界面布局
        target.iv_choose_type = Utils.findRequiredViewAsType(source, R.id.iv_choose_type, "field 'iv_choose_type'", ImageView.class);//选择提现方式

        target.tv_login_code_send=Utils.findRequiredViewAsType(source,R.id.tv_login_code_send,"field 'tv_login_code_send'",TextView.class);//发送验证码
        target.et_login_code=Utils.findRequiredViewAsType(source,R.id.et_login_code,"field 'et_login_code'",EditText.class);//输入验证码
        target.tv_withdraw_fee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tv_withdraw_fee'", TextView.class);//提现手续费
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind fails here, because the first one nulled the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from keeping view references after unbinding.
        target.mTvWithdrawCard = null;
        target.mTvWithdrawMoney = null;
        target.mTvWithdrawLimit = null;
        target.mTvWithdrawCash = null;
        target.mTvAddCardNext = null;
        target.tv_withdraw_ali = null;
        target.tv_withdraw_ali_name = null;
        target.ll_ali = null;
        target.iv_choose_type = null;
        target.tv_login_code_send = null;
        target.et_login_code = null;
        target.tv_withdraw_fee = null;
    }
}
