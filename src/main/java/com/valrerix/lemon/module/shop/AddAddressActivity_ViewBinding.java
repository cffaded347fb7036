/*
 * Binds AddAddressActivity's ten view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id in source with Utils.findRequiredViewAsType, which fails with the quoted field
 * description when a view is missing or has the wrong type. unbind drops the target reference
 * before nulling every field, so a second call throws IllegalStateException.
 */
package com.valrerix.lemon.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind and serves as the marker that the
     * bindings are gone.
     */
    private AddAddressActivity target;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        // Each lookup is independent, but the first missing or wrongly typed view stops the
        // constructor, and later fields stay unassigned.
        target.tv_add_merchant_province = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_province, "field 'tv_add_merchant_province'", TextView.class);
        target.tv_add_merchant_city = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_city, "field 'tv_add_merchant_city'", TextView.class);
        target.tv_add_merchant_district = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_district, "field 'tv_add_merchant_district'", TextView.class);
        target.et_add_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_name, "field 'et_add_merchant_name'", EditText.class);
        target.et_add_merchant_tel = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_tel, "field 'et_add_merchant_tel'", EditText.class);
        target.et_add_merchant_detail = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_detail, "field 'et_add_merchant_detail'", EditText.class);
        target.sBtn_titleAlert = Utils.findRequiredViewAsType(source, R.id.sBtn_titleAlert, "field 'sBtn_titleAlert'", SwitchCompat.class);
        target.group_1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'group_1'", RadioGroup.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // Guards against a second unbind, which would otherwise find no target to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views once the binding is
        // torn down.
        target.tv_add_merchant_province = null;
        target.tv_add_merchant_city = null;
        target.tv_add_merchant_district = null;
        target.et_add_merchant_name = null;
        target.et_add_merchant_tel = null;
        target.et_add_merchant_detail = null;
        target.sBtn_titleAlert = null;
        target.group_1 = null;
        target.rb_male = null;
        target.rb_female = null;
    }
}
