/*
 * Shows a checkout screen for shop goods passed in as JSON, picks a delivery address and takes
 * payment through Alipay or WeChat. The launcher puts goods, total money and item count into the
 * intent; beforeInitView reads them before initView builds the goods list, its footer and the
 * WeChat API handle, and loadData fetches the user's addresses. Submit opens a bottom pay dialog
 * only once an address is set, and the dialog's confirm button sends the order to the server,
 * whose reply goes to the chosen payment SDK. Alipay results return through mHandler from a worker
 * thread, while WeChat results are read from the static wxPayResult in onResume.
 */
package com.valrerix.lemon.module.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.entity.shop.WechatPay;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.ShopOrderActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.request.user.BuyGoodsPayRequest;
import com.valrerix.lemon.util.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrerix.lemon.util.Constant;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

public class ConfirmOrderActivity extends FastTitleActivity implements View.OnClickListener{

    @BindView(R.id.rv_order_confirm_goods_list)
    RecyclerView mRvOrderConfirmGoodsList;
    @BindView(R.id.tv_order_confirm_submit)
    TextView mTvOrderConfirmSubmit;
    @BindView(R.id.tv_order_confirm_total_a)
    TextView mTvOrderConfirmTotalA;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    /**
     * Goods decoded from the "goods" extra; stays null if the extra is absent.
     */
    private List<MallItem> mShopGoods;

    /**
     * Order total from the "money" extra, defaulting to 0; shown in the header, footer and pay
     * dialog and sent as the request amount.
     */
    private Double mMoney;

    /**
     * Item count from the "number" extra, shown in the footer and sent as num.
     */
    private int mNumber;

    /**
     * Current pay dialog, null until showDialog first runs, so every dismiss call sits in a try
     * block that swallows the resulting exception.
     */
    private BottomDialog bottomDialog;

    /**
     * Views inside the pay dialog, looked up again in bindView each time a dialog is built; null
     * before the first one.
     */
    private ImageView iv_pay_wechat;
    private ImageView iv_pay_ali;
    private RelativeLayout rl_pay_ali;
    private RelativeLayout rl_pay_wechat;
    private TextView tv_pay_ok;
    private TextView tv_pay_amount;
    private ImageView iv_close;

    private EditText edt_remark;

    /**
     * Message code the Alipay worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Chosen delivery address, public static so it can be set from outside this class; initView
     * clears it and updateAddress fills it from the fetched list while it is still null.
     */
    public static AddressList addressList;
    private List<AddressList> addressLists;

    /**
     * Payment method codes; the chosen one is kept in type and sent to the server as pay_type.
     */
    private static final int pay_wechat =1;
    private static final int pay_ali =2;
    /**
     * Current method, reset to WeChat each time the dialog opens.
     */
    private int type = 1;

    /**
     * Last parsed WeChat payment reply; nulled before each parse so a failed parse leaves it null.
     */
    WechatPay wechatPay;

    /**
     * Values onResume expects in wxPayResult; 0 means no result is pending.
     */
    public static final int wxPaySuccess =1;
    public static final int wxPayFail =2;
    public static final int wxPayCancel =3;

    /**
     * Public static so it can be set from outside this class; onResume reads it and resets it to
     * 0.
     */
    public static int wxPayResult;

    /** 微信支付*/
    private IWXAPI msgApi;

    /**
     * Encodes the goods as a JSON string in the bundle; beforeInitView decodes it with the
     * matching list type. Example: to(ctx, items, 59.8, 3) stores money 59.8 and number 3.
     */
    public static void to(Context context, List<MallItem> mallItems, Double price, int number) {
        Bundle bundle = new Bundle();
        bundle.putString("goods", Convert.toJson(mallItems));
        bundle.putDouble("money", price);
        bundle.putInt("number", number);
        FastUtil.startActivity(context, ConfirmOrderActivity.class, bundle);
    }


    /**
     * Reads the extras before any view is built, so initView and initList can use them; missing
     * money or number become 0.
     */
    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mMoney = getIntent().getDoubleExtra("money", 0d);
        mNumber = getIntent().getIntExtra("number", 0);
        String str = getIntent().getStringExtra("goods");
        if (str != null) {
            // An anonymous TypeToken subclass keeps the List<MallItem> type argument, which a
            // plain List.class would lose to erasure.
            Type type = new TypeToken<List<MallItem>>() {
            }.getType();
            mShopGoods = Convert.fromJson(str, type);
        }
    }

    /**
     * Static fields outlive an earlier instance of this screen, so both are reset first, or an old
     * address or pay result would show here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        wxPayResult = 0;
        addressList = null;
        initList();
        mTvOrderConfirmTotalA.setText(mMoney + "");
        // Submit only checks for an address and opens the pay dialog; nothing is sent to the
        // server yet.
        mTvOrderConfirmSubmit.setOnClickListener(v -> checkOrder());
        findViewById(R.id.cdv_address).setOnClickListener(v -> {
            FastUtil.startActivity(this, AddressActivity.class);
        });

        // Registering the app id lets msgApi.sendReq open WeChat payment later.
        msgApi = WXAPIFactory.createWXAPI(this,Constant.WX_APP_ID);
        msgApi.registerApp(Constant.WX_APP_ID);
    }

    @Override
    public void loadData() {
        getAddress();
    }

    /**
     * Runs on every return to this screen, such as back from WeChat or from the screen opened by
     * cdv_address. A pending WeChat success toasts, closes the dialog, opens the order list, sets
     * ShopActivity.needClear and finishes; failure and cancel only toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(wxPayResult >0){
            switch (wxPayResult){
                case wxPaySuccess:
                    Toast.makeText(this,getResources().getString(R.string.toast_pay_succes),Toast.LENGTH_SHORT).show();
                    try {
                        bottomDialog.dismiss();
                    }catch (Exception e){

                    }
                    startActivity(new Intent(this,ShopOrderActivity.class));
                    ShopActivity.needClear = true;
                    finish();
                    break;
                case wxPayFail:
                    Toast.makeText(this,getResources().getString(R.string.toast_pay_fail),Toast.LENGTH_SHORT).show();
                    break;
                case wxPayCancel:
                    Toast.makeText(this,getResources().getString(R.string.toast_pay_wechat_cancel),Toast.LENGTH_SHORT).show();
                    break;

            }
            // Reset so the same result is not toasted again on the next resume.
            wxPayResult = 0;
        }
        // Shows the address, which may have been set while this screen was hidden.
        updateAddress();
    }

    /**
     * Blocks payment until addressList is set, either by updateAddress after a non-empty fetch or
     * from outside this class.
     */
    private void checkOrder() {
        if(addressList == null){
            Toast.makeText(this,getResources().getString(R.string.toast_address_list_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
    }

    /**
     * Created with no Looper argument during construction on the main thread, so handleMessage
     * runs there and can show toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //支付宝返回对象
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other status shows the failure
                    // toast. Like the WeChat success path, success closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ConfirmOrderActivity.this, getResources().getString(R.string.toast_pay_succes), Toast.LENGTH_SHORT).show();
                        try {
                            bottomDialog.dismiss();
                        }catch (Exception e){

                        }
                        Intent intent = new Intent(ConfirmOrderActivity.this, ShopOrderActivity.class);
                        startActivity(intent);
                        ShopActivity.needClear = true;
                        finish();
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, getResources().getString(R.string.toast_pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     */
    private void startAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(ConfirmOrderActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = aliPay.payV2(payInfo, true);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param wechatInfo
     */
    private void startWechatPay(String wechatInfo) {
        try {
            try {
                wechatPay = null;
                wechatPay = new Gson().fromJson(wechatInfo,WechatPay.class);
            }catch (Exception e){
                Log.d("TAG_LOG","startWechatPay e="+e.getMessage());
            }
            if(wechatPay == null){
                Toast.makeText(this, getResources().getString(R.string.toast_data_err), Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d("TAG_LOG","微信支付数据"+new Gson().toJson(wechatPay));

            PayReq req = new PayReq();
            req.appId = wechatPay.appid;
            req.partnerId = wechatPay.partnerid;
            req.prepayId = wechatPay.prepayid;
            req.nonceStr = wechatPay.noncestr;
            req.timeStamp = wechatPay.timestamp;
            // Fixed value, not taken from the server reply.
            req.packageValue = "Sign=WXPay";
            req.sign = wechatPay.sign;

            Log.d("TAG_LOG","微信支付数据2="+new Gson().toJson(req));
            msgApi.sendReq(req);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Log.d("TAG_LOG","startWechatPay e2="+e.getMessage());
        }
    }

    /**
     * A non-empty list fills the views through updateAddress; an empty one only toasts, leaving
     * addressList null so checkOrder keeps blocking.
     */
    private void getAddress() {
        UserRepository.getInstance().getAddress(this, new DataListener<List<AddressList>>() {
            @Override
            public void onSuccess(List<AddressList> data) {
                addressLists = data;
                if(addressLists.size()>0){
                    updateAddress();
                }else{
                    Toast.makeText(ConfirmOrderActivity.this,getResources().getString(R.string.toast_address_list_empty),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Prefers the static addressList; otherwise picks from the fetched list. The loop does not
     * break, so if several entries have isDefault 1 the last wins: defaults at index 1 and 3
     * select index 3.
     */
    private void updateAddress(){
        if(addressList != null){
            tv_address.setText(addressList.province+addressList.city+addressList.area+addressList.address);
            tv_user_name.setText(addressList.consignee);
            tv_user_phone.setText(addressList.tel);
        }else if(addressLists !=null){

            for (int i = 0; i < addressLists.size();i++){
                AddressList tempAddress = addressLists.get(i);
                if(addressLists.get(i).isDefault == 1){
                    tv_address.setText(tempAddress.province+tempAddress.city+tempAddress.area+tempAddress.address);
                    tv_user_name.setText(tempAddress.consignee);
                    tv_user_phone.setText(tempAddress.tel);
                    addressList = tempAddress;
                }
            }

            // no default address: fall back to the first one
            if(addressList == null && !addressLists.isEmpty()){
                tv_address.setText(addressLists.get(0).province+addressLists.get(0).city+addressLists.get(0).area+addressLists.get(0).address);
                tv_user_name.setText(addressLists.get(0).consignee);
                tv_user_phone.setText(addressLists.get(0).tel);

                addressList =  addressLists.get(0);
            }
        }

    }

    /**
     * Needs beforeInitView to have run so mShopGoods and the totals are set; the info footer is
     * appended after the goods rows.
     */
    private void initList() {
        ShopGoodsAdapter adapter = new ShopGoodsAdapter(R.layout.item_shop_goods_order);
        mRvOrderConfirmGoodsList.setAdapter(adapter);
        adapter.addData(mShopGoods);
        addInfo(adapter);
    }

    /**
     * The footer holds the remark box, so requestPay reads the remark from here; the text shows
     * the total and the item count.
     */
    private void addInfo(ShopGoodsAdapter adapter) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_order_confrm_info, null);
        edt_remark = view.findViewById(R.id.edt_remark);
        TextView totalTv = view.findViewById(R.id.tv_order_confirm_total_b);
        TextView numTv = view.findViewById(R.id.tv_order_confirm_number);
        totalTv.setText(mMoney + "");
        numTv.setText("共计" + mNumber + "件商品");
        adapter.addFooterView(view);
    }

    /**
     * One row per MallItem: name, formatted price, the sales label followed by salesNum, the
     * selected count as "x N" and a rounded image.
     */
    class ShopGoodsAdapter extends BaseQuickAdapter<MallItem, BaseViewHolder> {

        ShopGoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallItem item) {
            helper.setText(R.id.tv_shop_goods_name, item.name)
                    .setText(R.id.tv_shop_goods_price, item.getStrPrice(mContext))
                    .setText(R.id.tv_shop_goods_sales, getResources().getString(R.string.label_sales_nomth)+item.salesNum)
                    .setText(R.id.tv_shop_goods_number, "x " + item.getSelectCount());
            GlideManager.loadRoundImg(item.img, (ImageView) helper.getView(R.id.iv_shop_goods_image));
        }
    }

    /**
     * Dismisses any earlier dialog, resets type to WeChat and builds a fresh bottom dialog;
     * bindView looks up its views, routes their clicks to onClick and shows mMoney as the amount.
     */
    private void showDialog(){
        try {
            bottomDialog.dismiss();
        }catch (Exception e){

        }
        type = 1;
        bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener () {
            @Override
            public void bindView(View view) {
                try {
                    iv_pay_ali = (ImageView) view.findViewById(R.id.iv_pay_ali);
                    iv_pay_wechat = (ImageView) view.findViewById(R.id.iv_pay_wechat);

                    rl_pay_ali = (RelativeLayout)view.findViewById(R.id.rl_pay_ali);
                    rl_pay_ali.setOnClickListener(ConfirmOrderActivity.this);

                    rl_pay_wechat = (RelativeLayout)view.findViewById(R.id.rl_pay_wechat);
                    rl_pay_wechat.setOnClickListener(ConfirmOrderActivity.this);

                    tv_pay_ok = (TextView)view.findViewById(R.id.tv_pay_ok);
                    tv_pay_ok.setOnClickListener(ConfirmOrderActivity.this);

                    iv_close = (ImageView)view.findViewById(R.id.iv_close);
                    iv_close.setOnClickListener(ConfirmOrderActivity.this);

                    tv_pay_amount = (TextView)view.findViewById(R.id.tv_pay_amount);
                    tv_pay_amount.setText(mMoney + "");

                }catch (Exception e){
                    Log.d("TAG_LOG","showDialog findview e="+e.getMessage());
                }
            }
        }).setLayoutRes(R.layout.view_pay_dialog).setDimAmount(0.6f).setTag("BottomDialog").show();
    }

    /**
     * Handles clicks from the pay dialog: close, the two method rows, which set type and swap the
     * selected and normal icons, and confirm, which sends the order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                try {
                    bottomDialog.dismiss();
                }catch (Exception e){

                }
                break;

            case R.id.rl_pay_ali:
                type = pay_ali;
                try {
                    iv_pay_ali.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_select));
                    iv_pay_wechat.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_normal));
                }catch (Exception e){

                }
                break;
            case R.id.rl_pay_wechat:
                type = pay_wechat;
                try {
                    iv_pay_wechat.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_select));
                    iv_pay_ali.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_normal));
                }catch (Exception e){

                }
                break;
            case R.id.tv_pay_ok:
                if(type <= 0){
                    Toast.makeText(this,getResources().getString(R.string.toast_pay_choose_method),Toast.LENGTH_SHORT).show();
                    return;
                }
                requestPay();
                break;

        }
    }

    /**
     * Builds the order from the address, goods and amount. Ids are joined with commas: ids 12, 7
     * and 30 give "12,7,30", and an empty list gives "". A null addressList or mShopGoods throws
     * inside the outer try, which prints the error, and nothing is sent.
     */
    private void requestPay(){
        BuyGoodsPayRequest buyGoodsPayRequest = new BuyGoodsPayRequest();
        try {
            buyGoodsPayRequest.consignee = addressList.consignee;
            buyGoodsPayRequest.address = addressList.province+addressList.city+addressList.area+addressList.address;
            buyGoodsPayRequest.tel = addressList.tel;
            String goodsId = "";
            for (int i = 0;i < mShopGoods.size();i++){
                MallItem tempItem = mShopGoods.get(i);
                if(i == 0){
                    goodsId+=tempItem.id;
                }else {
                    goodsId += ","+tempItem.id;
                }
            }
            buyGoodsPayRequest.good_id = goodsId;
            buyGoodsPayRequest.num = mNumber;
            buyGoodsPayRequest.pay_type = type;
            buyGoodsPayRequest.amount = mMoney;
            try {
                // Kept in its own try so a failure here only drops the remark instead of stopping
                // the order.
                buyGoodsPayRequest.remark = edt_remark.getText().toString();
            }catch (Exception e){
                e.printStackTrace();
            }

            UserRepository.getInstance().requestPay(this, buyGoodsPayRequest, new DataListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // The method is the one the request was sent with, even if the user has
                    // picked another since.
                    switch (buyGoodsPayRequest.pay_type){
                        case pay_wechat:
                            startWechatPay(data);
                            break;

                        case pay_ali:
                            startAliPay(data);
                            break;
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    /**
     * Layout whose views ConfirmOrderActivity_ViewBinding looks up by id.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_order_confirm;
    }

}
