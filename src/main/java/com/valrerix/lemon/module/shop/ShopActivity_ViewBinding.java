/*
 * Connects ShopActivity's four annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view; each lookup fails at once
 * if its id is missing or the view has another type. unbind nulls the four fields and throws if
 * the bindings were already cleared, so it works only once per binding.
 */
package com.valrerix.lemon.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

/**
 * Bind注解
 */
public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;

        // mTvShopSettle is bound to car_limit, the view the activity uses as its pay button.
        target.mTvShopSettle = Utils.findRequiredViewAsType(source, R.id.car_limit, "field 'mTvShopSettle'", TextView.class);
        target.mEtShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'mEtShopSearch'", EditText.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rlRoot'", CoordinatorLayout.class);
        target.tv_clear_cart = Utils.findRequiredViewAsType(source, R.id.tv_clear_cart, "field 'tv_clear_cart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShopSettle = null;
        target.mEtShopSearch = null;
        target.rlRoot = null;
        target.tv_clear_cart = null;
    }
}
