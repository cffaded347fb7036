/*
 * Shows one merchant's devices with their earnings, under a header that carries the merchant's
 * name, phone, shop and address. Callers start it through to, whose bundle keys initView reads
 * back before initList builds the header. The header's buttons open the scanner, a location picker
 * or a phone call, and the picker's result updates the shop and address text in onActivityResult.
 * loadData fetches the whole device list for the stored merchant id in one request, and it runs
 * again on every resume after the first, so returning from another screen refreshes the list.
 */
package com.valrerix.lemon.module.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.MerchantDevice;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.location.LocationActivity;
import com.valrerix.lemon.repository.MerchantRepository;

import java.util.List;

public class MerchantEarningActivity extends FastRefreshLoadActivity<MerchantDevice>
{

    /**
     * Bundle keys written by to and read back in initView; both sides must use these same
     * constants.
     */
    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String MERCHANT_TEL = "MERCHANT_TEL";
    public static final String MERCHANT_SHOP = "MERCHANT_SHOP";
    public static final String MERCHANT_ADDR = "MERCHANT_ADDR";

    /**
     * Only packs the five strings into a bundle and starts the screen; any value passed as null
     * arrives in initView as a null field.
     */
    public static void to(Context context, String id, String name, String tel, String lbs_name,
                          String lbs_addr)
    {
        Bundle bundle = new Bundle();
        bundle.putString(MERCHANT_ID, id);
        bundle.putString(MERCHANT_NAME, name);
        bundle.putString(MERCHANT_TEL, tel);
        bundle.putString(MERCHANT_SHOP, lbs_name);
        bundle.putString(MERCHANT_ADDR, lbs_addr);
        FastUtil.startActivity(context, MerchantEarningActivity.class, bundle);
    }

    private Adapter mAdapter;

    private String sid;
    private String sname;
    private String stel;

    private String lbs_name;
    private TextView mVMerchantShop;
    private String lbs_address;
    private TextView mVMerchantAddr;

    /**
     * Lets onResume skip the first resume after creation and reload the list only on later ones.
     */
    private boolean isFirst = true;

    @Override
    public void initView(Bundle savedInstanceState)
    {
        lbs_name = getIntent().getStringExtra(MERCHANT_SHOP);
        lbs_address = getIntent().getStringExtra(MERCHANT_ADDR);
        sid = getIntent().getStringExtra(MERCHANT_ID);
        sname = getIntent().getStringExtra(MERCHANT_NAME);
        stel = getIntent().getStringExtra(MERCHANT_TEL);
        initList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (isFirst)
        {
            isFirst = false;
        } else
        {
            loadData();
        }
    }

    private void initList()
    {
        // The header is inflated without a parent and attached to the adapter below, so its
        // buttons and texts belong to the list rather than to the activity layout.
        View header = getLayoutInflater().inflate(R.layout.header_merchant_devcie_list, null);
        TextView name = header.findViewById(R.id.tv_merchant_name);
        TextView phone = header.findViewById(R.id.tv_merchant_phone);
        View tel = header.findViewById(R.id.v_merchant_earning_tel);
        mVMerchantShop = header.findViewById(R.id.tv_merchant_shop);
        mVMerchantAddr = header.findViewById(R.id.tv_merchant_addr);

        View add = header.findViewById(R.id.v_merchant_earning_add);
        View location = header.findViewById(R.id.v_merchant_earning_location);

        add.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            // Sends the merchant id to the scanner with origin value 2; the manager screen passes
            // 1 under the same key, so the scanner can tell the two callers apart by that number.
            bundle.putString("ADD_DEVICE_SID", sid);
            bundle.putInt("ADD_DEVICE_FROM", 2);
            UIHelper.toScan(this, bundle);

        });

        location.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            bundle.putString("sName", sname);
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtras(bundle);
            // The picked location comes back through onActivityResult under REQUEST_CODE, which is
            // how the header text gets updated.
            startActivityForResult(intent, REQUEST_CODE);
        });

        tel.setOnClickListener(v -> {
            UIHelper.call(this, stel);
        });

        // Each label string is placed directly in front of the raw value. For example, the number
        // label followed by stel "12345" shows as label plus "12345".
        phone.setText(mContext.getString(R.string.contact_number) + stel);
        name.setText(mContext.getString(R.string.business_name) + sname);
        // Shop and address are only set when non-empty, so an empty extra leaves the layout's
        // default text in place.
        if (lbs_name != null && !StringUtils.isEmpty(lbs_name))
        {
            mVMerchantShop.setText(lbs_name);
        }

        if (lbs_address != null && !StringUtils.isEmpty(lbs_address))
        {
            mVMerchantAddr.setText(lbs_address);
        }

        // mAdapter is assigned only in getAdapter, so that method must already have run
        // when initView calls initList.
        mAdapter.addHeaderView(header);
        // Refreshes position 0, where the header now sits, so it is drawn with the texts set
        // above.
        mAdapter.notifyItemChanged(0);
    }

    /**
     * Request code shared by the location picker launch and the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the location picker is handled; any other request code or
        // a cancel leaves the header unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK)
        {
            lbs_name = data.getStringExtra("lbs_name");
            lbs_address = data.getStringExtra("lbs_address");

            // An empty value from the picker keeps the previous text on screen, even though the
            // field itself has already been overwritten above.
            if (lbs_name != null && !StringUtils.isEmpty(lbs_name))
            {
                mVMerchantShop.setText(lbs_name);
            }

            if (lbs_address != null && !StringUtils.isEmpty(lbs_address))
            {
                mVMerchantAddr.setText(lbs_address);
            }
        }
    }

    @Override
    public BaseQuickAdapter<MerchantDevice, BaseViewHolder> getAdapter()
    {
        // Stores the adapter as it is created, so initList can attach the header to the same
        // instance the list uses.
        return mAdapter = new Adapter(R.layout.item_merchant_earning);
    }

    @Override
    public void loadData(int page)
    {
        MerchantRepository.getInstance()
                .getMerchantDeviceList(this, sid, "", new DataListener<List<MerchantDevice>>()
                {
                    @Override
                    public void onSuccess(List<MerchantDevice> data)
                    {
                        // Switches from any earlier error layout back to content before the shared
                        // success handler receives the data.
                        mStatusManager.showSuccessLayout();
                        FastManager.getInstance().getHttpRequestControl()
                                .httpRequestSuccess(getIHttpRequestControl(), data, null);
                    }

                    @Override
                    public void onError(int errorCode, String message)
                    {
                        super.onError(errorCode, message);
                        // After the listener's default error handling, the error layout replaces
                        // the list.
                        mStatusManager.showErrorLayout();
                    }
                });
    }

    class Adapter extends BaseQuickAdapter<MerchantDevice, BaseViewHolder>
    {
        public Adapter(@LayoutRes int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MerchantDevice item)
        {
            helper.setText(R.id.tv_merchant_earning_remark, item.remark);
            // Raw numbers are joined with unit strings; for example, price 2 becomes "2" followed
            // by the per-hour unit text.
            helper.setText(R.id.tv_merchant_earning_money, item.price + getString(R.string.yuan_with_hour));
            // For example, cabinet_id "A1" and device_hole 6 give "A1(6" followed by the eyelet
            // unit text.
            helper.setText(R.id.tv_merchant_earning_id_hold, item.cabinet_id + "(" + item.device_hole + mContext
                    .getString(R.string.eyelet));

            helper.setText(R.id.tv_merchant_earning_statue, item.getStatusMsg(mContext));
            // Borrowable and lock-free counts are each followed by the pieces unit; the three
            // profit lines below append the currency unit in the same way.
            helper.setText(R.id.tv_merchant_earning_borrow, item.can_borrow + mContext.getString(R.string.pcs));
            helper.setText(R.id.tv_merchant_earning_return, item.lock_free + mContext.getString(R.string.pcs));
            helper.setText(R.id.tv_merchant_earning_total, item.total_profit +
                    mContext.getString(R.string.label_currency_unit));
            helper.setText(R.id.tv_merchant_earning_month, item.month_profit +
                    mContext.getString(R.string.label_currency_unit));
            helper.setText(R.id.tv_merchant_earning_day, item.day_profit +
                    mContext.getString(R.string.label_currency_unit));

            helper.itemView.setOnClickListener(v -> {
                // A device with status 0 shows its own warning message instead of opening detail;
                // any other status opens the detail screen by cabinet id.
                if (item.status == 0)
                {
                    getUiDelegate().warningToast(item.getToastMsg(mContext));
                } else
                {
                    DeviceDetailActivity.to(MerchantEarningActivity.this, item.cabinet_id);
                }
            });
        }
    }

    @Override
    public int getContentLayout()
    {
        return R.layout.activity_merchant_earning;
    }

    @Override
    public boolean isEventBusEnable()
    {
        return true;
    }

    @Override
    public boolean isLoadMoreEnable()
    {
        // Paging is off, which matches loadData fetching everything in one call.
        return false;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView)
    {

    }
}
