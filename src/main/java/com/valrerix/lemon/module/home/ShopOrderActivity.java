/*
 * Shows the user's shop orders as a refreshable list with no paging. When the base class calls
 * loadData, it asks UserRepository for the orders. A non-empty result is passed to the shared HTTP
 * request control, which fills the list. An empty result shows a toast and possibly the empty
 * layout, and a failure may show the error layout. Each row shows the order time, status text,
 * goods name, price and image. Tapping a row's card opens the order detail screen for that order.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.user.OrderInfo;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.shop.ShopOrderDeatilActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:商城订单
 */
public class ShopOrderActivity extends FastRefreshLoadActivity<OrderInfo> {
    private Adapter mAdapter;
    @Override
    public void setTitleBar(TitleBarView titleBarView) {

    }

    @Override
    public boolean isLoadMoreEnable() {
        // Each load is a single request: getData passes neither pageIndex nor any other page value
        // to the repository.
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData(int pageIndex) {
        getData(pageIndex);
    }

    @Override
    public BaseQuickAdapter<OrderInfo, BaseViewHolder> getAdapter() {
        return new Adapter(R.layout.item_shop_order_list);
    }

    private void getData(int pageIndex) {
        UserRepository.getInstance().getShopOrder(this, new DataListener<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> goodInfos) {
                // Only a non-empty result reaches the list, so an empty response never replaces
                // rows that are already shown.
                if (goodInfos.size() > 0) {
                    mStatusManager.showSuccessLayout();
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), goodInfos, null);
                } else {
                    Toast.makeText(ShopOrderActivity.this, getResources().getString(R.string.label_data_empty), Toast.LENGTH_SHORT).show();
                    // The empty layout appears only when pageIndex is 0; for any other index, only
                    // the toast is shown.
                    if (pageIndex == 0) {
                        mStatusManager.showEmptyLayout();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The listener's own error handling runs first, and the error layout follows only
                // when pageIndex is 0.
                super.onError(errorCode, msg);
                if (pageIndex == 0) {
                    mStatusManager.showErrorLayout();
                }
            }
        });
    }

    private void initList() {
        List<ChargeEarningDay> earningDays=new ArrayList<>();
        for (int i =1; i < 16; i++) {
            earningDays.add(new ChargeEarningDay("张三"+i,"15:11:2"+i,"2018-12-1"+i,"1"+i,"一级","3小时45分"));
        }
        mAdapter=new Adapter(R.layout.item_shop_order_list);
    }

    class Adapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderInfo item) {
            // An exception while filling a row is printed and logged, and the row stays partly
            // filled instead of stopping the list.
            try{
                helper.setText(R.id.tv_order_time, item.create_time);
                // NumberUtil turns the numeric status into display text, using the adapter's
                // context for resources.
                helper.setText(R.id.tv_order_status, NumberUtil.getOrderStatus(mContext,item.status));
                helper.setText(R.id.tv_good_name, item.good_name);
                // Price text is the currency symbol string followed by the raw amount string, for
                // example the symbol plus "12.5".
                helper.setText(R.id.tv_charge_earning_day_money, getResources().getString(R.string.label_currency_symble)+item.amount);
                GlideManager.loadRoundImg(item.img, (ImageView) helper.getView(R.id.iv_shop_goods_image));
                View cardView = helper.getView(R.id.cdv_earning_merchant);
                cardView.setOnClickListener(v -> {
                    // amount must parse as a double, so "12.5" becomes 12.5. This click runs after
                    // convert has returned, so the try block above does not cover it.
                    ShopOrderDeatilActivity.to(ShopOrderActivity.this, item,Double.valueOf(item.amount),item.num);
                });
            }catch (Exception e){
                e.printStackTrace();
                Log.d("TAG_LOG","convert e="+e.getMessage());
            }

        }

    }
}
