/*
 * Lists the devices of one shop, whose int id comes from the launching intent. The user can tick
 * rows, unbind the ticked devices, search by keyword, add a device through the scan screen and
 * open a row's detail. Every search edit and every load calls getList, and its replies fill one
 * lazily created adapter, while a counter discards replies that a later request has overtaken. Row
 * selection lives in each MerchantDevice's isSelect flag: a row tap toggles it, selectAll sets it
 * on every row, and the unbind dialog reads it to build its id list. A static needRefresh flag
 * lets other code ask for a reload when the screen resumes.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.ListDevice;
import com.valrerix.lemon.entity.merchant.MerchantDevice;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.MerchantRepository;
import com.valrerix.lemon.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends FastTitleActivity {

    /**
     * Intent extra key carrying the shop id. When it is absent, the id defaults to 0.
     */
    public static final String TAG_SID = "TAG_SID";
    /**
     * Static, so it is shared across instances and outlives this screen. initView clears it, and
     * onResume reloads while it is true.
     */
    public static boolean needRefresh = false;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceManagerList;
    @BindView(R.id.tv_device_list_select)
    TextView mTvDeviceListSelect;
    @BindView(R.id.et_shop_search)
    EditText et_shop_search;
    /**
     * Direction of the next tap on the select label: false means tick every row, true means clear
     * them all.
     */
    private boolean isSelectAll;
    /**
     * Created on the first non-empty reply and reused afterwards, so it stays null until a list
     * with at least one device has arrived.
     */
    private Adapter mAdapter;
    private int sid;
    /** Counts the list requests, so that only the answer to the newest one fills the list. */
    private int lastRequest;

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        needRefresh = false;
        sid = getIntent().getIntExtra(TAG_SID, 0);
        // Hands the shop id as a string, plus a fixed from-value of 2, to the scan screen.
        findViewById(R.id.tv_add).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("ADD_DEVICE_SID", sid + "");
            bundle.putInt("ADD_DEVICE_FROM", 2);
            UIHelper.toScan(DeviceListActivity.this, bundle);
        });
        mTvDeviceListSelect.setOnClickListener(view -> selectAll(isSelectAll));
        et_shop_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit, including emptying the box, starts a fresh request, so an empty box asks
            // for the unfiltered list just as loadData does.
            @Override
            public void afterTextChanged(Editable editable) {
                getList(DeviceListActivity.this.et_shop_search.getText().toString());
            }
        });
    }

    @Override
    public void loadData() {
        getList("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with an empty keyword rather than the current search text, and only when other
        // code has set the flag.
        if (needRefresh) {
            loadData();
        }
    }

    private void getList(String keyword) {
        // The pre-increment gives each call a new number and records it as the newest. Typing "a"
        // then "b" sends requests 1 and 2; if the reply to 1 arrives after 2 was sent, 1 differs
        // from 2 and that reply is ignored.
        final int request = ++lastRequest;
        MerchantRepository.getInstance().getMerchantDeviceList(this, sid + "", keyword, new DataListener<List<MerchantDevice>>() {
            @Override
            public void onSuccess(List<MerchantDevice> data) {
                // An answer that a newer request has overtaken is dropped.
                if (request != lastRequest) return;
                if (data.size() > 0) {
                    // The row-tap handler is installed only once, together with the adapter. It
                    // toggles the tapped row's isSelect and redraws just that row.
                    if (mAdapter == null) {
                        mAdapter = new Adapter(R.layout.item_device_list);
                        mAdapter.setNewData(data);
                        mRvDeviceManagerList.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (view.getId() == R.id.rl_device_list_select) {
                                mAdapter.getData().get(position).isSelect = !mAdapter.getData().get(position).isSelect;
                                mAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        // Later replies replace all rows at once with the reply's objects.
                        mAdapter.setNewData(data);
                    }
                } else {
                    // An empty reply clears any rows already shown. Before the first non-empty
                    // reply there is no adapter, so nothing changes.
                    if (mAdapter != null) {
                        mAdapter.setNewData(null);
                    }
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    /**
     * Sends a click on the delete view to the unbind confirmation and ignores any other id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_list_del:
                reliveDevice();
                break;
        }
    }

    private void reliveDevice() {
        try {
            // Only the dialog's right button acts; the handler given for the left button does
            // nothing.
            new CommonDialog.Builder(this)
                    .setMessage(getString(R.string.sure_unbind_the_device))
                    .setRightTextView((dialog, which) -> {
                        dialog.dismiss();
                        // Joins the cabinet ids of ticked rows with commas in list order. With
                        // ticked rows A and C the result is "A,C", and there is no leading comma
                        // because the first id is assigned rather than appended.
                        String cabinetIds = "";
                        if (mAdapter != null) {
                            if (mAdapter.getData().size() != 0) {
                                for (MerchantDevice device : mAdapter.getData()) {
                                    if (device.isSelect) {
                                        if (TextUtils.isEmpty(cabinetIds)) {
                                            cabinetIds = device.cabinet_id;
                                        } else {
                                            cabinetIds += "," + device.cabinet_id;
                                        }
                                    }
                                }
                            }
                            // If no row is ticked, or there is no adapter at all, the user gets a
                            // not-selected toast and no request is sent.
                            if (TextUtils.isEmpty(cabinetIds)) {
                                Toast.makeText(DeviceListActivity.this, getResources().getString(R.string.toast_item_not_selected), Toast.LENGTH_SHORT).show();
                            } else {
                                // Inside a lambda, this refers to the activity, because a lambda
                                // does not bind its own this.
                                MerchantRepository.getInstance().reliveCabinet(this, cabinetIds, new DataListener<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        try {
                                            Toast.makeText(DeviceListActivity.this, getResources().getString(R.string.toast_relieve_success), Toast.LENGTH_SHORT).show();
                                            List<MerchantDevice> tempList = new ArrayList<>();
                                            // After success, the ticked rows are removed locally
                                            // by keeping only the unticked ones, with no reload
                                            // from the server.
                                            for (MerchantDevice device : mAdapter.getData()) {
                                                if (!device.isSelect) {
                                                    tempList.add(device);
                                                }
                                            }
                                            mAdapter.setNewData(tempList);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(DeviceListActivity.this, getResources().getString(R.string.toast_item_not_selected), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setLeftTextView((dialog, which) -> {
                    }).create().show();
        } catch (Exception e) {

        }
    }

    private void initList() {
        List<ListDevice> datas = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            datas.add(new ListDevice());
        }
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_device_list_select) {
                mAdapter.getData().get(position).isSelect = !mAdapter.getData().get(position).isSelect;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The argument is the field's current value. On the first tap false is passed, so the label
     * becomes cancel_select_all, the field becomes true and every row is ticked. The next tap
     * passes true, so the label returns to select_all, the field becomes false and every row is
     * unticked.
     */
    private void selectAll(boolean isSelectAll) {
        // Before any row has loaded there is nothing to select, and the label stays.
        if (mAdapter == null) return;
        try {
            mTvDeviceListSelect.setText(isSelectAll ? getString(R.string.select_all) : getString(R.string.cancel_select_all));
            this.isSelectAll = !isSelectAll;
            if (mAdapter.getData().size() != 0) {
                for (MerchantDevice device : mAdapter.getData()) {
                    device.isSelect = !isSelectAll;
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    class Adapter extends BaseQuickAdapter<MerchantDevice, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MerchantDevice item) {
            // Each line shows a resource label followed by the raw field value, and the money
            // lines also append a unit string.
            holder.setText(R.id.tv_shop_goods_price, getResources().getString(R.string.label_device_id) + item.cabinet_id);
            holder.setText(R.id.tv_shop_goods_sales, getResources().getString(R.string.label_device_status) + item.getStatusMsg(mContext));
            holder.setText(R.id.tv_device_remark, getResources().getString(R.string.label_device_remark) + item.remark);
            holder.setText(R.id.tv_device_can_borrow, getResources().getString(R.string.label_can_borrow) + item.can_borrow);
            holder.setText(R.id.tv_device_free, getResources().getString(R.string.label_can_free) + item.lock_free);
            holder.setText(R.id.tv_device_profit_all, getResources().getString(R.string.label_all_profit) + item.total_profit + getResources().getString(R.string.label_currency_unit));
            holder.setText(R.id.tv_profit_today, getResources().getString(R.string.label_day_profit) + item.day_profit + getResources().getString(R.string.label_currency_unit));
            holder.setText(R.id.tv_device_profit_month, getResources().getString(R.string.label_month_profit) + item.month_profit + getResources().getString(R.string.label_currency_unit));
            // The long literal keeps the multiplication in long arithmetic. A create_time of
            // 3,000,000 becomes 3,000,000,000 instead of overflowing an int.
            holder.setText(R.id.tv_time, getResources().getString(R.string.label_bind_time) + NumberUtil.getDateToString(item.create_time * 1000L));
            holder.setText(R.id.tv_device_price, getResources().getString(R.string.label_price) + item.price + getResources().getString(R.string.label_price_unit));

            ((ImageView) holder.getView(R.id.iv_device_list_select)).setImageResource(item.isSelect ? R.drawable.icon_pay_select : R.drawable.icon_pay_normal);
            // Registers the select area with the adapter's child-click mechanism, so its taps
            // reach the listener set in getList.
            holder.addOnClickListener(R.id.rl_device_list_select);
            // The edit view gets a new direct listener each time the row is bound, opening the
            // detail screen for that row's cabinet id.
            holder.getView(R.id.device_edit).setOnClickListener(v -> {
                DeviceDetailActivity.to(DeviceListActivity.this, item.cabinet_id);
            });
        }
    }
}
