/*
 * Lists the user's saved delivery addresses and passes the chosen one back to the order screen or
 * on to the edit screen. loadData fetches the list through UserRepository.getAddress and fills a
 * quick adapter, creating it on the first non-empty result and replacing its data after that. The
 * title bar's right side opens AddAddressActivity blank; each row's edit view opens it with that
 * row's AddressList. The static needRefresh flag is cleared in initView and set by
 * AddAddressActivity after a save, and it makes onResume fetch again. Tapping a row's card stores
 * the item in ConfirmOrderActivity.addressList and closes this screen.
 */
package com.valrerix.lemon.module.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends FastTitleActivity {

    private Adapter mAdapter;
    /**
     * Extra keys written by to and read back in beforeInitView.
     */
    public static final String TITLE = "TITILE";
    public static final String TIME = "TIME";
    private String title;
    private String time;
    /**
     * Shared across screens. Once set it is never cleared here, so every later resume of this
     * instance reloads the list.
     */
    public static boolean needRefresh;

    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;

    /**
     * Packs title and time into a bundle and starts this activity with it.
     */
    public static void to(Context context, String title, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TIME, time);
        FastUtil.startActivity(context, AddressActivity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Read before the view is initialised; of the two values, only time is used, in initList.
        title = getIntent().getStringExtra(TITLE);
        time = getIntent().getStringExtra(TIME);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setRightText(R.string.add_address);
        titleBar.setRightTextColor(Color.WHITE);
        // The whole right-side layout of the title bar is the click target, not only its text.
        titleBar.getLinearLayout(Gravity.RIGHT)
                .setOnClickListener(v -> {
                    FastUtil.startActivity(this, AddAddressActivity.class);
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Cleared on creation so that a flag left over from an earlier instance does not cause a
        // reload on the first resume.
        needRefresh = false;
    }

    @Override
    public void loadData() {
        UserRepository.getInstance().getAddress(this, new DataListener<List<AddressList>>() {
            @Override
            public void onSuccess(List<AddressList> data) {
                try{
                    // An empty result only shows a toast; an existing adapter keeps the rows it
                    // already had.
                    if(data.size() > 0){
                        // The adapter is created and attached once; later fetches only swap its
                        // data.
                        if (mAdapter == null) {
                            mAdapter = new Adapter(R.layout.item_address_info);
                            mAdapter.setNewData(data);
                            mRvAddressList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(data);
                        }
                    }else{
                        Toast.makeText(AddressActivity.this,
                                getResources().getString(R.string.label_data_empty),
                                Toast.LENGTH_SHORT).show();
                    }
                }catch(Resources.NotFoundException ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(needRefresh){
            loadData();
        }
    }

    private void initList() {
        List<ChargeEarningDay> list = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            list.add(new ChargeEarningDay("张三" + i, "15:11:2" + i, time, "1" + i, "一级", "3小时45分"));
        }
    }

    /**
     * Fills each item_address_info row from one AddressList and wires its edit and select taps.
     */
    class Adapter extends BaseQuickAdapter<AddressList, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressList item) {
            helper.setText(R.id.tv_receive_person,
                    getResources().getString(R.string.label_receive_person) + item.consignee);

            // The parts are joined with no separator; a province "A", city "B", area "C" and
            // detail "D" show as "ABCD".
            helper.setText(R.id.tv_receive_address,
                    item.province + item.city + item.area + item.address);
            helper.setText(R.id.tv_receive_phone, item.tel);

            helper.getView(R.id.tv_edit_address)
                    .setOnClickListener(v -> {
                        Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                        // The item travels as a Serializable extra, and AddAddressActivity reads
                        // it back under the same key to enter edit mode.
                        intent.putExtra(AddAddressActivity.TAG_EDIT_ADDRESS, item);
                        startActivity(intent);
                    });

            helper.getView(R.id.cdv_address)
                    .setOnClickListener(v -> {
                        // Static hand-off: the order screen picks up the chosen address after this
                        // activity finishes.
                        ConfirmOrderActivity.addressList = item;
                        finish();
                    });
        }
    }
}
