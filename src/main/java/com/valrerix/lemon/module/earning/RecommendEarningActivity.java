/*
 * Shows a summary of charge or recommendation earnings and a per-member list, chosen by an int
 * type passed in the start Intent. to() bundles a title and the type. initView reads them back
 * into title and is_recommend. loadData then uses is_recommend to pick the endpoint and, on
 * success, fills the summary TextViews and the RecyclerView. The row Adapter is an inner class, so
 * its click handlers read is_recommend and the activity's resources to open detail screens for a
 * member's uid.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.RecommendEarning;
import com.valrerix.lemon.entity.earning.RecommendEarningNew;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：推荐收益
 */
public class RecommendEarningActivity extends FastTitleActivity {

    @BindView(R.id.tv_recommend_earning_title)
    TextView mTvRecommendRarningTitle;

    @BindView(R.id.tv_earning_profit_all)
    TextView tv_earning_profit_all;

    @BindView(R.id.tv_earning_merchant_today)
    TextView tv_earning_merchant_today;

    @BindView(R.id.tv_earning_merchant_yesterday)
    TextView tv_earning_merchant_yesterday;

    @BindView(R.id.tv_earning_merchant_month)
    TextView tv_earning_merchant_month;
    @BindView(R.id.tv_earning_merchant_total)
    TextView tv_earning_merchant_total;

    @BindView(R.id.rv_recommend_earning_list)
    RecyclerView mRvRecommendEarningList;
    /**
     * title and is_recommend are set in initView and read later by loadData and by the row click
     * handlers, so initView must run before either of them.
     */
    private String title;
    private int is_recommend;
    private Adapter mAdapter;


    /**
     * to() writes these extra keys and initView reads them back, so changing either value breaks
     * that hand-off.
     */
    public static final String TITILE = "TITILE";

    public static final String TYPE = "TYPE";

    public static void to(Context context, String title, int is_recommend){
        Bundle bundle = new Bundle();
        bundle.putString(TITILE,title);
        bundle.putInt(TYPE,is_recommend);
        FastUtil.startActivity(context, RecommendEarningActivity.class, bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra(TITILE);
        // If the TYPE extra is missing, the type defaults to 0, which selects the charge-profit
        // endpoint and the profit_* fields.
        is_recommend = getIntent().getIntExtra(TYPE,0);
        mTitleBar.setTitleMainText(title);
        // The header text is the same title as the title bar, followed by the yuan_with_brackets
        // string resource.
        mTvRecommendRarningTitle.setText(title+getResources().getString(R.string.yuan_with_brackets));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_earning;
    }


    @Override
    public void loadData() {
        String url = "";
        // 0 selects the charge-profit endpoint and 1 selects the recommend-profit endpoint. The
        // success handler uses the same switch to choose which response fields to read.
        switch (is_recommend){
            case 0:
                url = "api/Wallet/chargeProfit"; break;
            case 1:
                url = "api/Wallet/recommendProfit";break;
            default:
                break;
        }
        AgentRepository.getInstance().getRecommendProfit(this, url, new DataListener<RecommendEarningNew>() {
            @Override
            public void onSuccess(RecommendEarningNew recommendEarningNew) {
                try {
                    // Type 0 reads the profit_* fields and type 1 reads the recommend_profit_*
                    // fields. In both cases the all-time total goes into two views,
                    // tv_earning_profit_all and tv_earning_merchant_total.
                    switch (is_recommend){
                        case 0:
                            tv_earning_profit_all.setText(recommendEarningNew.profit_all);
                            tv_earning_merchant_today.setText(recommendEarningNew.profit_day);
                            tv_earning_merchant_yesterday.setText(recommendEarningNew.profit_yesterday);
                            tv_earning_merchant_month.setText(recommendEarningNew.profit_month);
                            tv_earning_merchant_total.setText(recommendEarningNew.profit_all);
                            break;
                        case 1:
                            tv_earning_profit_all.setText(recommendEarningNew.recommend_profit_all);
                            tv_earning_merchant_today.setText(recommendEarningNew.recommend_profit_day);
                            tv_earning_merchant_yesterday.setText(recommendEarningNew.recommend_profit_yesterday);
                            tv_earning_merchant_month.setText(recommendEarningNew.recommend_profit_month);
                            tv_earning_merchant_total.setText(recommendEarningNew.recommend_profit_all);
                            break;
                        default:
                            break;
                    }
                    // The adapter is built and attached only when data has at least one row. A
                    // null or empty list leaves the RecyclerView as it was, with no adapter on the
                    // first load.
                    if (recommendEarningNew.data!=null&&recommendEarningNew.data.size()>0){
                        mAdapter = new Adapter(R.layout.item_recommend_earning_list);
                        mAdapter.setNewData(recommendEarningNew.data);
                        mRvRecommendEarningList.setAdapter(mAdapter);
                    }
                }catch (Exception e){

                }


            }
        });

    }

    private void initList() {
        List<RecommendEarning> list = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            RecommendEarning earning = new RecommendEarning("张三"+i, ""+(500+i), ""+(1000+i));
            list.add(earning);
        }
    }

    /**
     * Binds one RecommendEarningNew.Data row: the member's name, plus their own total and team
     * total, each followed by the yuan_with_arrow string. Tapping either total opens a detail
     * screen for that member.
     */
    class Adapter extends BaseQuickAdapter<RecommendEarningNew.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendEarningNew.Data item) {

            helper.setText(R.id.tv_recommend_earning_name,item.name);
            helper.setText(R.id.tv_recommend_earning_all,item.profit_all+getResources().getString(R.string.yuan_with_arrow));
            helper.setText(R.id.tv_recommend_earning_team,item.team_profit_all+getResources().getString(R.string.yuan_with_arrow));

            // The title prefix depends on is_recommend: 1 gives referrer, 2 gives shop, and
            // anything else (including 0) gives charge earnings. This handler passes 0 as the fourth
            // argument; the team handler passes 1.
            helper.getView(R.id.tv_recommend_earning_all).setOnClickListener(v -> {
                String earningTitle = "";
                if (is_recommend==1) {
                    earningTitle = getResources().getString(R.string.referrer_total_earnings);
                }else if (is_recommend == 2){
                    earningTitle = getResources().getString(R.string.shop_earnings);
                }else {
                    earningTitle = getResources().getString(R.string.charge_total_earnings);
                }
                // The detail title is the chosen prefix plus the detail string. The member's name
                // and uid go along with the current type.
                EarningDetailPersonActivity.to(RecommendEarningActivity.this,earningTitle+getResources().getString(R.string.detail),item.name,is_recommend,0,item.uid);
            });
            // Unlike the handler above, this one checks only for type 1. Type 2 and every other
            // value get the charge team title. It opens EarningDetailActivity instead of the
            // person screen.
            helper.getView(R.id.tv_recommend_earning_team).setOnClickListener(v -> {
                EarningDetailActivity.to(RecommendEarningActivity.this, is_recommend==1?getResources().getString(R.string.referrer_award_team_earnings):getResources().getString(R.string.charge_team_earnings),is_recommend,1,item.uid);
            });
        }

    }
}
