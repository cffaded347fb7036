/*
 * Shows one day's earning records in a list. The static to method packs title, date, user id and
 * two mode flags into a bundle and starts the activity, and beforeInitView reads them back with 0
 * as the default for missing numbers. loadData turns the flags into a team type and an endpoint
 * path, asks AgentRepository for the day's records, and installs a fresh adapter with the result.
 * The inner adapter reads the same is_recommend flag to choose which fields each row shows.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ProfitDetailDay;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.request.agent.ProfitDetailRequest;

import java.util.List;

public class EarningDayActivity extends FastTitleActivity {

    /**
     * Keys for the extras written by to and read back in beforeInitView. Both sides use these
     * constants, so the pairs always match.
     */
    public static final String TITLE = "TITILE";
    public static final String YEAR = "YEAR";
    public static final String MONTH = "MONTH";
    public static final String DAY = "DAY";
    public static final String UID = "UID";
    public static final String TYPE = "TYPE";
    public static final String RECOMMEND = "RECOMMEND";
    @BindView(R.id.rv_charge_earning_day_list)
    RecyclerView mRvChargeEarningList;
    private String title;
    private int year, month, day;
    private long uid;
    /**
     * is_team only selects the team type sent in the request. is_recommend selects both the
     * endpoint and the row content in the adapter.
     */
    private int is_team,is_recommend;
    private Adapter mAdapter;

    /**
     * is_team is stored under TYPE and is_recommend under RECOMMEND.
     */
    public static void to(Context context, String title, int year, int month, int day, long uid, int is_team,int is_recommend) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(YEAR, year);
        bundle.putInt(MONTH, month);
        bundle.putInt(DAY, day);
        bundle.putLong(UID, uid);
        bundle.putInt(TYPE, is_team);
        bundle.putInt(RECOMMEND, is_recommend);
        FastUtil.startActivity(context, EarningDayActivity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_earning_day;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        title = getIntent().getStringExtra(TITLE);
        // Missing numeric extras fall back to 0, so a bare start asks for year, month and day 0,
        // user 0, is_team 0 and is_recommend 0. A missing title is read as null.
        year = getIntent().getIntExtra(YEAR, 0);
        month = getIntent().getIntExtra(MONTH, 0);
        day = getIntent().getIntExtra(DAY, 0);
        uid = getIntent().getLongExtra(UID, 0);
        is_team = getIntent().getIntExtra(TYPE, 0);
        is_recommend = getIntent().getIntExtra(RECOMMEND, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleMainText(title);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void loadData() {
        String url = "";
        // is_team 0/1 对应请求参数 1/2，其余为 0
        int teamType=0;
        switch (is_team){
            case 0:
                teamType=1;
                break;
            case 1:
                teamType=2;
                break;
        }
        // Example: is_team 1 with is_recommend 2 gives teamType 2 and the shopProfitDetail path.
        // is_team 0 with is_recommend 0 gives teamType 1 and checkTeamProfit.
        switch (is_recommend) {
            case 0:
                url = "api/Wallet/checkTeamProfit";
                break;
            case 1:
                //推荐详细
                url = "api/Wallet/recommendProfitDetail";
                break;
            case 2:
                url = "api/Wallet/shopProfitDetail";
                break;
        }
        // The request carries the date parts, the user id and the mapped teamType, not the raw
        // is_team value.
        ProfitDetailRequest request = new ProfitDetailRequest(year, month, day, uid, teamType);
        AgentRepository.getInstance().getProfitDetailDay(this, url,request,new DataListener<List<ProfitDetailDay>>() {
            @Override
            public void onSuccess(List<ProfitDetailDay> data) {
                try {
                    // The toast appears only for a non-null empty list. The adapter is still built
                    // and attached, so an empty result replaces any rows shown before.
                    if (data != null && data.size() == 0) {
                        Toast.makeText(EarningDayActivity.this, EarningDayActivity.this.getResources().getString(R.string.toast_data_err), Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter is built on every successful load rather than updating the
                    // previous one.
                    mAdapter = new Adapter(R.layout.item_earining_water);
                    mAdapter.setNewData(data);
                    mRvChargeEarningList.setAdapter(mAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    private void initList() {

    }


    class Adapter extends BaseQuickAdapter<ProfitDetailDay, BaseViewHolder>{

        public Adapter(int layoutResId) {

            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProfitDetailDay item) {
            try{
                helper.setText(R.id.tv_item_near_shop_name, item.title);
                // For is_recommend 0 and 2, rows show the cabinet id, profit and end time. For 1,
                // rows show the order number, total amount and creation time. Any other value sets
                // only the title text.
                switch (is_recommend){
                    case 0:
                    case 2:
                        helper.setText(R.id.tv_item_near_shop_address, getResources().getString(R.string.label_cabinet_id)+ item.cabinet_id);
                        helper.setText(R.id.tv_money, getResources().getString(R.string.menu_earning)+"："  +item.profit);
                        helper.setText(R.id.tv_item_near_shop_location, item.time_end);
                    break;
                    case 1:
                        helper.setText(R.id.tv_item_near_shop_address, getResources().getString(R.string.label_order_no)+ item.out_trade_no);
                        helper.setText(R.id.tv_money, getResources().getString(R.string.label_price_total) + item.amount);
                        helper.setText(R.id.tv_item_near_shop_location, item.create_time);
                    break;
                }
                // The image load has its own try, so a failure there does not skip the texts
                // already set. The outer try stops the rest of the row at the first failure.
                try {
                    Glide.with(EarningDayActivity.this).load(item.picture).into((ImageView) helper.getView(R.id.iv_item_near_shop_image));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
