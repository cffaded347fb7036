/*
 * Lists the user's withdrawal records for one month, page by page, with the month chosen in a date
 * picker. The framework calls loadData with a zero-based page index. getRecord turns that index
 * into a WithdrawHistoryRequest with a one-based page and month, and hands each non-empty result
 * to the framework's request control, which fills the Adapter built in getAdapter. year and month
 * start at the current date in initView and are replaced from the picker, and a changed month
 * calls refrshNew. Each row shows the order number, the account number or else the bank type, the
 * date, the amount and a status text from NumberUtil.
 */
package com.valrerix.lemon.module.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.user.WithdrawList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.request.user.WithdrawHistoryRequest;
import com.valrerix.lemon.util.DatePickerDialog;
import com.valrerix.lemon.util.NumberUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提现记录
 */

public class WithdrawRecordActivity extends FastRefreshLoadActivity<WithdrawList> {
    private Adapter mAdapter;
    private int year;
    /**
     * Zero-based like Calendar.MONTH, so 0 is January; it is shifted by one when the request is
     * built and when the label is shown.
     */
    private int month;
    /**
     * Shows the chosen month and is written only from onDateSet.
     */
    @BindView(R.id.tv_choose_date)  TextView tv_choose_date;

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); //获取年
        month = c.get(Calendar.MONTH);   //获取月份，0表示1月份
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Lets the framework ask for the next page when the list reaches its end.
        return true;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void loadData(int pageIndex) {
        Log.d("TAG_LOG","loadData page=="+pageIndex);
        getRecord(pageIndex);
    }

    class Adapter extends BaseQuickAdapter<WithdrawList, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawList item) {
            // A row that throws while its text is being set is logged and left partly filled
            // instead of crashing the list.
            try {
                helper.setText(R.id.tv_device_earning_day_order_id, getResources().getString(R.string.label_order_no)+ item.order_no);
                // Withdrawals with no account number show the bank type in the same text view
                // instead.
                if(TextUtils.isEmpty(item.account_no)){
                    helper.setText(R.id.tv_device_earning_day_order_start_time, getResources().getString(R.string.label_withdraw_type)+item.bank_type);
                }else {
                    helper.setText(R.id.tv_device_earning_day_order_start_time,getResources().getString(R.string.label_withdraw_card_no)+item.account_no);
                }
                helper.setText(R.id.tv_device_earning_day_order_end_time, getResources().getString(R.string.label_withdraw_date)+item.create_time);
                helper.setText(R.id.tv_charge_earning_day_money,getResources().getString(R.string.label_withdraw_amount)+ item.to_cash);
                helper.setText(R.id.tv_withdraw_status,NumberUtil.getWithdrawStatus(WithdrawRecordActivity.this,item.status));
                Log.d("TAG_LOG","to_cash=="+item.to_cash);

            }catch (Exception e){
                Log.d("TAG_LOG","convert e="+e.getMessage());
                e.printStackTrace();
            }

        }
    }

    @Override
    public BaseQuickAdapter<WithdrawList, BaseViewHolder> getAdapter() {
        // A new Adapter is created on every call and stored in mAdapter, replacing any earlier
        // one.
        mAdapter = new Adapter(R.layout.item_withdraw_record_list);
        return mAdapter;
    }
    /**
     * 获取数据
     */
    private void getRecord(final int pageIndex){
        // For example, the first page (pageIndex 0) in March (month 2) sends page 1 and month 3.
        final WithdrawHistoryRequest request=new WithdrawHistoryRequest(pageIndex+1,year,(month+1));
        UserRepository.getInstance().getWithdrawList(this,request, new DataListener<List<WithdrawList>>() {
            @Override
            public void onSuccess( List<WithdrawList> data) {
                if(data.size()>0){
                    mStatusManager.showSuccessLayout();
                    // A non-empty page is handed to the framework's request control, together with
                    // this screen's IHttpRequestControl.
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),data, null);
                }else {
                    // The toast appears for every empty page, including an empty page at the end
                    // of a longer list.
                    Toast.makeText(WithdrawRecordActivity.this,getResources().getString(R.string.label_data_empty),Toast.LENGTH_SHORT).show();
                    //当显示第一页的时候显示空页面
                    if(pageIndex==0){
                        mStatusManager.showEmptyLayout();
                    }else {
                        // An empty later page ends the load and the list.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),data, null);
                    }
                }

            }
            @Override
            public void onError(int code, String error) {
                // super.onError runs the listener's default error handling before this screen
                // picks its layout.
                super.onError(code, error);
                // A failure on a later page keeps the list already shown and ends the load, so
                // reaching the end asks for that page again. Only the first page switches to the
                // error layout.
                if(pageIndex==0){
                    mStatusManager.showErrorLayout();
                }else {
                    mStatusManager.showSuccessLayout();
                }
            }
        });
    }
    /*
    * 选取时间*/
    public void chooseDate(View view) {
        // The picker opens on the stored year and month with the day set to 1.
        DatePickerDialog dialog = new DatePickerDialog(WithdrawRecordActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                boolean dateChangle=true;
                // Choosing a day in the month already shown only rewrites the label and does not
                // reload.
                if(year==i&&month==i1){
                    dateChangle=false;
                }
                year = i;
                month = i1;
                // For example, month 11 is shown as 12 between the year and month labels.
                tv_choose_date.setText(year+getResources().getString(R.string.label_year)+(month+1)+getResources().getString(R.string.label_month));
                if(dateChangle){
                    refrshNew();
                }
            }
        }, year, month, 1);
        dialog.show();
    }
    private void initList() {
        List<ChargeEarningDay> list = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            list.add(new ChargeEarningDay(  "张三"+i,"15:11:2"+i,"2018-12-1"+i,"1"+i,"一级","3小时45分"));
        }
    }

    /**
     * Opens a year-month-day picker with a year limit of 5, a fixed title and a yyyy-MM-dd message
     * format. No change or confirm callback is set.
     */
    public void showDialog(View view) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(null);

        dialog.show();
    }
}
