/*
 * Shows one ranking list page, reused for three rankings selected by type: sign-in days,
 * recommendations and recharges. newInstance stores type in the arguments, initView reads it back,
 * and loadData uses it to pick the endpoint and fetch the whole list in one request. Results pass
 * through the shared HTTP request control to the adapter. The adapter shows rank, name and avatar,
 * plus either days or profit depending on type.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.widget.Toast;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.SignRank;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.NumberUtil;

import java.util.List;

/**
 * @decacribe: 签到列表
 */
public class SignListFragment extends FastRefreshLoadFragment {
    /**
     * Chooses the ranking endpoint in loadData and the value shown in the last column. It is set
     * only through newInstance, which passes it in the arguments.
     */
    private int type;
    private Adapter mAdapter;

    public static SignListFragment newInstance(int type) {
        SignListFragment fragment = new SignListFragment();
        Bundle args = new Bundle();
        // Fragment arguments are restored when the system recreates the fragment, so type survives
        // that recreation, which a constructor parameter would not.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoadMoreEnable() {
        // No paging: pageIndex is never used in the request below.
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_sign_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before loadData reads type. getArguments is set only for fragments created
        // through newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    public void loadData(int pageIndex) {
        String url="";
        // Picks the endpoint by type, so type 1 requests api/user/recommendSort.
        switch (type) {
            case 0:
                url = "api/User/signSort";
                break;
            case 1:
                url = "api/user/recommendSort";
                break;
            case 2:
                url = "api/user/rechargeSort";
                break;
        }
        UserRepository.getInstance().getSignRank(getContext(), url, new DataListener<List<SignRank>>() {
            @Override
            public void onSuccess(List<SignRank> signRanks) {
                try {
                    if (signRanks.size() > 0) {
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), signRanks, null);
                    } else {
                        // An empty list is passed on too, which clears the rows and ends the refresh.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), signRanks, null);
                        Toast.makeText(getContext(), getResources().getString(R.string.label_data_empty), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions while handling the result, such as getResources failing once the
                    // fragment is detached, are printed and dropped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The same adapter object is kept in mAdapter and returned to the base class.
        mAdapter = new Adapter(R.layout.item_sign_list);
        return mAdapter;
    }

    class Adapter extends BaseQuickAdapter<SignRank, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignRank item) {
            // Any exception while filling a row is swallowed, and the row stays partly filled.
            try {
                // rank is numeric, so appending "" turns it into text; passing an int to setText
                // would be treated as a string resource id.
                helper.setText(R.id.tv_item_sign_index, item.rank+"");
                helper.setText(R.id.tv_item_sign_name, ""+NumberUtil.checkNickName(item.name));
                // Type 0 shows the sign-in days followed by label_day, for example 7 and that
                // label. Types 1 and 2 show profit followed by the currency unit label.
                if (type == 0) {
                    helper.setText(R.id.tv_item_sign_days, item.sign_in + getResources().getString(R.string.label_day));
                } else {
                    helper.setText(R.id.tv_item_sign_days, item.profit + getResources().getString(R.string.label_currency_unit));
                }
                GlideManager.loadRoundImg(item.img, helper.getView(R.id.iv_item_sign_head));

            } catch (Exception e) {
            }
        }
    }
}
