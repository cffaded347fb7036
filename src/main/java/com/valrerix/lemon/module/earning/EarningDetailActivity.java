/*
 * Shows team earning totals for one user plus a list of members. to passes title, the recommend
 * flag, the team flag and a user id as extras; beforeInitView reads them and initView sets the
 * headings. loadData picks an endpoint from the recommend flag and fetches a RecommendTeamEarning
 * through AgentRepository. On success the totals go into the text views and, when the member list
 * is non-empty, a new adapter is attached whose rows open EarningDetailPersonActivity for the
 * tapped member with the same flags.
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
import com.valrerix.lemon.entity.earning.RecommendTeamEarning;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

public class EarningDetailActivity extends FastTitleActivity {

    /**
     * Keys for the extras. TYPE1 carries is_recommend and TYPE2 carries is_team, in the order of
     * to's parameters.
     */
    public static final String TITILE = "TITILE";
    public static final String TYPE1 = "TYPE1";
    public static final String TYPE2 = "TYPE2";
    public static final String UID = "UID";

    @BindView(R.id.tv_earning_detail_all)
    TextView mTvEarningDetailAll;

    @BindView(R.id.tv_earning_merchant_today)
    TextView tv_earning_merchant_today;
    @BindView(R.id.tv_earning_merchant_yesterday)
    TextView tv_earning_merchant_yesterday;
    @BindView(R.id.tv_earning_merchant_month)
    TextView tv_earning_merchant_month;
    @BindView(R.id.tv_earning_merchant_total)
    TextView tv_earning_merchant_total;
    @BindView(R.id.tv_earning_detail_title1)
    TextView mTvEarningDetailTitle1;
    @BindView(R.id.tv_earning_detail_title2)
    TextView mTvEarningDetailTitle2;
    @BindView(R.id.rv_earning_detail_list)
    RecyclerView mRvEarningDetailList;
    private Adapter mAdapter;

    private String title;
//    is_recommend  0:个人团队 1：推荐团队
    private int is_recommend;
//            is_team      //0:用户自身 1:团队
    private int is_team;
    private long uid;

    public static void to(Context context, String title, int is_recommend,int is_team,long uid) {
        Bundle bundle = new Bundle();
        bundle.putString(TITILE, title);
        bundle.putInt(TYPE1, is_recommend);
        bundle.putInt(TYPE2, is_team);
        bundle.putLong(UID, uid);
        FastUtil.startActivity(context, EarningDetailActivity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        title = getIntent().getStringExtra(TITILE);
        // Absent numeric extras default to 0, and an absent title is read as null.
        is_recommend = getIntent().getIntExtra(TYPE1, 0);
        is_team = getIntent().getIntExtra(TYPE2, 0);
        uid = getIntent().getLongExtra(UID, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleMainText(title);
        // Example: title "X" becomes "X" followed by the yuan_with_brackets string. The second
        // heading reads total_earnings when is_team is 0 and team_earning for any other value.
        mTvEarningDetailTitle1.setText(title + getString(R.string.yuan_with_brackets));
        mTvEarningDetailTitle2.setText(getString(is_team == 0 ? R.string.total_earnings : R.string.team_earning));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void loadData() {
        String url = "";
        // Only is_recommend 0 and 1 choose a path here.
        switch (is_recommend){
            case 0:
                url = "api/Wallet/teamProfit";
                break;
            case 1:
                //推荐团队
                url = "api/Wallet/recommendTeamProfit";
                break;
        }

        // Only the url and the user id are sent. is_team is not part of this request; it only
        // changes the heading and what is passed on when a row is tapped.
        AgentRepository.getInstance().getRecommendTeamProfit(this, url, uid, new DataListener<RecommendTeamEarning>() {
            @Override
            public void onSuccess(RecommendTeamEarning data) {
                try {
                    // team_profit_all fills both the large total and the total cell.
                    mTvEarningDetailAll.setText(data.team_profit_all);
                    tv_earning_merchant_today.setText(data.team_profit_day);
                    tv_earning_merchant_yesterday.setText(data.team_profit_yesterday);
                    tv_earning_merchant_month.setText(data.team_profit_month);
                    tv_earning_merchant_total.setText(data.team_profit_all);
                    // A new adapter is attached only for a non-empty list, so an empty result
                    // keeps whatever the list showed before. An exception above stops the
                    // remaining updates with nothing shown or logged.
                    if (data.data != null && data.data.size() > 0) {
                        mAdapter = new Adapter(R.layout.item_earning_detail_list);
                        mAdapter.setNewData(data.data);
                        mRvEarningDetailList.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initList() {
        List<RecommendEarning> list = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            list.add(new RecommendEarning("张三" + i, "" + (i + 500), "" + (i + 1000)));
        }
    }

    class Adapter extends BaseQuickAdapter<RecommendTeamEarning.Data, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendTeamEarning.Data item) {
            helper.setText(R.id.tv_earning_detail_name, item.name);
            // The currency unit string is appended after the amount.
            helper.setText(R.id.tv_earning_detail_money, item.produce_profit + getString(R.string.label_currency_unit));
            // Each tap passes title plus the detail string, the member's name and uid, and this
            // screen's is_recommend and is_team, so the person screen runs in the same mode.
            helper.itemView.setOnClickListener(view -> EarningDetailPersonActivity.to(EarningDetailActivity.this,title + getString(R.string.detail) , item.name,is_recommend,is_team,item.uid));
        }
    }
}
