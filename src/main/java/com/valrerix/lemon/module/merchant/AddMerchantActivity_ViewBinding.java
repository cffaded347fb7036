/*
 * Connects the views of the add-merchant screen to the activity's fields and its click handler,
 * and later disconnects them. The constructor looks up each view by id under a root view and casts
 * it into the matching activity field. It also gives five views a debouncing click listener that
 * forwards to the activity's single onViewClicked, which therefore has to tell the views apart by
 * id. The clickable views are also kept in this object's own fields, so that unbind, which must
 * come after binding and only once, can detach their listeners and drop every reference.
 */
package com.valrerix.lemon.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class AddMerchantActivity_ViewBinding implements Unbinder
{
	/**
	 * Activity whose fields are filled. It is cleared in unbind, and a null value there marks the
	 * bindings as already released.
	 */
	private AddMerchantActivity target;

	/**
	 * Views kept only so that unbind can remove the click listeners set on them.
	 */
	private View viewMerchantImage;
	private View viewArea;
	private View viewLat;
	private View viewOk;
	private View viewType;

	@UiThread
	public AddMerchantActivity_ViewBinding(AddMerchantActivity target)
	{
		// With no explicit root, the window's decor view is searched, so every id below must be
		// present in the activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddMerchantActivity_ViewBinding(final AddMerchantActivity target, View source)
	{
		this.target = target;

		View view;
		// Required-view lookups throw if the id is absent from the layout, so renaming an id here
		// without changing the layout fails when the screen opens. The description string only
		// appears in that error message.
		view = Utils.findRequiredView(source, R.id.iv_add_merchant_image, "field 'mVMerchantImage' and method 'onViewClicked'");
		target.mVMerchantImage = Utils.castView(view, R.id.iv_add_merchant_image, "field 'mVMerchantImage'", ImageView.class);
		viewMerchantImage = view;
		// Debouncing listener: a tap that arrives before the main thread has moved past an earlier
		// tap is ignored, so a rapid double tap runs onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.mTvAddMerchantProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_province, "field 'mTvAddMerchantProvince'", TextView.class);
		target.mTvAddMerchantCity = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_city, "field 'mTvAddMerchantCity'", TextView.class);
		target.tv_add_merchant_type_choose = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_type_choose, "field 'tv_add_merchant_type_choose'", TextView.class);
		target.mTvAddMerchantDistrict = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_district, "field 'mTvAddMerchantDistrict'", TextView.class);
		target.tv_add_merchant_lat_choose = Utils.findRequiredViewAsType(source, R.id.tv_add_merchant_lat_choose, "field 'tv_add_merchant_lat_choose'", TextView.class);
		target.mEtAddMerchantName = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_name, "field 'mEtAddMerchantName'", EditText.class);
		target.mEtAddMerchantTel = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_tel, "field 'mEtAddMerchantTel'", EditText.class);
		target.rl_shop_name = Utils.findRequiredViewAsType(source, R.id.rl_shop_name, "field 'rl_shop_name'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_add_merchant_area, "field 'rl_add_merchant_area' and method 'onViewClicked'");
		target.rl_add_merchant_area = Utils.castView(view, R.id.rl_add_merchant_area, "field 'rl_add_merchant_area'", RelativeLayout.class);
		viewArea = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_add_merchant_lat, "field 'rl_add_merchant_lat' and method 'onViewClicked'");
		target.rl_add_merchant_lat = Utils.castView(view, R.id.rl_add_merchant_lat, "field 'rl_add_merchant_lat'", RelativeLayout.class);
		viewLat = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.mEtAddMerchantDetail = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_detail, "field 'mEtAddMerchantDetail'", EditText.class);
		// The confirm button and the type row only receive a click listener; no activity field
		// holds either of them.
		view = Utils.findRequiredView(source, R.id.tv_add_merchant_ok, "method 'onViewClicked'");
		viewOk = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_add_merchant_type, "method 'onViewClicked'");
		viewType = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AddMerchantActivity target = this.target;
		// A second unbind fails here instead of acting on a target whose fields were already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first means that any later call, even one after a failure further
		// down, hits the check above.
		this.target = null;

		target.mVMerchantImage = null;
		target.mTvAddMerchantProvince = null;
		target.mTvAddMerchantCity = null;
		target.tv_add_merchant_type_choose = null;
		target.mTvAddMerchantDistrict = null;
		target.tv_add_merchant_lat_choose = null;
		target.mEtAddMerchantName = null;
		target.mEtAddMerchantTel = null;
		target.rl_shop_name = null;
		target.rl_add_merchant_area = null;
		target.rl_add_merchant_lat = null;
		target.mEtAddMerchantDetail = null;

		// Listeners are removed as well as fields nulled, so the views no longer reach the
		// activity through the anonymous listeners that captured it.
		viewMerchantImage.setOnClickListener(null);
		viewMerchantImage = null;
		viewArea.setOnClickListener(null);
		viewArea = null;
		viewLat.setOnClickListener(null);
		viewLat = null;
		viewOk.setOnClickListener(null);
		viewOk = null;
		viewType.setOnClickListener(null);
		viewType = null;
	}
}
