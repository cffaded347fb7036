/*
 * Renders each shop item as a row with an image, name, price, sales line and a plus/minus widget.
 * Taps on the widget go to the listener given to the constructor.
 */
package com.valrerix.lemon.module.shop;

import android.widget.ImageView;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.widget.shop.AddWidget;

public class ShopGoodsAdapter extends BaseQuickAdapter<MallItem, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;

    public ShopGoodsAdapter(AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_shop_goods);
        this.onAddClick = onAddClick;
    }


    @Override
    protected void convert(BaseViewHolder helper, MallItem item) {
        AddWidget addWidget = helper.getView(R.id.aw_shop_goods_add);
        addWidget.setData(onAddClick, item);
        helper.setText(R.id.tv_shop_goods_name, item.name);
        // Shows the raw price field, unlike the cart, which formats getPrice times the count.
        helper.setText(R.id.tv_shop_goods_price, item.price);
        // The sales text is the label string followed directly by salesNum, with no separator.
        helper.setText(R.id.tv_shop_goods_sales, addWidget.getContext().getResources().getString(R.string.label_sales_nomth) + item.salesNum);
        GlideManager.loadRoundImg(item.img, (ImageView) helper.getView(R.id.iv_shop_goods_image));
    }
}
