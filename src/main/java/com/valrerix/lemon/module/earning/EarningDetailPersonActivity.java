/*
 * beforeInitView reads the extras and the current month before initView draws the month label from
 * them. loadData then picks the endpoint from is_recommend, turns is_team into the request's team
 * type and asks for the month as 1-based. The date label reloads only when the picked month
 * differs. Each day row hands the same title, uid, type pair and 1-based month to
 * EarningDayActivity, so the day screen queries like this one.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ProfitDetail;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.request.agent.ProfitDetailRequest;
import com.valrerix.lemon.util.DatePickerDialog;

import java.util.Calendar;

/**
 * One person's (or, with is_recommend 2, one shop's) earnings for a month, day by day. The month
 * is picked on the date label; tapping a day opens that day's records in EarningDayActivity.
 * Missing extras give uid 0 and the charge earnings.
 */
public class EarningDetailPersonActivity extends FastTitleActivity {

    public static final String TITILE = "TITILE";
    public static final String NAME = "NAME";
    public static final String TYPE1 = "TYPE1";
    public static final String TYPE2 = "TYPE2";
    /**
     * Missing UID reads as 0 in beforeInitView, and that 0 still goes into the request.
     */
    public static final String UID = "UID";

    private String title;
    private String name;
    //    is_recommend  0:充电 1:推荐 2:商家
    private int is_recommend;
    //    is_team  0:用户自身 1:团队
    private int is_team;
    private long uid;
    /** The month shown; month follows Calendar, so 0 is January. */
    private int year;
    private int month;

    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvTotal;
    private TextView mTvDate;
    private Adapter mAdapter;

    /**
     * is_recommend goes under TYPE1 and is_team under TYPE2, as in EarningDetailActivity.
     */
    public static void to(Context context, String title, String name, int is_recommend, int is_team, long uid) {
        // The extras go under the keys that beforeInitView reads back.
        Bundle bundle = new Bundle();
        bundle.putString(TITILE, title);
        bundle.putString(NAME, name);
        bundle.putInt(TYPE1, is_recommend);
        bundle.putInt(TYPE2, is_team);
        bundle.putLong(UID, uid);
        FastUtil.startActivity(context, EarningDetailPersonActivity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning_detail_person;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        title = getIntent().getStringExtra(TITILE);
        name = getIntent().getStringExtra(NAME);
        is_recommend = getIntent().getIntExtra(TYPE1, 0);
        is_team = getIntent().getIntExtra(TYPE2, 0);
        uid = getIntent().getLongExtra(UID, 0);
        // The screen opens on the current month; in March, month is 2 and the label shows 3.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (title != null) {
            mTitleBar.setTitleMainText(title);
        }
        mIvHead = findViewById(R.id.iv_person_head);
        mTvName = findViewById(R.id.tv_person_name);
        mTvTotal = findViewById(R.id.tv_person_total);
        mTvDate = findViewById(R.id.tv_person_date);
        mTvName.setText(name);
        showDate();
        mTvDate.setOnClickListener(v -> chooseDate());
        RecyclerView list = findViewById(R.id.rv_person_day_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter(R.layout.item_earning_person_day);
        list.setAdapter(mAdapter);
    }

    private void showDate() {
        // The label adds 1 to the 0-based month, so month 11 shows as 12.
        mTvDate.setText(year + getString(R.string.label_year) + (month + 1) + getString(R.string.label_month));
    }

    private void chooseDate() {
        // The picker starts on day 1 of the shown month; only the year and month it returns are
        // used.
        new DatePickerDialog(this, 0, (datePicker, y, m, d) -> {
            // Picking the shown month again, on any day, sends no request.
            if (y != year || m != month) {
                year = y;
                month = m;
                showDate();
                loadData();
            }
        }, year, month, 1).show();
    }

    @Override
    public void loadData() {
        String url = "";
        // The endpoints of EarningDayActivity: without a day they answer the whole month.
        switch (is_recommend) {
            case 0:
                url = "api/Wallet/checkTeamProfit";
                break;
            case 1:
                url = "api/Wallet/recommendProfitDetail";
                break;
            case 2:
                url = "api/Wallet/shopProfitDetail";
                break;
        }
        // is_team 0/1 对应请求参数 1/2，与 EarningDayActivity 相同
        int teamType = is_team == 0 ? 1 : is_team == 1 ? 2 : 0;
        // month + 1 gives the server a 1-based month; Calendar month 4 asks for month 5.
        AgentRepository.getInstance().getProfitDetail(this, url, new ProfitDetailRequest(year, month + 1, uid, teamType), new DataListener<ProfitDetail>() {
            @Override
            public void onSuccess(ProfitDetail data) {
                // A missing name in the answer keeps the name passed in the extras.
                if (data.name != null) {
                    mTvName.setText(data.name);
                }
                // The head falls back to icon_menu_head when the picture cannot be shown.
                GlideManager.loadCircleImg(data.img, mIvHead, R.drawable.icon_menu_head);
                mTvTotal.setText(data.total_profit + getString(R.string.label_currency_unit));
                // setNewData replaces the rows, so switching months does not append to the old
                // list.
                mAdapter.setNewData(data.data);
            }
        });
    }

    /**
     * The adapter is an inner class so that row clicks can read title, year, month, uid and the
     * two types.
     */
    class Adapter extends BaseQuickAdapter<ProfitDetail.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProfitDetail.Data item) {
            // The row label comes from the item's own month and day, not from the screen's month.
            helper.setText(R.id.tv_person_day_date, item.month + "-" + item.day);
            helper.setText(R.id.tv_person_day_money, item.profit + getString(R.string.label_currency_unit));
            // is_team is passed before is_recommend here, which is the reverse of this screen's
            // own to method.
            helper.itemView.setOnClickListener(v -> EarningDayActivity.to(EarningDetailPersonActivity.this,
                    title, year, month + 1, item.day, uid, is_team, is_recommend));
        }
    }
}
