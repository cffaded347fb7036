/*
 * Lists the user's merchants with local title search, swipe-to-delete, and two modes chosen by the
 * IS_SELECT extra. In select mode, a tapped merchant is bound to the device passed as DEVICE_ID,
 * with a confirmation step when the server's answer asks for one. Otherwise a tap opens the
 * merchant's earnings screen, or offers to scan in a device when the merchant has none. loadData
 * keeps the full server list in localList, and searching filters that copy into searchList without
 * a new request. Deleting and resuming after the first time reload the list.
 */
package com.valrerix.lemon.module.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.merchant.Merchant;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.repository.DeviceRepository;
import com.valrerix.lemon.repository.MerchantRepository;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantManagerActivity extends FastRefreshLoadActivity<Merchant>
{
    /**
     * Request code used to launch the add-merchant screen and checked again in onActivityResult.
     */
    public static final int ADD_MERCHANT_REQUEST_CODE = 0x65;
    public static final int ADD_MERCHANT_RESULT_CODE = 0x66;
    private Adapter mAdapter;
    @BindView(R.id.tv_merchant_add)
    TextView mTvMerchantAdd;

    /**
     * Lets onResume skip the first resume after creation and reload the list only on later ones.
     */
    private boolean isFirst = true;

    public static final String IS_SELECT = "IS_SELECT";
    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * Device to bind in select mode; it is null when the extra is absent.
     */
    private String device_id;

    private boolean isSelect;

    /**
     * Latest full server result, refilled on each successful load and used as the source for every
     * search.
     */
    private List<Merchant> localList = new ArrayList<>();
    /**
     * Reused for every search: it is cleared, refilled and then handed to the adapter.
     */
    private List<Merchant> searchList = new ArrayList<>();

    /**
     * Merchant id last chosen for adding a device; it is set just before the scanner opens.
     */
    private String sid;

    @Override
    public void initView(Bundle savedInstanceState)
    {
        isSelect = getIntent().getBooleanExtra(IS_SELECT, false);
        device_id = getIntent().getStringExtra(DEVICE_ID);

        initList();

        mTvMerchantAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddMerchantActivity.class);
            startActivityForResult(intent, ADD_MERCHANT_REQUEST_CODE);
        });
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar)
    {
        // Only select mode changes the title; otherwise the layout's title stays as it is.
        if (getIntent().getBooleanExtra(IS_SELECT, false))
        {
            mTitleBar.setTitleMainText(R.string.bind_shop);
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_MERCHANT_REQUEST_CODE && resultCode == ADD_MERCHANT_REQUEST_CODE)
        {
            loadData();
        }
    }

    @Override
    public BaseQuickAdapter<Merchant, BaseViewHolder> getAdapter()
    {
        // Stores the adapter as it is created, so the search code can swap its data on the same
        // instance the list uses.
        return mAdapter = new Adapter(R.layout.item_merchant_list);
    }

    @Override
    public void loadData(int page)
    {
        MerchantRepository.getInstance()
                .getMerchantList(this, new DataListener<List<Merchant>>()
                {
                    @Override
                    public void onSuccess(List<Merchant> data)
                    {
                        // localList is replaced rather than appended to, so searches always filter
                        // the newest result.
                        localList.clear();
                        localList.addAll(data);
                        FastManager.getInstance().getHttpRequestControl()
                                .httpRequestSuccess(getIHttpRequestControl(), data, null);
                    }

                    @Override
                    public void onError(int errorCode, String message)
                    {
                        super.onError(errorCode, message);
                        mStatusManager.showErrorLayout();
                    }
                });
    }

    class Adapter extends BaseQuickAdapter<Merchant, BaseViewHolder>
    {

        public Adapter(@LayoutRes int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Merchant item)
        {
            helper.setText(R.id.tv_item_merchant_name, item.title);
            helper.setText(R.id.tv_item_merchant_address, item.addr);
            helper.setText(R.id.tv_item_merchant_number, getString(R.string.merchant_manager_ternimal_num)
                    + item.count + getString(R.string.pcs));
            // The profit follows the label and a currency sign; for example, profit 12.5 shows as
            // the label followed by "￥12.5".
            helper.setText(R.id.tv_item_merchant_earning, getString(R.string.label_all_profit) + "￥" + item.profit);
            GlideManager.loadRoundImg(item.pictrue, helper.getView(R.id.iv_item_merchant_image));

            // Delete asks first. Confirming removes the merchant on the server, while cancelling
            // slides the swipe menu closed. The row view is cast to SwipeMenuLayout, so the item
            // layout's root must stay that type.
            helper.getView(R.id.btnDelete).setOnClickListener(view -> {
                new CommonDialog.Builder(MerchantManagerActivity.this).setMessage(getString(R.string.delete_shop_tips))
                        .setRightTextView((dialog, which) -> {
                            dialog.dismiss();
                            delMerchant(item.sid, ((SwipeMenuLayout) helper.itemView));
                        })
                        .setLeftTextView((dialog, which) -> ((SwipeMenuLayout) helper.itemView).smoothClose())
                        .create().show();
            });

            if (isSelect)
            {
                // In select mode the row binds the device to this merchant; the numeric sid
                // becomes a string through concatenation with "".
                helper.getView(R.id.v_item_merchant).setOnClickListener(view -> deviceBindToMerchant("" + item.sid));
            } else
            {
                helper.getView(R.id.v_item_merchant).setOnClickListener(view -> {
                    // A merchant with zero devices gets a dialog offering to scan one in, with
                    // origin value 1, instead of the earnings screen.
                    if (item.count == 0)
                    {
                        new CommonDialog.Builder(MerchantManagerActivity.this)
                                .setMessage(getString(R.string.shop_no_ternimal_add_now_tips))
                                .setRightTextView((dialog, which) -> {
                                    dialog.dismiss();
                                    sid = item.sid + "";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ADD_DEVICE_SID", sid);
                                    bundle.putInt("ADD_DEVICE_FROM", 1);
                                    UIHelper.toScan(MerchantManagerActivity.this, bundle);
                                }).create().show();
                    } else
                    {
                        // Passes id, title, phone and the two location texts in the order that
                        // MerchantEarningActivity.to expects.
                        MerchantEarningActivity
                                .to(MerchantManagerActivity.this, item.sid + "", item.title, item.phone, item.lbs_name,
                                        item.lbs_addr);
                    }
                });
            }
        }
    }

    private void initList()
    {
        EditText searchEt = findViewById(R.id.et_merchant_search);
        ImageView searchIv = findViewById(R.id.iv_merchant_search);
        View tip = findViewById(R.id.tv_merchant_search_tip);

        // The search tip is only shown in select mode.
        tip.setVisibility(isSelect ? View.VISIBLE : View.GONE);

        searchEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Emptying the box, by typing or deleting, restores the full list. Non-empty text
                // does nothing until the search icon is tapped.
                if (searchEt.getText().toString().length() == 0)
                {
                    mAdapter.setNewData(localList);
                }
            }
        });

        searchIv.setOnClickListener(v -> {
            // Empty input is ignored; otherwise the filter runs and the soft keyboard is closed.
            if (!StringUtils.isEmpty(searchEt.getText()))
            {
                searchLocal(searchEt.getText().toString());
                KeyboardUtils.hideSoftInput(searchEt);
            }
        });
    }

    private void searchLocal(String key)
    {
        searchList.clear();
        for (Merchant merchant : localList)
        {
            // A case-sensitive substring match on the title. For example, key "Tea" matches "Tea
            // House" but not "tea house".
            if (merchant.title.contains(key))
            {
                searchList.add(merchant);
            }
        }
        // The adapter now shows searchList, which the next search clears and refills.
        mAdapter.setNewData(searchList);
    }

    @Override
    public boolean isEventBusEnable()
    {
        return true;
    }

    @Override
    public boolean isLoadMoreEnable()
    {
        return false;
    }


    private void deviceBindToMerchant(String merchantId)
    {

        DeviceRepository.getInstance().deviceBindToMerchant(this, merchantId, device_id, new DataListener<BindStatus>
                ()
        {
            @Override
            public void onSuccess(BindStatus data)
            {
                // A type of 1 from the server opens a confirmation dialog whose confirm button
                // sends the bind again through deviceBindToMerchantSure; any other type is treated
                // as a finished bind.
                if (data.type == 1)
                {
                    new CommonDialog.Builder(MerchantManagerActivity.this)
                            .setMessage(getString(R.string.cabinet_has_shop_dialog_tips))
                            .setRightTextView((dialog, which) -> {
                                dialog.dismiss();
                                deviceBindToMerchantSure(merchantId);

                            }).create().show();
                } else
                {
                    getUiDelegate().successToast(getString(R.string.bind_success));
                    DeviceDetailActivity.to(MerchantManagerActivity.this, device_id);
                    // Closes this screen after opening device detail, so going back from detail
                    // skips the merchant list.
                    finish();
                }
            }
        });
    }

    private void deviceBindToMerchantSure(String merchantId)
    {
        DeviceRepository.getInstance().deviceBindToMerchantSure(this, merchantId, device_id, new
                DataListener<String>()
                {
                    @Override
                    public void onSuccess(String data)
                    {
                        // The server's returned text is shown as the success toast.
                        getUiDelegate().successToast(data);
                        DeviceDetailActivity.to(MerchantManagerActivity.this, device_id);
                        finish();
                    }
                });
    }


    private void delMerchant(int merchantId, SwipeMenuLayout itemView)
    {
        MerchantRepository.getInstance().delMerchant(this, merchantId, new DataListener<String>()
        {
            @Override
            public void onSuccess(String data)
            {
                getUiDelegate().successToast(data);
                // Closes the swipe menu before reloading, so a reused row does not stay open.
                itemView.smoothClose();
                loadData();
            }
        });
    }

    @Override
    public int getContentLayout()
    {
        return R.layout.activity_merchant_manager;
    }

}
