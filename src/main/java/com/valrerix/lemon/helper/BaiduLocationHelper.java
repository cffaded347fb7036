/*
 * Drives a Baidu map screen: it centers the map on one location fix, shows nearby shops as
 * markers, highlights the tapped marker and offers sheets to open the shop in a map app. A single
 * process-wide instance holds the activity, map and location client; startClient asks for fine
 * location permission and starts the client, and the first fix centers the map and stops it again.
 * Camera moves report the new center through OnMapChange, and each showMarkers call replaces every
 * overlay.
 */
package com.valrerix.lemon.helper;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;

import com.aries.library.fast.basis.BasisActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.util.map.OpenMapUtil;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class BaiduLocationHelper {
    /**
     * Static singleton; it keeps the first activity and map until destroy clears it.
     */
    private static BaiduLocationHelper helper;
    private LocationClient mLocClient;
    private BasisActivity mContext;
    private onGetLoc mListener;
    private OnMapChange mOnMapChange;
    private BDLocation mBdLocation;
    private BaiduMap mBaiduMap;
    private List<OverlayOptions> markerOptionsList = new ArrayList<>();
    /**
     * markerOff is drawn for unselected shops, markerOn for the tapped one.
     */
    private BitmapDescriptor markerOff, markerOn;
    /**
     * The marker currently drawn with markerOn, reset to markerOff on the next tap, map click or
     * camera stop.
     */
    private Marker oldMarker;
    /**
     * Map center after the last camera movement; both stay 0 until the first one finishes.
     */
    private double centerLat = 0, centerLng = 0;
    private NearMerchant.ShopBean mShopBean = null;
    /**
     * Bundle key under which each marker stores its ShopBean.
     */
    private String MerchantInfo = "MerchantInfo";

    private BaiduLocationHelper(BasisActivity context, MapView mapview) {
        mContext = context;
        mBaiduMap = mapview.getMap();
        init(mapview);
    }

    /**
     * Arguments are used only on the first call; later calls return the same helper even for
     * another activity or MapView, until destroy resets it.
     */
    public static BaiduLocationHelper getInstance(BasisActivity context, MapView mapView) {
        if (helper == null) {
            helper = new BaiduLocationHelper(context, mapView);
        }
        return helper;
    }

    /**
     * Sets up map UI and listeners before creating the location client; the client is not started
     * here, only by startClient.
     */
    private void init(MapView mapview) {
        mBaiduMap = mapview.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        mapview.showScaleControl(false);// 比例尺
        mapview.showZoomControls(false);// 缩放
        markerOff = BitmapDescriptorFactory.fromResource(R.drawable.location_default);
        markerOn = BitmapDescriptorFactory.fromResource(R.drawable.location_on);
        initMap();
        initLocation();
    }

    private void initLocation() {
        // Handles one fix: the caller's listener sees it first, then the my-location icon is
        // placed, the camera animates to zoom 16.5 on it, and the client is stopped, so the 1000
        // ms scan span yields one fix per start.
        BDLocationListener myListener = bdLocation -> {
            if (mListener != null)
                mListener.handleLocData(bdLocation);

            MyLocationData locData = new MyLocationData.Builder()
                    .direction(bdLocation.getDirection())// 方向
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())// 纬度
                    .longitude(bdLocation.getLongitude()).build();// 经度
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.you);
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmap));
            mBaiduMap.setMyLocationData(locData);

            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude()), 16.5f);
            mBaiduMap.animateMapStatus(msu);
            // Stored for getBdLocation, which returns null before the first fix.
            this.mBdLocation = bdLocation;
            stopClient();
        };
        // Built on the application context, so the client is not given the activity itself.
        mLocClient = new LocationClient(mContext.getApplicationContext());// 声明LocationClient类
        mLocClient.registerLocationListener(myListener);// 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setLocationNotify(true);// 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述 默认不需要
        option.setIsNeedLocationPoiList(true);// 可选，设置是否需要设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);// 可选，设置是否需要过滤GPS仿真结果，默认需要
        mLocClient.setLocOption(option);
    }


    private void initMap() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs when a pan or zoom settles: drops the highlight, records the new center and
            // reports it as (lng, lat), longitude first.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (oldMarker != null)
                    oldMarker.setIcon(markerOff);

                LatLng mapTarget = mapStatus.target;
                centerLat = mapTarget.latitude;
                centerLng = mapTarget.longitude;
                if (null != mOnMapChange) {
                    mOnMapChange.onMapChange(centerLng, centerLat);
                }
            }
        });
        mBaiduMap.setOnMarkerClickListener(marker -> {
            if (oldMarker != null) {
                oldMarker.setIcon(markerOff);
            }
            // Reads back the ShopBean that showMarkers stored under the MerchantInfo key.
            NearMerchant.ShopBean data = (NearMerchant.ShopBean) marker.getExtraInfo().get(MerchantInfo);
            Log.e("fuck", "" + data);
            marker.setIcon(markerOn);
            showShopInfoDialog(data);

            // Remembered so the next tap, map click or camera stop can switch this marker back to
            // markerOff.
            mShopBean = data;
            oldMarker = marker;
            return false;
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Only the icon is reset; oldMarker keeps pointing at the same marker.
                if (oldMarker != null) {
                    oldMarker.setIcon(markerOff);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    public BDLocation getBdLocation() {
        return mBdLocation;
    }

    /**
     * 开始定位
     */
    public void startClient() {
        // The client starts only in onGuarantee, when fine location is granted; denial or closing
        // the prompt leaves it stopped and no fix arrives.
        HiPermission.create(mContext)
                .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        mLocClient.start();
                    }
                });
    }

    /**
     * 停止定位
     */
    public void stopClient() {
        // Checks null and isStarted, so repeated calls, such as after the listener has already
        // stopped the client, do nothing.
        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.stop();
    }

    /**
     * Clears the whole map and the selection before adding one marker per shop, so each call
     * replaces the previous set; an empty list just leaves the map cleared. Overlays are added in
     * one batch.
     */
    public void showMarkers(List<NearMerchant.ShopBean> list) {
        mBaiduMap.clear();
        markerOptionsList.clear();
        oldMarker = null;

        for (int i = 0; i < list.size(); i++) {
            NearMerchant.ShopBean shop = list.get(i);
            Bundle extraInfo = new Bundle();
            // The shop goes into the marker's Bundle, which is why ShopBean must be Serializable.
            extraInfo.putSerializable(MerchantInfo, shop);

            LatLng latLng = new LatLng(shop.lat, shop.lng);
            OverlayOptions marker = new MarkerOptions().position(latLng)
                    .extraInfo(extraInfo).icon(markerOff);
            markerOptionsList.add(marker);
        }
        mBaiduMap.addOverlays(markerOptionsList);
    }

    /**
     * 定位到店铺信息展示dialog
     * {@link com.valrerix.lemon.entity.nearby.NearMerchant.ShopBean}
     */
    private void showShopInfoDialog(NearMerchant.ShopBean bean) {
        try {
            // The third line shows available and returnable counts; returnable is total minus
            // can_use, e.g. total "8" and can_use "3" give 5.
            String[] items = new String[]{
                    mContext.getResources().getString(R.string.baidu_go_to) + bean.title,
                    bean.address,
                    mContext.getResources().getString(R.string.baidu_borrow) + bean.can_use + mContext.getResources().getString(R.string.baidu_pcs_return) + (Integer.parseInt(bean.total) - Integer.parseInt(bean.can_use)) + "台"
            };
            // Only the first item, the go-to line, acts; tapping the address or counts does
            // nothing.
            mContext.getUiDelegate().showSheetDialog(items, (dialog, itemView, which) -> {
                if (which == 0) {
                    showMapSheetDialog(bean.lat, bean.lng);
                }
            }).show();
        } catch (NumberFormatException e) {
            // If total or can_use is not an integer, no sheet is shown and only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * 选择第三方地图打开店铺位置
     */
    private void showMapSheetDialog(double lat, double lng) {
        String[] items = new String[]{
                mContext.getString(com.valrerix.lemon.R.string.baidu_map),
                mContext.getString(com.valrerix.lemon.R.string.gd_map),
                mContext.getString(com.valrerix.lemon.R.string.qq_map)};
        // Positions follow the items array: 0 opens Baidu, 1 Gaode, 2 Tencent maps, all with the
        // same label and the shop's coordinates.
        mContext.getUiDelegate().showSheetDialog(mContext.getString(R.string.choose_map), items, (adapter, itemView, position) -> {
            switch (position) {
                case 0:
                    OpenMapUtil.openBaidu(mContext, mContext.getString(R.string.shop_location), lat, lng);
                    break;
                case 1:
                    OpenMapUtil.openGaode(mContext, mContext.getString(R.string.shop_location), lat, lng);
                    break;
                case 2:
                    OpenMapUtil.openTencent(mContext, mContext.getString(R.string.shop_location), lat, lng);
                    break;
            }
        }).show();
    }

    /**
     * The listener is called on each fix before the map is updated.
     */
    public void setListener(onGetLoc listener) {
        mListener = listener;
    }

    public void setOnMapChange(OnMapChange mOnMapChange) {
        this.mOnMapChange = mOnMapChange;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public interface onGetLoc {
        void handleLocData(BDLocation bdLocation);
    }

    /**
     * Parameters arrive longitude first, matching the call in onMapStatusChangeFinish.
     */
    public interface OnMapChange {
        void onMapChange(double lng, double lat);
    }

    public BaiduMap getBaiduMap(){
        return mBaiduMap;
    }

    /**
     * Clears only the static reference, so the next getInstance builds a fresh helper for a new
     * activity and map.
     */
    public void destroy(){
        helper = null;
    }
}
