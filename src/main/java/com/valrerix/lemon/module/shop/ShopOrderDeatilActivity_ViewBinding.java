/*
 * Connects ShopOrderDeatilActivity's twelve annotated views (one list, ten text views and one
 * card) to its layout, and releases them. The one-argument constructor searches the window's decor
 * view, so the content layout must be set before binding. Each lookup fails at once when its id is
 * missing or the view has another type, and names the field in its message. unbind clears the
 * target first, so a second call throws, then nulls every field; any view used after that is null.
 */
package com.valrerix.lemon.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

/**
 * Bind注解
 */
public class ShopOrderDeatilActivity_ViewBinding implements Unbinder {
    private ShopOrderDeatilActivity target;

    @UiThread
    public ShopOrderDeatilActivity_ViewBinding(ShopOrderDeatilActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopOrderDeatilActivity_ViewBinding(ShopOrderDeatilActivity target, View source) {
        this.target = target;
        target.mRvOrderConfirmGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_order_confirm_goods_list, "field 'mRvOrderConfirmGoodsList'", RecyclerView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        // tv_shop_goods_name is bound here, and the activity uses it for the order status text.
        target.tv_shop_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_name, "field 'tv_shop_goods_name'", TextView.class);
        target.tv_deliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'tv_deliver'", TextView.class);
        target.tv_pay_type =  Utils.findRequiredViewAsType(source,R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source,R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        // tv_copy is made visible by initView only when delivery info exists.
        target.tv_copy = Utils.findRequiredViewAsType(source,R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.cv_item = Utils.findRequiredViewAsType(source,R.id.cv_item, "field 'cv_item'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the field be nulled before the views are, so a repeat
        // call sees null and throws.
        ShopOrderDeatilActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvOrderConfirmGoodsList = null;
        target.tv_address = null;
        target.tv_user_name = null;
        target.tv_user_phone = null;
        target.tv_shop_goods_name = null;
        target.tv_deliver = null;
        target.tv_pay_type = null;
        target.tv_order_no = null;
        target.tv_create_time = null;
        target.tv_pay_time = null;
        target.tv_copy = null;
        target.cv_item = null;
    }
}
