/*
 * Runs a shop screen: a paged, searchable goods list above a bottom-sheet cart. The framework's
 * refresh and load calls go through loadData to getItemList, which sends the search box text and a
 * 1-based page to the repository and hands the results back to the framework. Plus and minus taps
 * in either list arrive at onAddClick or onSubClick and are folded into the cart adapter by
 * dealCar, which also recomputes the badge count and the total amount. The cart can be emptied
 * through the confirm dialog, which clears the server cart first, or by setting needClear before
 * this screen resumes.
 */
package com.valrerix.lemon.module.shop;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.Merchant;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.ShopOrderActivity;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.widget.shop.AddWidget;
import com.valrerix.lemon.widget.shop.ShopCarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：商城
 */
public class ShopActivity extends FastRefreshLoadActivity<MallItem> implements AddWidget.OnAddClick {

    /**
     * Read in onResume. When true, the local cart is emptied on return to this screen, once. It
     * is static, so it outlives this activity.
     */
    public static boolean needClear = false;

    /**
     * Search text; it is read afresh on every page request, so the query follows whatever is typed
     * at that moment.
     */
    @BindView(R.id.et_shop_search)
    EditText mEtShopSearch;//搜索框
    /**
     * Bound to the car_limit view; its click opens order confirmation with the cart contents.
     */
    @BindView(R.id.car_limit)
    TextView mTvShopSettle;//去支付按钮
    @BindView(R.id.rootview)
    CoordinatorLayout rlRoot;
    @BindView(R.id.tv_clear_cart)
    TextView tv_clear_cart;

    private boolean isFirst = true;

    private List<Merchant> localList = new ArrayList<>();
    private List<Merchant> searchList = new ArrayList<>();
    private String sid;

    private ShopGoodsAdapter mShopGoodsAdapter;
    private ShopCarAdapter carAdapter;
    private ShopCarView shopCarView;
    public BottomSheetBehavior behavior;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the static flag so a value left over from an earlier instance does not run a
        // clear on this new, already empty cart at the first onResume.
        needClear = false;
        initList();
        initShopCar();
        // Passes the cart items, the total amount as a double and the ShopCarView count; any
        // exception is only printed and no screen opens.
        mTvShopSettle.setOnClickListener(v -> {
            try {
                ConfirmOrderActivity.to(ShopActivity.this, carAdapter.getData(),
                        shopCarView.getAmount().doubleValue(), shopCarView.getTatol());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The server cart is cleared each time the screen is built, with an empty success handler,
        // so the server side starts as empty as the local cart.
        clearCarNotNofity();
        // The right side of the title bar opens the order list screen.
        mTitleBar.setRightText(R.string.label_shop_order);
        mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.getLinearLayout(Gravity.RIGHT).setOnClickListener(v -> getUiDelegate().startActivity(ShopOrderActivity.class));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public BaseQuickAdapter<MallItem, BaseViewHolder> getAdapter() {
        // Created here rather than in a field initializer, so mShopGoodsAdapter stays null until
        // the framework calls this; dealCar, onResume and clearCar use it afterwards.
        mShopGoodsAdapter = new ShopGoodsAdapter(this);
        return mShopGoodsAdapter;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are zeroed on the cart's item objects before the list is replaced, so any goods
        // row holding the same objects redraws with zero; a failure is printed and the cart keeps
        // its state.
        if (needClear) {
            needClear = false;
            try {
                List<MallItem> list = carAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelectCount(0L);
                }
                carAdapter.setNewData(new ArrayList<>());
                mShopGoodsAdapter.notifyDataSetChanged();
                shopCarView.showBadge(0);
                shopCarView.updateAmount(new BigDecimal(0.0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData(int page) {
        Log.d("TAG_LOG", "loadData page==" + page);
        getItemList(page);
    }

    private void getItemList(final int page) {
        // The framework page is zero-based and the server page one-based: page 0 requests page 1,
        // page 2 requests page 3. The current search text goes with each request, so paging
        // continues the same query only while the text is unchanged.
        AgentRepository.getInstance().getMallList(this, mEtShopSearch.getText().toString(), page + 1,
                new DataListener<List<MallItem>>() {
                    @Override
                    public void onSuccess(List<MallItem> data) {
                        // An empty result shows the empty layout only on the first page. On later
                        // pages it ends the load and the list, and the current list stays.
                        if (data.size() > 0) {
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(
                                    getIHttpRequestControl(), data, null);
                        } else {
                            if (page == 0) {
                                mStatusManager.showEmptyLayout();
                            } else {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(
                                        getIHttpRequestControl(), data, null);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Errors on later pages leave the loaded list as it is and end the load, so
                        // reaching the end asks for that page again.
                        if (page == 0) {
                            mStatusManager.showErrorLayout();
                        } else {
                            mStatusManager.showSuccessLayout();
                        }
                    }
                });
    }

    private void getCartInfo() {
        AgentRepository.getInstance().getCartList(this, new DataListener<List<MallItem>>() {
            @Override
            public void onSuccess(List<MallItem> data) {

            }
        });
    }


    private void initList() {
        // afterTextChanged fires after every single change, so refrshNew runs once per typed or
        // deleted character, not once typing stops.
        mEtShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refrshNew();
            }
        });
    }

    private void initShopCar() {
        // The cart sheet is driven by the behavior of car_container; ShopCarView gets it together
        // with the dim overlay view, and dealCar reads its state.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = findViewById(R.id.car_mainfl);
        View black = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, black);
        RecyclerView recyclerVie = findViewById(R.id.car_recyclerview);
        recyclerVie.setLayoutManager(new LinearLayoutManager(mContext));
        ((DefaultItemAnimator) recyclerVie.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cart starts empty and uses this activity as its plus/minus listener, so taps inside
        // the cart also reach dealCar.
        carAdapter = new ShopCarAdapter(new ArrayList<>(), this);
        carAdapter.bindToRecyclerView(recyclerVie);
        shopCarView.setCarAdapter(carAdapter);

    }

    /**
     * Refills searchList with the merchants in localList whose title contains key,
     * case-sensitively; an empty key matches every merchant, and a null title would throw.
     */
    private void searchLocal(String key) {
        searchList.clear();
        for (Merchant mer : localList) {
            if (mer.title.contains(key)) {
                searchList.add(mer);
            }
        }
    }

    @Override
    public void onAddClick(View v, MallItem item) {
        dealCar(item);
    }

    @Override
    public void onSubClick(MallItem item) {
        dealCar(item);
    }


    /**
     * Rebuilds the badge count and total from scratch on every tap. A cart entry whose id matches
     * the tapped item is replaced by it, or marked for removal when its count is now 0; an item
     * not yet in the cart is appended only when its count is above 0. Example: cart A (price 2,
     * count 3) and B (price 5, count 1); raising B to 2 gives num 3+2=5 and total 6+10=16.
     */
    private void dealCar(MallItem item) {
        // Per-type count totals keyed by getType, built alongside num and the total.
        HashMap carclass = new HashMap<>();
        BigDecimal tatol = new BigDecimal(0.0);
        // While the sheet is expanded the goods list is redrawn, so its rows follow counts changed
        // from inside the cart.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mShopGoodsAdapter.notifyDataSetChanged();
        }
        List<MallItem> items = carAdapter.getData();
        boolean isNew = true;
        boolean isremove = false;
        int num = 0, pos = -1;
        for (int i = 0; i < items.size(); i++) {
            MallItem temp = items.get(i);
            if (temp.id == item.id) {
                isNew = false;
                if (item.getSelectCount() == 0) {
                    isremove = true;
                    // An entry marked for removal still passes through the sums below, but with
                    // count 0 it adds nothing.
                    temp = item;
                    pos = i;
                } else {
                    // Puts the tapped object at position i so the row rebinds with its new count.
                    carAdapter.setData(i, item);
                    temp = item;
                }
            }

            num += temp.getSelectCount();

            if (carclass.containsKey(temp.getType())) {
                carclass.put(temp.getType(), (Long) carclass.get(temp.getType()) + temp.getSelectCount());
            } else {
                carclass.put(temp.getType(), temp.getSelectCount());
            }
            tatol = tatol.add(temp.getPrice().multiply(BigDecimal.valueOf(temp.getSelectCount())));
        }
        // Removal waits until after the loop so indices stay valid during it; pos holds the last
        // matching position.
        if (isremove) {
            carAdapter.remove(pos);
        } else if (isNew && item.getSelectCount() > 0) {
            carAdapter.addData(item);
            if (carclass.containsKey(item.getType())) {
                carclass.put(item.getType(), (Long) carclass.get(item.getType()) + item.getSelectCount());
            } else {
                carclass.put(item.getType(), item.getSelectCount());
            }
            tatol = tatol.add(item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount())));
            num += item.getSelectCount();
        }

        shopCarView.showBadge(num);
        shopCarView.updateAmount(tatol);
    }

    /**
     * 清空购物车
     */
    public void clearCar(View v) {
        CommonDialog dialog = new CommonDialog.Builder(this).setMessage("是否清空购物车")
                .setRightTextView((dialog1, which) -> {
                    dialog1.dismiss();
                    clearCar();
                }).create();
        dialog.show();
    }


    /**
     * The local cart, the counts, the badge and the amount are reset only on server success; on
     * failure the cart shown stays as it is.
     */
    private void clearCar() {
        AgentRepository.getInstance().clearCart(this, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                    List<MallItem> list = carAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelectCount(0L);
                    }
                    carAdapter.setNewData(new ArrayList<>());
                    mShopGoodsAdapter.notifyDataSetChanged();
                    shopCarView.showBadge(0);
                    shopCarView.updateAmount(new BigDecimal(0.0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearCarNotNofity() {
        AgentRepository.getInstance().clearCart(this, new DataListener<Object>(false) {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

}
