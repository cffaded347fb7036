/*
 * Shows one type of recharge record as a refreshable, pageable list inside a tab. newInstance
 * stores the type in the arguments, initView reads it back, and getData asks UserRepository for
 * that type and page. Each returned page goes to the framework's HTTP request control, which fills
 * the adapter and handles load-more. mStatusManager switches between the content, empty and error
 * layouts for the first page. The inner Adapter renders each record and blanks the amount and end
 * time for type 2.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.ChargeRecord;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.home.RechargeRecord;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordFragment extends FastRefreshLoadFragment<RechargeRecord> {

    private Adapter mAdapter;
    private int type = 0;

    /**
     * The type travels in the arguments bundle under "type", so it is still there when the
     * fragment is recreated from saved state.
     */
    public static ChargeRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        ChargeRecordFragment fragment = new ChargeRecordFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_record;
    }


    @Override
    public void initView(Bundle state) {
        // Without arguments the type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void loadData(int page) {
        getData(page);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public BaseQuickAdapter<RechargeRecord, BaseViewHolder> getAdapter() {
        return new Adapter(R.layout.item_charge_record_list);
    }

    private void initList() {
        List<ChargeEarningDay> mDataList = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            mDataList.add(new ChargeEarningDay("张三" + i, "15:11:2" + i, "2018-12-1" + i, "1" + i, "一级", "3小时45分"));
        }
        mAdapter = new Adapter(R.layout.item_charge_record_list);
    }

    private void getData(int page) {
        // The page index here is 0-based, since page 0 is the first load as the checks below show,
        // and it is sent plus one: page 0 requests page 1, and page 2 requests page 3.
        UserRepository.getInstance().getRechargeRecord(mContext,type, page + 1, new DataListener<ChargeRecord>() {
            @Override
            public void onSuccess(ChargeRecord chargeRecord) {
                // A non-empty page switches the status layout to the content before the data is
                // handed over.
                if (chargeRecord.data.size() > 0) {
                    mStatusManager.showSuccessLayout();
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), chargeRecord.data, null);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.label_data_empty), Toast.LENGTH_SHORT).show();
                    // The empty page still goes to the request control, which ends load-more.
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), chargeRecord.data, null);
                    // Only an empty first page switches to the empty layout; an empty later page
                    // leaves the rows already shown in place.
                    if (page == 0) {
                        mStatusManager.showEmptyLayout();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The default DataListener error handling runs first. A failure on the first page
                // then shows the error layout, while a failed later page keeps the current list.
                super.onError(errorCode, errorMessage);
                if (page == 0) {
                    mStatusManager.showErrorLayout();
                }
            }
        });
    }

    class Adapter extends BaseQuickAdapter<RechargeRecord, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeRecord record) {
            try {
                helper.setText(R.id.tv_device_earning_day_order_id, getResources().getString(R.string.label_order_no) + record.order_no);
                helper.setText(R.id.tv_device_earning_day_order_start_time, getResources().getString(R.string.label_start_time) + record.time_start);
                helper.setText(R.id.tv_device_shop_name, getResources().getString(R.string.label_shop_name) + record.title);
                helper.setText(R.id.tv_device_can_id, getResources().getString(R.string.label_cabinet_id) + record.cabinet_id);
                helper.setText(R.id.tv_device_id, getResources().getString(R.string.label_charger_id) + record.battery_id);
                helper.setText(R.id.tv_device_earning_day_order_duration, NumberUtil.secondToTime(mContext, record.time_long));
                // Type 2 is the first tab in ChargeTabActivity. Its amount and end time are set to
                // empty text rather than skipped because row views are reused, and a skipped field
                // would keep text from an earlier record.
                if (type == 2) {
                    helper.setText(R.id.tv_charge_earning_day_money, "");
                    helper.setText(R.id.tv_device_earning_day_order_end_time, "");
                } else {
                    helper.setText(R.id.tv_charge_earning_day_money, record.amount + getResources().getString(R.string.label_currency_unit));
                    helper.setText(R.id.tv_device_earning_day_order_end_time, getResources().getString(R.string.label_end_time) + record.time_end);
                }
                Glide.with(mContext).load(record.img).into((ImageView) helper.getView(R.id.iv_shop_image));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
