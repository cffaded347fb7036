/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. The device location
 * client feeds fixes into the map, and the first fix centres the map. Each centring step asks the
 * GeoCoder to reverse-geocode the map position, and onGetReverseGeoCodeResult rebuilds the list
 * with the plain address first, followed by nearby POIs, and selects entry 0. Dragging the map,
 * the search fragment and the back-to-origin button all feed that same path, while a list click
 * only moves the map. The confirm button either returns the chosen place directly or saves it
 * through AgentRepository first.
 */
package com.valrerix.lemon.module.location;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位
 */
public class LocationActivity extends FastTitleActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, View.OnClickListener, IOnSearchClickListener {

    private static final int REQUEST_CODE = 291;
    protected MapView bmapView;
    private ListView lv_location_position;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private MyLocationListener myLocationListener = new MyLocationListener();
    private GeoCoder mSearch;

    /**
     * Backing list shared with locatorAdapter; it is cleared and refilled in place on each
     * reverse-geocode result, so the adapter keeps seeing the same instance.
     */
    private List<PoiInfo> datas;

    private LocationAdapter locatorAdapter;

    /**
     * Starts as the initial map target and is replaced by each device fix; the back-to-origin
     * button recentres on it.
     */
    private LatLng mLoactionLatLng;

    /**
     * Screen point of the map centre, captured once in initUI and converted back to a LatLng by
     * searchPoi after the map has moved.
     */
    private Point mCenterPoint = null;

    /**
     * 选中地址的名称
     */
    private String mLocationValue;


    /**
     * 是否第一次定位
     */
    private boolean isFirstLoc = true;

    /**
     * 地图是否被触摸
     */
    private boolean isTouch = true;
    private ImageView img_location_back_origin;
    private SearchFragment searchFragment;
    private String sid;
    /**
     * True when the caller only wants the selection returned; false means it is saved on the
     * server for sid first.
     */
    private boolean passAdd = false;

    private void initUI() {

        lv_location_position = findViewById(R.id.lv_location_position);
        img_location_back_origin = findViewById(R.id.img_location_back_origin);

        bmapView = findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setPadding(10, 0, 0, 10);
        bmapView.showZoomControls(false);

        // Starting zoom level 15, set before any location fix arrives.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setOnMapTouchListener(touchListener);
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng = mBaiduMap.getMapStatus().target;

        // 注册监听函数
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        //定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener);

        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 5000 ms; each one updates the location marker and mLoactionLatLng,
        // but only the first recentres the map.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        //开启定位
        mLocClient.start();
        //开启允许自己的位置可以显示在地图上
        mBaiduMap.setMyLocationEnabled(true);

        // 地址列表初始化
        datas = new ArrayList<>();
        locatorAdapter = new LocationAdapter(this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(this);
        img_location_back_origin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_location_back_origin: // 回到定位点
                if (mLoactionLatLng == null) {
                    return;
                }
                img_location_back_origin.setImageResource(R.drawable.back_origin_select);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
                mBaiduMap.animateMapStatus(update);
                // Requested here directly, since onMapStatusChangeFinish only reverse-geocodes
                // when isTouch is set, and a list click clears it.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
                break;
        }

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // bmapView is nulled in onDestroy, so fixes arriving after teardown are dropped here.
            if (location == null || bmapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();

            LatLng ll = new LatLng(latitude, longitude);
            mLoactionLatLng = new LatLng(latitude, longitude);
            // Only the first fix moves the map and loads the place list, so the later fixes every
            // 5 seconds do not pull the map away from where the user dragged it.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(update);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Extras are read before initUI; sid is only used when passAdd is false.
        sid = getIntent().getStringExtra("sid");
        passAdd = getIntent().getBooleanExtra("passAdd", false);
        initUI();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_location_right, null);
        titleBar.getLinearLayout(Gravity.RIGHT).addView(view);
        // The search fragment is built once, with this activity as its listener, and shown again
        // on later taps; a picked coordinate comes back in OnSearchClick.
        view.findViewById(R.id.iv_location_search).setOnClickListener(v -> {
            if (searchFragment == null) {
                searchFragment = SearchFragment.newInstance();
                searchFragment.setOnSearchClickListener(this);
            }
            searchFragment.show(getSupportFragmentManager(), "searchFragment");
        });
        view.findViewById(R.id.tv_location_ok).setOnClickListener(v -> {
            // Confirms whichever list entry the adapter has selected, which is entry 0 right after
            // each reverse-geocode result.
            PoiInfo poiInfo = locatorAdapter.getSelectItem();
            setAddress(poiInfo);

        });
    }

    private void setAddress(PoiInfo poiInfo) {
        // The direct return carries name, address and both coordinates; the saving branch returns
        // only name and address, after the repository reports success.
        if (passAdd) {
            Intent intent = new Intent();
            intent.putExtra("lbs_name", poiInfo.name);
            intent.putExtra("lbs_address", poiInfo.address);
            intent.putExtra("lng", poiInfo.location.longitude);
            intent.putExtra("lat", poiInfo.location.latitude);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Coordinates are sent as strings; the result is set and the activity closed only from
            // onSuccess.
            AgentRepository.getInstance().addAddress(LocationActivity.this, sid, "" + poiInfo.location.longitude, "" + poiInfo.location.latitude, poiInfo.name, poiInfo.address, new DataListener<String>() {
                @Override
                public void onSuccess(String data) {
                    getUiDelegate().toast(data);
                    Intent intent = new Intent();
                    intent.putExtra("lbs_name", poiInfo.name);
                    intent.putExtra("lbs_address", poiInfo.address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void OnSearchClick(LatLng latLng) {
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
        // Selection resets to entry 0, matching the list that the reverse geocode below will
        // build.
        locatorAdapter.setSelectItemIndex(0);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(update);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Created with the activity and registered in initUI; any touch re-enables isTouch, and
     * lifting the finger reverse-geocodes the current centre.
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            isTouch = true;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                searchPoi();
                img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
            }

        }
    };

    /**
     * 反地址解析
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return;
        }
        // Converts the fixed centre point through the current projection, giving the coordinate
        // now under the centre of the map.
        LatLng centerCoordinate = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(centerCoordinate));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        mLocClient.stop();
        // Detaches the listener after stopping fixes, then releases the geocoder, the location
        // layer and the map view in turn.
        mLocClient.unRegisterLocationListener(myLocationListener);
        mSearch.destroy();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared so the map move below does not trigger a reverse geocode in
        // onMapStatusChangeFinish, which would replace the list the user just picked from.
        isTouch = false;
        locatorAdapter.setSelectItemIndex(position);
        locatorAdapter.notifyDataSetChanged();
        // Removes overlays from the map before recentring.
        mBaiduMap.clear();
        PoiInfo item = (PoiInfo) locatorAdapter.getItem(position);
        LatLng latlng = item.location;
        mLocationValue = item.name;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(update);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //抱歉，未能找到结果
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // A failed or empty result leaves the current list unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // Synthetic entry for the address itself, using the address as its name too; for example,
        // address "A" with POIs P1 and P2 gives [A, P1, P2] with A selected.
        PoiInfo info = new PoiInfo();
        info.address = result.getAddress();
        info.location = result.getLocation();
        info.name = result.getAddress();
        mLocationValue = result.getAddress();
        datas.clear();
        // Added only for a non-empty address, so with an empty one the first POI becomes entry 0.
        if (!TextUtils.isEmpty(mLocationValue)) {
            datas.add(info);
        }
        if (result.getPoiList() != null && result.getPoiList().size() > 0) {
            datas.addAll(result.getPoiList());
        }
        // Scrolls back to the top and selects entry 0 of the new list.
        lv_location_position.setSelection(0);
        locatorAdapter.setSelectItemIndex(0);
        locatorAdapter.notifyDataSetChanged();

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        LoggerManager.e("百度地图", "onMapStatusChangeStart(MapStatus status)");
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        LoggerManager.e("百度地图", "onMapStatusChangeStart(MapStatus status, int i)");
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        LoggerManager.e("百度地图", "onMapStatusChange(MapStatus status)");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        LoggerManager.e("百度地图", "onMapStatusChangeFinish(MapStatus status)");
        // Only a move made while isTouch is set loads a new list; a move after a list click
        // (isTouch false) just redraws the current one.
        if (isTouch) {
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
            lv_location_position.setSelection(0);
            locatorAdapter.setSelectItemIndex(0);
        }
        // Redrawn in every case so the selection highlight matches the adapter state.
        locatorAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_location;
    }

}
