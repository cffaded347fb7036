/*
 * Shows the name and avatar from UserInfo, three cabinet counters and a list of shops, each with
 * its device counts and buttons to view devices, edit or delete. loadData and every change to the
 * search field call getMerchantListNew, whose callback fills the counters and the list adapter.
 * The adapter is created on the first non-empty response and only has its data swapped after that.
 * Row buttons open DeviceListActivity or AddMerchantActivity, or confirm and then call
 * delMerchant, which reloads the list when it succeeds. onResume reloads only while the static
 * needRefresh flag is true.
 */
package com.valrerix.lemon.module.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.merchant.DeviceAll;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.merchant.AddMerchantActivity;
import com.valrerix.lemon.repository.MerchantRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @describe : 设备管理
 * </pre>
 */
public class DeviceManagerActivity extends FastTitleActivity {

    @BindView(R.id.rv_device_manager_list)
    RecyclerView mRvDeviceManagerList;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_device_total)
    TextView tv_device_total;
    @BindView(R.id.tv_device_used)
    TextView tv_device_used;
    @BindView(R.id.tv_device_not_used)
    TextView tv_device_not_used;
    @BindView(R.id.et_shop_search)
    TextView et_shop_search;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept in its own try so that an exception from UserInfo or the image load still lets the
        // listeners below be attached.
        try {
            tv_name.setText(UserInfo.getName());
            GlideManager.loadCircleImg(UserInfo.getImage(), iv_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tv_add is looked up here, not bound as a field; it starts AddMerchantActivity with no
        // extras, while a row's edit button passes the item under TAG_DATA.
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            getUiDelegate().startActivity(AddMerchantActivity.class);
        });
        et_shop_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TAG_LOG", "afterTextChanged");
                // Each edit, including one that clears the field, sends a new request with the
                // whole current text; clearing gives the same empty name that loadData sends.
                getMerchantListNew(et_shop_search.getText().toString());
            }
        });

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void loadData() {
        // An empty name is also what the search field gives once it is cleared, so both paths
        // request the list the same way.
        getMerchantListNew("");
    }

    /**
     * Static and public, so every instance shares it and other classes can set it; nothing in this
     * class resets it, so once it is true every resume reloads.
     */
    public static boolean needRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadData();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Sends the name filter to MerchantRepository; only success is handled, and the UI changes
     * happen in the callback when the response arrives.
     */
    private void getMerchantListNew(String name) {
        MerchantRepository.getInstance().getMerchantListNew(this, name, new DataListener<DeviceAll>() {
            @Override
            public void onSuccess(DeviceAll data) {
                try {
                    // Concatenating with "" builds a String, so setText(CharSequence) is used and
                    // a numeric count is never read as a resource id by setText(int).
                    tv_device_total.setText("" + data.totalCabinetNum);
                    tv_device_used.setText("" + data.onlineCabinetNum);
                    tv_device_not_used.setText("" + data.stockCabinetNum);
                    // With a null or empty list the counters above are still updated, and an
                    // existing adapter is cleared; if no adapter exists yet the RecyclerView keeps
                    // having none.
                    if (data.data != null && data.data.size() > 0) {
                        // Built and attached only once; later responses reuse it through
                        // setNewData, so the RecyclerView is not given a new adapter.
                        if (mAdapter == null) {
                            mAdapter = new Adapter(R.layout.item_device_manager);
                            mAdapter.setNewData(data.data);
                            mRvDeviceManagerList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(data.data);
                        }
                    } else if (mAdapter != null) {
                        mAdapter.setNewData(null);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Null until the first response with rows; getMerchantListNew is the only method that assigns
     * it.
     */
    Adapter mAdapter;

    private void initList() {
        List<ChargeEarningDay> list = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            list.add(new ChargeEarningDay("张三" + i, "15:11:2" + i, "2018-12-1" + i, "1" + i, "一级", "3小时45分"));
        }
    }

    /**
     * Binds one DeviceAll.Data per row; convert runs on every bind, so the listeners are set again
     * each time and capture the item currently shown in that row.
     */
    class Adapter extends BaseQuickAdapter<DeviceAll.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceAll.Data item) {
            try {
                helper.setText(R.id.tv_shop_goods_name, item.title);
                helper.setText(R.id.tv_shop_goods_sales, item.addr);
                helper.setText(R.id.tv_shop_goods_price, item.create_time);
                // Each count gets a string-resource label in front, for example the can-borrow
                // label followed by can_borrow 3 shows the label then "3".
                helper.setText(R.id.tv_device_can_bro, getResources().getString(R.string.label_can_borrow) + item.can_borrow);
                helper.setText(R.id.tv_device_can_return, getResources().getString(R.string.label_can_return) + item.lock_free);
                helper.setText(R.id.tv_device_error, getResources().getString(R.string.label_broken) + item.damage_count);
                helper.getView(R.id.tv_device_manager_list_detail).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // DeviceListActivity gets the shop's sid under the key TAG_SID.
                    bundle.putInt("TAG_SID", item.sid);
                    FastUtil.startActivity(DeviceManagerActivity.this, DeviceListActivity.class, bundle);
                });
                helper.getView(R.id.iv_sho_edit).setOnClickListener(v -> {
                    Intent intent = new Intent(DeviceManagerActivity.this, AddMerchantActivity.class);
                    // This putExtra call compiles only if DeviceAll.Data is Serializable or
                    // Parcelable.
                    intent.putExtra("TAG_DATA", item);
                    startActivity(intent);
                });
                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    CommonDialog dialog = new CommonDialog.Builder(DeviceManagerActivity.this)
                            .setMessage(getString(R.string.are_you_sure_delete_shop))
                            .setRightTextView((dialog1, which) -> {
                                // The right button dismisses the dialog first and then deletes by
                                // sid; the left button's handler does nothing.
                                dialog1.dismiss();
                                delMerchant(item.sid);
                            })
                            .setLeftTextView((dialog1, which) -> {

                            })
                            .create();
                    dialog.show();

                });
                // Glide.with(activity) ties the request to this activity's lifecycle.
                Glide.with(DeviceManagerActivity.this).load(item.pictrue).into((ImageView) helper.getView(R.id.iv_shop_goods_image));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void delMerchant(int merchant_id) {
        MerchantRepository.getInstance().delMerchant(this, merchant_id, new DataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                getUiDelegate().successToast(msg);
                // loadData sends an empty name, so after a delete the full list is fetched even if
                // the search field still holds text.
                loadData();
            }
        });
    }
}
