/*
 * Shows a device award list and a month filter. initView fills the list and makes the date text
 * open a year-month picker, and the picker's confirmed choice is written back into that text.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.DeviceAward;

import java.util.ArrayList;
import java.util.List;

public class DeviceAwardActivity extends FastTitleActivity{
    @BindView(R.id.tv_device_award_date)
    TextView mTvDeviceAwardDate;
    @BindView(R.id.rv_device_award_list)
    RecyclerView mRvDeviceAwardList;
    private Adapter mAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_award;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initList();
        mTvDeviceAwardDate.setOnClickListener(v -> {
            onYearMonthDayTimePicker(mTvDeviceAwardDate);
        });
    }

    private void initList() {
        mAdapter = new Adapter(R.layout.item_device_award_list);
        List<DeviceAward> mList = new ArrayList<>();
        // Adds five default-constructed entries, so five rows of the item layout appear.
        for (int i = 0; i < 5; i++) {
            mList.add(new DeviceAward());
        }
        mAdapter.addData(mList);
        mRvDeviceAwardList.setAdapter(mAdapter);
    }

    class Adapter extends BaseQuickAdapter<DeviceAward, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceAward item) {

        }
    }

    /**
     * Builds and shows a new picker for the given text view on each call, so each tap gets a fresh
     * picker.
     */
    public void onYearMonthDayTimePicker(TextView mTime) {
        // mode 1: year and month wheels only
        DatePicker picker = new DatePicker(this, 1);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setHeight(700);
        picker.setLabel("","","");
        picker.setTextColor(getResources().getColor(R.color.text_333333));
        picker.setTopLineColor(getResources().getColor(R.color.theme_cccccc));
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_orange));
        picker.setCancelTextColor(getResources().getColor(R.color.text_666666));
        picker.setDividerColor(getResources().getColor(R.color.white));
        picker.setLabelTextColor(getResources().getColor(R.color.text_333333));
        // 10 dp is converted to pixels so the top padding scales with screen density.
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The selectable range runs from August 2016 to January 2111, and the picker opens on
        // October 2018.
        picker.setRangeEnd(2111, 1);
        picker.setRangeStart(2016, 8);
        picker.setSelectedItem(2018, 10);
        picker.setResetWhileWheel(false);
        // The cast makes the lambda implement the year-month callback. Choosing 2018 and "10" sets
        // the text to "2018年10月".
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> mTime.setText(year + "年" + month + "月"));
        // Keeps the picker title in step with the wheels while scrolling: moving the year to 2019
        // with month 10 selected shows "2019-10".
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month);
            }

            // Required by the interface; there is nothing to update here.
            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }
}
