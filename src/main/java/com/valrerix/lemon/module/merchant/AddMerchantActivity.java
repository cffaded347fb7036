/*
 * Shows a form that creates a merchant or, when a DeviceAll.Data arrives under TAG_DATA, edits an
 * existing one. initView preloads the city picker, fetches merchant types and, in edit mode,
 * prefills the fields and hides the area and detail inputs. The image comes from the take-photo
 * callbacks, the area from the city picker, the location from LocationActivity through
 * onActivityResult, and the type from a sheet dialog. The OK button runs preAddMerchant's checks
 * and then addMerchant. On success addMerchant sets result 101, flags DeviceManagerActivity for
 * refresh and finishes.
 */
package com.valrerix.lemon.module.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.manager.GlideManager;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.DeviceAll;
import com.valrerix.lemon.entity.merchant.MerchantType;
import com.valrerix.lemon.helper.ImageHelper;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.location.LocationActivity;
import com.valrerix.lemon.repository.MerchantRepository;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.File;
import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class AddMerchantActivity extends TakePhotoActivity {
    @BindView(R.id.et_add_merchant_name)
    EditText mEtAddMerchantName;
    @BindView(R.id.et_add_merchant_tel)
    EditText mEtAddMerchantTel;

    /**
     * Photo picked in this session; it stays null until takeSuccess, and edit mode skips the image
     * check, so it may still be null at submit.
     */
    private TImage imageItem;

    @BindView(R.id.iv_add_merchant_image)
    ImageView mVMerchantImage;

    @BindView(R.id.tv_add_merchant_province)
    TextView mTvAddMerchantProvince;
    @BindView(R.id.tv_add_merchant_city)
    TextView mTvAddMerchantCity;
    @BindView(R.id.tv_add_merchant_district)
    TextView mTvAddMerchantDistrict;
    @BindView(R.id.et_add_merchant_detail)
    EditText mEtAddMerchantDetail;
    @BindView(R.id.rl_add_merchant_area)
    RelativeLayout rl_add_merchant_area;
    @BindView(R.id.rl_add_merchant_lat)
    RelativeLayout rl_add_merchant_lat;
    @BindView(R.id.tv_add_merchant_lat_choose)
    TextView tv_add_merchant_lat_choose;
    @BindView(R.id.tv_add_merchant_type_choose)
    TextView tv_add_merchant_type_choose;
    @BindView(R.id.rl_shop_name)
    RelativeLayout rl_shop_name;

    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Set only by the city picker callback; create mode requires it.
     */
    private boolean isSelectedCity;
    public static final String TAG_DATA = "TAG_DATA";
    /**
     * Non-null means edit mode; it switches several checks and request fields and supplies the
     * sid.
     */
    private DeviceAll.Data data;
    private ImageHelper customHelper;
    /**
     * Selected merchant type id, filled from the edited merchant, from the first type loaded, or
     * from the type dialog; a value of 0 or less blocks submission.
     */
    private int chooseType;
    private PhoneNumberWatcher mPhoneNumberWatcher;

    /**
     * The lbs fields and coordinates come from LocationActivity or from the edited merchant; lng
     * and lat both at 0 count as no location chosen.
     */
    public String lbs_name = "";
    public String lbs_address = "";
    public double lng = 0d;
    public double lat = 0d;
    /**
     * Matches the LocationActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE = 291;
    /**
     * Stays null until the type request succeeds; showImageTypeDialog does nothing until then.
     */
    private List<MerchantType> merchantTypes;

    @Override
    public void initView(Bundle savedInstanceState) {
        initCityPicker();
        initMerchantType();
        mEtAddMerchantTel.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtAddMerchantTel, null, true));

        customHelper = new ImageHelper();
        // No extra means create mode.
        data = (DeviceAll.Data) getIntent().getSerializableExtra(TAG_DATA);
        if (data != null) {
            // In edit mode the region and detail address are hidden, and addMerchant sends null
            // for them.
            rl_add_merchant_area.setVisibility(View.GONE);
            mEtAddMerchantDetail.setVisibility(View.GONE);
            chooseType = data.shop_type;
            mTitleBar.setTitleMainText(getResources().getString(R.string.label_manage_shop));
            mEtAddMerchantName.setText(data.title);
            mEtAddMerchantTel.setText(data.phone);
            if (!TextUtils.isEmpty(data.provine)) mTvAddMerchantProvince.setText(data.provine);
            if (!TextUtils.isEmpty(data.city)) mTvAddMerchantCity.setText(data.city);
            if (!TextUtils.isEmpty(data.area)) mTvAddMerchantDistrict.setText(data.area);
            if (!TextUtils.isEmpty(data.addr)) {
                mEtAddMerchantDetail.setText(data.addr);

            }
            if (!TextUtils.isEmpty(data.lbs_addr)) {
                tv_add_merchant_lat_choose.setText(data.lbs_addr);
                lbs_address = data.lbs_addr;
            }
            lbs_name = data.lbs_name;
            // Both values are parsed if either is present, and a parse failure keeps whatever was
            // set before it; for example lat "30.5" with lng "x" gives lat 30.5 and lng 0.
            if (!TextUtils.isEmpty(data.lat) || !TextUtils.isEmpty(data.lng)) {
                try {
                    lat = Double.parseDouble(data.lat);
                    lng = Double.parseDouble(data.lng);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            try {
                // Any exception from the image load is ignored, so the form stays usable without a
                // picture.
                Glide.with(this).load(data.pictrue).into(mVMerchantImage);
            } catch (Exception e) {
            }

        }


    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_merchant;
    }


    @OnClick({R.id.iv_add_merchant_image, R.id.tv_add_merchant_ok, R.id.rl_add_merchant_area, R.id.rl_add_merchant_lat, R.id.rl_add_merchant_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_merchant_image:
                showImageSheetDialog();
                break;
            case R.id.tv_add_merchant_ok:
                preAddMerchant();
                break;
            case R.id.rl_add_merchant_area:
                mCityPickerView.showCityPicker();
                break;
            case R.id.rl_add_merchant_lat:
                // In edit mode the merchant's sid is passed to LocationActivity; the chosen place
                // comes back in onActivityResult under REQUEST_CODE.
                Bundle bundle = new Bundle();
                if (data != null) {
                    bundle.putString("sid", data.sid + "");
                }
                bundle.putBoolean("passAdd", true);
                Intent intent = new Intent(AddMerchantActivity.this, LocationActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_add_merchant_type:
                showImageTypeDialog();
                break;

        }
    }


    private void showImageSheetDialog() {
        final String[] items = {"相册", "相机"};
        getUiDelegate().showSheetDialog("选择图片", items, (dialog, view, which) -> {
            // The item index (0 for album, 1 for camera) goes to ImageHelper with the TakePhoto
            // instance; the outcome arrives in takeSuccess or takeFail.
            customHelper.onClick(getTakePhoto(), which);
        }).show();
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        getUiDelegate().toast(msg);
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        imageItem = result.getImage();
        // The compressed file is shown here, and addMerchant later sends this same path.
        GlideManager.loadImg(new File(imageItem.getCompressPath()), mVMerchantImage);
    }


    private void initCityPicker() {
        //预先加载仿iOS滚轮实现的全部数据
        mCityPickerView.init(this);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .confirTextColor("#333333")
                .cancelTextColor("#333333")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(2)
                .visibleItemsCount(7)
                .build();
        mCityPickerView.setConfig(cityConfig);
        //设置回调
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (province != null) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                    mTvAddMerchantProvince.setText(province.getName());
                }
                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                    mTvAddMerchantCity.setText(city.getName());
                }

                if (district != null) {
                    sb.append(district.getName() + " " + district.getId() + "\n");
                    mTvAddMerchantDistrict.setText(district.getName());
                }
                // Set even if all three beans are null; in create mode this is the only way to
                // pass the area check.
                isSelectedCity = true;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 提交前校验输入
     */
    private void preAddMerchant() {
        // Checks run in a fixed order: type, name, phone, then image, area and detail in create
        // mode only, then location. The first failure shows its message and stops.
        if (chooseType <= 0) {
            Toast.makeText(this, getResources().getString(R.string.toast_type_err), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mEtAddMerchantName.getText())) {
            mEtAddMerchantName.setError("名称不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtAddMerchantTel.getText())) {
            mEtAddMerchantTel.setError("手机号不能为空");
            return;
        }
        if ((imageItem == null || StringUtils.isEmpty(imageItem.getCompressPath())) && data == null) {
            getUiDelegate().toast("请选择图片");
            return;
        }
        if (data == null && !isSelectedCity) {
            getUiDelegate().toast("请选择地区");
            return;
        }

        if (data == null && StringUtils.isEmpty(mEtAddMerchantDetail.getText())) {
            mEtAddMerchantDetail.setError("详细地址不能为空");
            return;
        }
        // Only both coordinates at exactly 0 fail; for example lng 0.0 with lat 22.5 passes.
        if (lng == 0.0 && lat == 0.0) {
            Toast.makeText(this, getResources().getString(R.string.toast_location_err), Toast.LENGTH_SHORT).show();
            return;
        }
        addMerchant();
    }


    /**
     * 提交商户信息
     */
    private void addMerchant() {
        // sid 0 for a new merchant, otherwise the id of the merchant being edited.
        int sid = data != null ? data.sid : 0;
        String path = "";
        // If no new photo was taken, imageItem is null, the exception is caught and path stays
        // empty.
        try {
            path = imageItem.getCompressPath();
        } catch (Exception e) {
        }

        // Spaces are removed from the phone number before sending; region and detail are sent only
        // in create mode.
        MerchantRepository.getInstance().addMerchant(this, mEtAddMerchantName.getText().toString(),
                data == null ? mTvAddMerchantProvince.getText().toString() : null,
                data == null ? mTvAddMerchantCity.getText().toString() : null,
                data == null ? mTvAddMerchantDistrict.getText().toString() : null,
                data == null ? mEtAddMerchantDetail.getText().toString() : null,
                mEtAddMerchantTel.getText().toString().replace(" ", ""), path,
                lng, lat, lbs_name, lbs_address, sid,
                chooseType
                , new DataListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        getUiDelegate().toast(data);

                        // Result code 101 plus the static refresh flag tell the calling screens to
                        // reload before this one closes.
                        AddMerchantActivity.this.setResult(101);
                        DeviceManagerActivity.needRefresh = true;
                        finish();
                    }
                });

    }

    /**
     * In edit mode a type whose id matches shop_type shows its title and keeps chooseType.
     * Otherwise the first type becomes the default, so an unmatched id of 3 is replaced by the
     * first type's id. An empty list makes get(0) throw, which is caught and leaves chooseType
     * unchanged.
     */
    private void initMerchantType() {
        MerchantRepository.getInstance().getMerchantType(this, new DataListener<List<MerchantType>>() {
            @Override
            public void onSuccess(List<MerchantType> data) {
                merchantTypes = data;
                try {
                    if (AddMerchantActivity.this.data != null && AddMerchantActivity.this.data.shop_type > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (AddMerchantActivity.this.data.shop_type == data.get(i).id) {
                                tv_add_merchant_type_choose.setText(data.get(i).title);
                                return;
                            }
                        }
                    }
                    chooseType = data.get(0).id;
                    tv_add_merchant_type_choose.setText(data.get(0).title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showImageTypeDialog() {
        // Does nothing until types have loaded or when the list is empty.
        if (merchantTypes == null || merchantTypes.size() == 0) return;
        // Parallel arrays map the tapped index to both the shown title and the stored id.
        String[] items = new String[merchantTypes.size()];
        int[] itemsInt = new int[merchantTypes.size()];
        for (int i = 0; i < merchantTypes.size(); i++) {
            items[i] = merchantTypes.get(i).title;
            itemsInt[i] = merchantTypes.get(i).id;
        }
        getUiDelegate().showSheetDialog("选择类型", items, (dialog, view, which) -> {
            tv_add_merchant_type_choose.setText(items[which]);
            chooseType = itemsInt[which];
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the location request is applied. Missing extras give null strings
        // and 0 coordinates. The label shows the address only when the name is non-empty.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lbs_name = data.getStringExtra("lbs_name");
            lbs_address = data.getStringExtra("lbs_address");
            lng = data.getDoubleExtra("lng", 0d);
            lat = data.getDoubleExtra("lat", 0d);
            if (lbs_name != null && !StringUtils.isEmpty(lbs_name))
                tv_add_merchant_lat_choose.setText(lbs_address);
        }

    }
}
