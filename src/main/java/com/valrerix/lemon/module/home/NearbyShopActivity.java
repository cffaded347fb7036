/*
 * Lists nearby merchants in pages and lets the user narrow the loaded shops by distance or open a
 * shop's spot in a map app. Each load sends the static location held by HomeActivity.myBdLocation
 * to UserRepository.getNearMerchant. The inner Adapter binds each ShopBean to a row, and
 * showDistanceList filters the last loaded page before handing it back through the framework's
 * request control. A tap on a row's location view goes to showMapSheetDialog, which goes to toMap.
 * The title-bar selector must be set up in setTitleBar before the popup can open.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.widget.CustomPopWindow;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.NumberUtil;
import com.valrerix.lemon.util.map.OpenMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic ShopBean type is the row type shared by the adapter, the loader and the distance
 * filter.
 */
public class NearbyShopActivity extends FastRefreshLoadActivity<NearMerchant.ShopBean> {
    private View mPopWindowView, mVDistance;
    private CustomPopWindow mCustomPopWindow;
    private TextView mTvDistance;
    /**
     * Replaced, not appended, on each non-empty page, so it holds only the most recently loaded
     * page; the distance filter reads only this list.
     */
    private List<NearMerchant.ShopBean> shopBeans;
    /**
     * Rebuilt from shopBeans on each distance choice.
     */
    private List<NearMerchant.ShopBean> selectedShopBeans;

    @Override
    public int getContentLayout() {
        return R.layout.activity_near;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The selector view sits on the right of the title bar, and mTvDistance later shows the
        // chosen label; both fields are used by showDistanceList, so this setup has to run before
        // any tap.
        mVDistance = LayoutInflater.from(this).inflate(R.layout.item_near_shop_title_right, null);
        mTvDistance = mVDistance.findViewById(R.id.tv_near_shop_title_right);
        titleBar.getLinearLayout(Gravity.RIGHT).addView(mVDistance);
        mVDistance.setOnClickListener(v -> showDistanceList());
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public BaseQuickAdapter<NearMerchant.ShopBean, BaseViewHolder> getAdapter() {
        // A new adapter is returned on each call, bound to the item_near_shop row layout.
        return new Adapter(R.layout.item_near_shop);
    }

    class Adapter extends BaseQuickAdapter<NearMerchant.ShopBean, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearMerchant.ShopBean item) {
            helper.setText(R.id.tv_item_near_shop_name, item.title);
            helper.setText(R.id.tv_item_near_shop_address, item.address);
            helper.setText(R.id.tv_item_near_shop_distance, NumberUtil.checkDistance(mContext,item.distance));
            helper.setText(R.id.tv_item_near_shop_borrow, item.can_use);
            // Returnable count is total minus can_use, e.g. total "10" and can_use "4" show "6".
            // If either is not a whole number, the exception is caught and this text is cleared.
            try {
                helper.setText(R.id.tv_item_near_shop_return, String.valueOf(Integer.parseInt(item.total) - Integer.parseInt(item.can_use)));
            } catch (Exception e) {
                helper.setText(R.id.tv_item_near_shop_return, "");
                e.printStackTrace();
            }
            GlideManager.loadRoundImg(item.pictrue, (ImageView) helper.getView(R.id.iv_item_near_shop_image));
            // Each row passes its own shop's lat and lng to the map chooser.
            helper.getView(R.id.tv_item_near_shop_location).setOnClickListener(view -> {
                showMapSheetDialog(item.lat, item.lng);
            });
        }
    }

    @Override
    public void loadData(int page) {
        // Without a location no request is sent at all. The zero-based page is sent as page + 1,
        // so the first load asks the server for page 1.
        if (HomeActivity.myBdLocation != null)
            UserRepository.getInstance().getNearMerchant(this, HomeActivity.myBdLocation.getLatitude() + "",HomeActivity.myBdLocation.getLongitude() + "",page+1, new DataListener<NearMerchant>() {
            @Override
            public void onSuccess(NearMerchant response) {
                Log.d("TAG_LOG", "getNearMerchant ==" + new Gson().toJson(response));
                // A null response or a null shop list falls to the error branch below; an empty
                // but present list is handled separately.
                if (response != null && response.getShop() != null) {
                    if (response.getShop().size() > 0) {
                        mStatusManager.showSuccessLayout();
                        Log.d("TAG_LOG", "loadData==" + page);
                        // This keeps the latest page for the distance filter.
                        shopBeans = response.getShop();

                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), response.getShop(), null);
                    } else if (page == 0) {
                        mStatusManager.showEmptyLayout();
                    } else {
                        // An empty later page keeps the shops shown and ends load-more.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), response.getShop(), null);
                    }
                } else {
                    // The error layout is shown only when the first page fails, so earlier rows
                    // stay visible on a failed later page, while the toast appears in both cases.
                    if (page == 0)
                        mStatusManager.showErrorLayout();
                    Toast.makeText(NearbyShopActivity.this, getResources().getString(R.string.toast_data_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
        else {
            // With no location the screen shows the empty layout and a toast, and nothing is
            // loaded.
            Toast.makeText(this, R.string.no_location_address, Toast.LENGTH_SHORT).show();
            mStatusManager.showEmptyLayout();
        }
    }

    /**
     * Builds the popup content once, on first open, and keeps it in mPopWindowView; later opens
     * reuse it and only build a new popup window around it.
     */
    private void showDistanceList() {
        if (mPopWindowView == null) {
            mPopWindowView = LayoutInflater.from(this).inflate(R.layout.pop_near_shop_distance, null);
            List<String> strings = new ArrayList<>();
            // Five labels are made, from 1 up to 5 followed by the km string; list position i
            // stands for i + 1 km.
            for (int i = 1; i < 6; i++) {
                strings.add(i + getString(R.string.km));
            }
            ListView distanceLv = mPopWindowView.findViewById(R.id.lv_near_shop_distance);
            distanceLv.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return strings.size();
                }

                @Override
                public Object getItem(int i) {
                    return strings.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    View mView = LayoutInflater.from(NearbyShopActivity.this).inflate(R.layout.item_near_shop_distance_list, null);
                    TextView tvHead = mView.findViewById(R.id.tv_near_shop_item);
                    tvHead.setText(strings.get(i));
                    return mView;
                }
            });
            distanceLv.setOnItemClickListener((adapterView, view, i, l) -> {
                // The chosen label replaces the selector text even when no shops are loaded.
                mTvDistance.setText(strings.get(i));
                if (shopBeans != null && shopBeans.size() > 0) {
                    selectedShopBeans = new ArrayList<>();
                    for (int j = 0; j < shopBeans.size(); j++) {
                        // Position i keeps shops with distance at most 1000 * (i + 1); picking the
                        // third row, "3" plus km, keeps shops whose distance is 3000 or less.
                        if(shopBeans.get(j).distance<=1000*(i+1))
                            selectedShopBeans.add(shopBeans.get(j));
                    }
                    if (selectedShopBeans.size() >= 0) {
                        // The filtered list goes through the same request-control call as a loaded
                        // page.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), selectedShopBeans, null);
                    } else {
                        mStatusManager.showEmptyLayout();
                    }
                }

                // Dismisses the popup created on the latest open, since mCustomPopWindow is
                // reassigned each time.
                mCustomPopWindow.dissmiss();
            });
        }

        // A new popup is created on each open, shown below the selector with a vertical offset of
        // 20, and stored so that the item click can close it.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).
                setView(mPopWindowView).
                enableBackgroundDark(true).//弹出popWindow时，背景是否变暗
                setBgDarkAlpha(0.7f).//控制亮度
                setOnDissmissListener(() -> Log.e("TAG", "onDismiss")).
                create().
                showAsDropDown(mVDistance, 0, 20);
    }

    /**
     * The order of this array must match the cases in toMap: position 0, 1 and 2 pick the first,
     * second and third app.
     */
    private void showMapSheetDialog(double lat, double lng) {
        String[] maps = {getString(R.string.baidu_map), getString(R.string.gaode_map), getString(R.string.qq_map)};
        getUiDelegate().showSheetDialog(getString(R.string.choose_map), maps, (dialog, itemView, position) -> {
            toMap(position, lat, lng);
        }).show();
    }

    private void toMap(int position, double lat, double lng) {
        // A position other than 0, 1 or 2 opens nothing.
        switch (position) {
            case 0: //百度地图
                OpenMapUtil.openBaidu(NearbyShopActivity.this, getString(R.string.shop_location), lat,  lng);
                break;
            case 1: //高德地图
                OpenMapUtil.openGaode(NearbyShopActivity.this, getString(R.string.shop_location), lat, lng);
                break;
            case 2://腾讯地图
                OpenMapUtil.openTencent(NearbyShopActivity.this, getString(R.string.shop_location), lat, lng);
                break;
        }
    }
}
