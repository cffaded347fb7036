/*
 * Shows a titled list of per-day charge earnings. Callers start it through to, which puts the
 * title and time into the intent. beforeInitView reads them back before initView sets the title
 * bar and fills the list.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;

import java.util.ArrayList;
import java.util.List;

public class ChargeEarningDayActivity extends FastTitleActivity {
    @BindView(R.id.rv_charge_earning_day_list)
    RecyclerView mRvChargeEarningList;

    /**
     * Intent extra keys shared by to and beforeInitView; both sides must use these constants for
     * the values to arrive.
     */
    public static final String TITLE = "TITILE";
    public static final String TIME = "TIME";
    private String title;
    private String time;
    private Adapter mAdapter;

    public static void to(Context context, String title, String time) {
        Bundle data = new Bundle();
        data.putString(TITLE, title);
        data.putString(TIME, time);
        FastUtil.startActivity(context, ChargeEarningDayActivity.class, data);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // This runs before initView, so title is already set when the title bar text is applied.
        title = getIntent().getStringExtra(TITLE);
        time = getIntent().getStringExtra(TIME);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleMainText(title);
        initList();
    }

    private void initList(){
        List<ChargeEarningDay> mList = new ArrayList<>();
        // i runs from 1 to 15, giving 15 rows. Each argument is built by string concatenation, so
        // for i = 12 the argument "1" + i becomes "112".
        for (int i = 1; i < 16; i++) {
            mList.add(new ChargeEarningDay("张三" + i,"15:11:2" + i, "2018-12-1" + i, "1" + i, "一级", "3小时45分"));
        }
        mAdapter = new Adapter(R.layout.item_charge_earning_day_list);
        mAdapter.setNewData(mList);
        mRvChargeEarningList.setAdapter(mAdapter);
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_earning_day;
    }

    /**
     * Binds each entry's text fields to the row views. Money is shown with "元" appended, and the
     * image is loaded as a circle with icon_menu_head as its default drawable.
     */
    class Adapter extends BaseQuickAdapter<ChargeEarningDay, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeEarningDay item) {
            helper.setText(R.id.tv_charge_earning_day_name, item.name);
            helper.setText(R.id.tv_charge_earning_day_time, item.time);
            helper.setText(R.id.tv_charge_earning_day_date, item.date);
            helper.setText(R.id.tv_charge_earning_day_level, item.level);
            helper.setText(R.id.tv_charge_earning_day_duration, item.duration);
            helper.setText(R.id.tv_charge_earning_day_money, item.money + "元");
            GlideManager.loadCircleImg(item.image, (ImageView) helper.getView(R.id.iv_charge_earning_day_image), R.drawable.icon_menu_head);
        }
    }

}
