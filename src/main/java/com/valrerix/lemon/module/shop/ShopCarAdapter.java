/*
 * Lists the cart's items in the bottom sheet, one row per item with its name, its line total and a
 * plus/minus widget.
 */
package com.valrerix.lemon.module.shop;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.widget.shop.AddWidget;

import java.math.BigDecimal;
import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<MallItem, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;

    public ShopCarAdapter(@Nullable List<MallItem> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_shop_car, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallItem item) {
        // The price column is the unit price times the selected count, formatted by getStrPrice;
        // for example, 2.50 × 3 shows 7.50.
        helper.setText(R.id.car_name, item.name)
                .setText(R.id.car_price, item.getStrPrice(mContext, item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));
        // The widget reports to the listener given to the constructor, so in the shop screen cart
        // taps go through dealCar too.
        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick,item);
    }
}
