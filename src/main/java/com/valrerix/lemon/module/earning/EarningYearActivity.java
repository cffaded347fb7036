/*
 * Shows a year's charge earnings as a list of five rows built in code, under a title taken from
 * the intent. Callers start it through to(), which puts the title and time into the bundle under
 * TITILE and TIME. initView reads both back and then builds the list. setTitleBar reads the title
 * again from the same intent. Tapping any row opens EarningDetailPersonActivity.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarning;

import java.util.ArrayList;
import java.util.List;

public class EarningYearActivity extends FastTitleActivity {

    @BindView(R.id.rv_charge_earning_list)
    RecyclerView             mRvChargeEarningList;
    private EarningYearActivity.Adapter mAdapter;
    private       String  title;
    private       String  time;
    /**
     * These extra keys are shared by to() and by the reads in initView and setTitleBar, so the key
     * strings must stay identical on both sides.
     */
    public static final String TITILE = "TITILE";
    public static final String TIME = "TIME";

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_earning;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra(TITILE);
        time=getIntent().getStringExtra(TIME);
        initList();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
        titleBar.setTitleMainText(getIntent().getStringExtra(TITILE));
    }

    private void initList() {
        List<ChargeEarning> list=new ArrayList<>();
        // The loop runs for i = 1 to 5 and gives five rows, whose money is "155" + i ("1551"
        // through "1555") and whose month label has a single "0" placed before i.
        for (int i=1;i<6;i++){
            list.add(new ChargeEarning("2018年0"+i+"月","155"+i));
        }
        mAdapter = new EarningYearActivity.Adapter(R.layout.item_charge_earning_list);
        mAdapter.setNewData(list);
        mRvChargeEarningList.setAdapter(mAdapter);
    }

    class Adapter extends BaseQuickAdapter<ChargeEarning, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, ChargeEarning item) {
            helper.setText(R.id.tv_charge_earning_time, item.time);
            // The amount is wrapped in a fixed prefix and suffix, so money "1551" is shown as
            // 收益：1551元.
            helper.setText(R.id.tv_charge_earning_money, "收益：" + item.money + "元");
            // The click listener is set again on every bind, replacing the one left from the item
            // this holder showed before.
            helper.itemView.setOnClickListener(v-> FastUtil.startActivity(mContext, EarningDetailPersonActivity.class));

        }
    }

    public static void to(Context context,String title,String time) {
        Bundle bundle = new Bundle();
        bundle.putString(TITILE,title);
        bundle.putString(TIME,time);
        FastUtil.startActivity(context, EarningYearActivity.class, bundle);
    }
}
