/*
 * Shows the agent's shop profit summary and a list of profit per shop, both fetched from
 * AgentRepository. When loadData succeeds, it fills the five summary TextViews. Only if the shop
 * list is non-empty does it build the adapter, wire item clicks and attach the adapter to the
 * RecyclerView. A tapped shop opens EarningDetailPersonActivity with that shop's name and numeric
 * sid.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.MerchantEarning;
import com.valrerix.lemon.entity.earning.ShopProfit;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

public class MerchantEarningActivity extends FastTitleActivity {
    @BindView(R.id.tv_earning_profit_all)
    TextView    tv_earning_profit_all;
    @BindView(R.id.tv_earning_merchant_today)
    TextView    tv_earning_merchant_today;
    @BindView(R.id.tv_earning_merchant_month)
    TextView    tv_earning_merchant_month;
    @BindView(R.id.tv_earning_merchant_yesterday)
    TextView    tv_earning_merchant_yesterday;
    @BindView(R.id.tv_earning_merchant_total)
    TextView    tv_earning_merchant_total;

    @BindView(R.id.rv_merchant_earning_list)
    RecyclerView mRvMerchantEarningList;
    private Adapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_earning;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    public static void to(Context context) {
        FastUtil.startActivity(context, MerchantEarningActivity.class, new Bundle());
    }

    @Override
    public void loadData() {
        AgentRepository.getInstance().getShopProfit(this, new DataListener<ShopProfit>() {
            @Override
            public void onSuccess(ShopProfit shopProfit) {
                // Any exception thrown while filling the views is caught and dropped, so the
                // updates after the failing line are skipped without any notice.
                try {
                    tv_earning_profit_all.setText(shopProfit.s_profit_all);
                    tv_earning_merchant_today.setText(shopProfit.s_profit_day);
                    tv_earning_merchant_yesterday.setText(shopProfit.s_profit_yesterday);
                    tv_earning_merchant_month.setText(shopProfit.s_profit_month);
                    // s_profit_all feeds both the overall field and the total field, so these two
                    // always show the same text.
                    tv_earning_merchant_total.setText(shopProfit.s_profit_all);
                    // With a null or empty data list, no adapter is set and the RecyclerView keeps
                    // its previous adapter, or none on a first load.
                    if (null != shopProfit.data && shopProfit.data.size() > 0) {
                        mAdapter = new Adapter(R.layout.item_merchant_earning_list);
                        mAdapter.setNewData(shopProfit.data);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is read from mAdapter, which is the adapter this
                                // listener was attached to.
                                ShopProfit.Data data = mAdapter.getItem(position);
                                // Passes the detail title from resources, the shop title, then 2
                                // and 0 as given, and sid converted to a long. sid must be a
                                // decimal number, or Long.parseLong throws when the row is tapped.
                                EarningDetailPersonActivity.to(MerchantEarningActivity.this,
                                        mContext.getResources().getString(R.string.shop_earnings_detail),
                                        data.title,2,0,Long.parseLong(data.sid));
                            }
                        });
                        mRvMerchantEarningList.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    private void initList() {
        List<MerchantEarning> list = new ArrayList<>();
        // Builds fifteen sample rows in a local list. int addition runs before string joining, so
        // i = 1 gives "店家1", "6台" and "1001".
        for (int i = 1; i < 16; i++) {
            list.add(new MerchantEarning("店家" + i, i + 5 + "台", 1000 + i + ""));
        }
    }


    class Adapter extends BaseQuickAdapter<ShopProfit.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShopProfit.Data data) {
            helper.setText(R.id.tv_merchant_earning_name, data.title);
            // The count and profit values are joined with string resources as suffixes, so a count
            // of 6 is shown as "6" followed by the pcs text.
            helper.setText(R.id.tv_merchant_earning_number, data.count + getString(R.string.pcs));
            helper.setText(R.id.tv_merchant_earning_money, data.profit + getString(R.string.yuan_with_arrow));
        }
    }
}
