/*
 * Shows one shop order: its status, receiver, delivery, payment and times from the OrderInfo
 * passed in, then its goods loaded from the server. The static to() packs the order, the total
 * money and the item count into the start bundle, and beforeInitView unpacks them before initView
 * fills the header views, so the activity must be started with that bundle. loadData then asks for
 * the order's lines by id. If there are any, it shows the card with a list of them and a footer
 * holding the total and the count.
 */
package com.valrerix.lemon.module.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.shop.OrderDetail;
import com.valrerix.lemon.entity.user.OrderInfo;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.util.NumberUtil;

import java.util.List;

/**
 * 类描述：订单详情
 */
public class ShopOrderDeatilActivity extends FastTitleActivity implements View.OnClickListener {

    @BindView(R.id.rv_order_confirm_goods_list)
    RecyclerView mRvOrderConfirmGoodsList;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_shop_goods_name)
    TextView tv_shop_goods_name;
    @BindView(R.id.tv_deliver)
    TextView tv_deliver;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.cv_item)
    CardView cv_item;
    private OrderInfo orderInfo;


    private List<OrderDetail.OrderDetailInfo> mShopGoods;
    private Double mMoney;
    private int mNumber;

    /**
     * money must not be null, since putDouble takes a primitive and unboxing null throws.
     */
    public static void to(Context context, OrderInfo orderInfo, Double money, int number) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", orderInfo);
        bundle.putDouble("money", money);
        bundle.putInt("number", number);
        FastUtil.startActivity(context, ShopOrderDeatilActivity.class, bundle);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mMoney = getIntent().getDoubleExtra("money", 0);
        mNumber = getIntent().getIntExtra("number", 0);
        // Missing extras leave money and number at 0 and orderInfo null; initView then fails on
        // its first field access.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("goods");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_shop_goods_name.setText(NumberUtil.getOrderStatus(mContext, orderInfo.status));
        tv_address.setText(orderInfo.address);
        // The delivery line and copy button appear only when the company or the number is
        // non-empty; a null part becomes empty, so "ABC" with null gives "ABC", and "ABC" with
        // "123" gives "ABC123" with no space.
        if (!TextUtils.isEmpty(orderInfo.express_company) || !TextUtils.isEmpty(orderInfo.express_num)) {
            tv_deliver.setText((orderInfo.express_company == null ? "" : orderInfo.express_company) + (orderInfo.express_num == null ? "" : orderInfo.express_num));
            tv_copy.setVisibility(View.VISIBLE);
        }
        tv_user_name.setText(getResources().getString(R.string.label_receive_person) + orderInfo.consignee);
        tv_user_phone.setText(orderInfo.tel);
        tv_pay_type.setText(getResources().getString(R.string.label_pay_type) + "   " + NumberUtil.getPayType(this, orderInfo.pay_type));
        tv_order_no.setText(getResources().getString(R.string.label_order_no2) + "   " + orderInfo.trade_no);
        tv_create_time.setText(getResources().getString(R.string.label_create_time) + "   " + orderInfo.create_time);
        tv_pay_time.setText(getResources().getString(R.string.label_pay_time) + "   " + orderInfo.pay_time);
    }

    @Override
    public void loadData() {
        getOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getOrderDetail() {
        // A null or empty detail list leaves the card as the layout set it and builds no list;
        // errors get no handling here beyond DataListener's own.
        AgentRepository.getInstance().getOrderDetail(this, orderInfo.id, new DataListener<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail data) {
                if (data.order_detail != null && data.order_detail.size() > 0) {
                    mShopGoods = data.order_detail;
                    initList();
                }
            }
        });
    }

    class ShopGoodsAdapter extends BaseQuickAdapter<OrderDetail.OrderDetailInfo, BaseViewHolder> {

        ShopGoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetail.OrderDetailInfo item) {
            // Each row shows name, price and a count such as "x 2" for goods_num 2.
            helper.setText(R.id.tv_shop_goods_name, item.name)
                    .setText(R.id.tv_shop_goods_price, item.price)
                    .setText(R.id.tv_shop_goods_number, "x " + item.goods_num);
            GlideManager.loadRoundImg(item.img, (ImageView) helper.getView(R.id.iv_shop_goods_image));
        }
    }

    private void initList() {
        cv_item.setVisibility(View.VISIBLE);
        // A new adapter is made on each successful load, and the goods are added before the
        // footer.
        ShopGoodsAdapter adapter = new ShopGoodsAdapter(R.layout.item_order_detail);
        mRvOrderConfirmGoodsList.setAdapter(adapter);
        adapter.addData(mShopGoods);
        addInfo(adapter);
    }

    private void addInfo(ShopGoodsAdapter adapter) {
        View info = LayoutInflater.from(this).inflate(R.layout.view_order_detail_info, null);
        TextView total = (TextView) info.findViewById(R.id.tv_order_confirm_total_b);
        TextView num = (TextView) info.findViewById(R.id.tv_order_confirm_number);
        // The total is mMoney turned to text as is, so 12.5 shows as "12.5"; the count reads
        // 共计3件商品 for 3.
        total.setText(mMoney + "");
        num.setText("共计" + mNumber + "件商品");
        adapter.addFooterView(info);
    }

    @Override
    public void onClick(View view) {
        // Only the copy button is handled; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_copy:
                clipNo();
                break;
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    private void clipNo() {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed express number with no label; any failure, such as a null number
            // when only the company was set, is swallowed and no toast appears.
            cmb.setPrimaryClip(ClipData.newPlainText(null, orderInfo.express_num.trim()));
            Toast.makeText(this, getResources().getString(R.string.toast_copy_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_shop_detail;
    }
}
