/*
 * Shows recharge records as a refreshable, pageable list. FastRefreshLoadActivity drives loading:
 * it asks getAdapter for the row adapter and calls loadData with a page index, which is passed on
 * to getData. Each RechargeRecord is drawn by the inner Adapter, which fills labelled text fields
 * and loads the shop image.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.widget.ImageView;

import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.home.RechargeRecord;
import com.valrerix.lemon.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends FastRefreshLoadActivity<RechargeRecord> {
    private Adapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle state) {
    }

    @Override
    public void loadData(int page) {
        getData(page);
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Returning true lets the base class ask for further pages once the end of the list is
        // reached.
        return true;
    }

    @Override
    public BaseQuickAdapter<RechargeRecord, BaseViewHolder> getAdapter() {
        return new Adapter(R.layout.item_charge_record_list);
    }

    private void initList() {
        List<ChargeEarningDay> mDataList = new ArrayList<>();
        // The loop runs for i from 1 to 15, so fifteen sample entries are built, each with its
        // number appended to the sample strings.
        for (int i = 1; i < 16; i++) {
            mDataList.add(new ChargeEarningDay("张三" + i, "15:11:2" + i, "2018-12-1" + i, "1" + i, "一级", "3小时45分"));
        }
        mAdapter = new Adapter(R.layout.item_charge_record_list);
    }

    private void getData(int page) {
    }

    class Adapter extends BaseQuickAdapter<RechargeRecord, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeRecord record) {
            // Any exception while binding a row is logged, and the row keeps whatever fields were
            // set before it.
            try {
                // Each label comes from a string resource, and the record value is appended to it
                // directly.
                helper.setText(R.id.tv_device_earning_day_order_id, getResources().getString(R.string.label_order_no) + record.order_no);
                helper.setText(R.id.tv_device_earning_day_order_start_time, getResources().getString(R.string.label_start_time) + record.time_start);
                helper.setText(R.id.tv_device_earning_day_order_end_time, getResources().getString(R.string.label_end_time) + record.time_end);
                helper.setText(R.id.tv_device_shop_name, getResources().getString(R.string.label_shop_name) + record.title);
                helper.setText(R.id.tv_device_can_id, getResources().getString(R.string.label_cabinet_id) + record.cabinet_id);
                helper.setText(R.id.tv_device_id, getResources().getString(R.string.label_charger_id) + record.battery_id);
                // time_long is turned into display text by NumberUtil.secondToTime, with the
                // activity as the context for resources.
                helper.setText(R.id.tv_device_earning_day_order_duration, NumberUtil.secondToTime(ChargeRecordActivity.this, record.time_long));
                // The amount comes first and the currency unit string follows it.
                helper.setText(R.id.tv_charge_earning_day_money, record.amount + getResources().getString(R.string.label_currency_unit));
                Glide.with(ChargeRecordActivity.this).load(record.img).into((ImageView) helper.getView(R.id.iv_shop_image));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
