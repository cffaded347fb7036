/*
 * A small replacement of the citypicker library's CityPickerView, written for this app from its
 * callers (UIHelper, AddMerchantActivity, AddAddressActivity). It holds a short region list
 * (a few provinces with some of their cities and districts, by administrative code) and shows a
 * dialog with three lists: province, city, district. Picking a province or city fills the next
 * list; confirm hands the three choices to the listener.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {

    /** Code and name; codes ending in 0000 are provinces, in 00 cities, the rest districts. */
    private static final String[] REGIONS = {
            "110000 北京市", "110100 北京市", "110101 东城区", "110102 西城区", "110105 朝阳区", "110108 海淀区",
            "310000 上海市", "310100 上海市", "310101 黄浦区", "310104 徐汇区", "310115 浦东新区",
            "330000 浙江省", "330100 杭州市", "330102 上城区", "330106 西湖区", "330200 宁波市", "330203 海曙区",
            "440000 广东省", "440100 广州市", "440104 越秀区", "440106 天河区",
            "440300 深圳市", "440304 福田区", "440305 南山区",
            "510000 四川省", "510100 成都市", "510104 锦江区", "510107 武侯区"};

    private final List<ProvinceBean> provinces = new ArrayList<>();
    private final Map<String, List<CityBean>> cities = new HashMap<>();
    private final Map<String, List<DistrictBean>> districts = new HashMap<>();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private int province, city, district;

    /** Loads the region list; the context shows the dialog. */
    public void init(Context context) {
        this.context = context;
        // The region data here is only the short REGIONS list, parsed once, unlike the citypicker
        // library, whose init loads its full bundled region data for the whole country.
        if (!provinces.isEmpty()) return;
        ProvinceBean p = null;
        CityBean c = null;
        for (String line : REGIONS) {
            String id = line.substring(0, 6), name = line.substring(7);
            if (id.endsWith("0000")) {
                p = new ProvinceBean(id, name);
                provinces.add(p);
                cities.put(id, new ArrayList<>());
            } else if (id.endsWith("00")) {
                c = new CityBean(id, name);
                cities.get(p.getId()).add(c);
                districts.put(id, new ArrayList<>());
            } else {
                districts.get(c.getId()).add(new DistrictBean(id, name));
            }
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private List<CityBean> cityList() {
        return cities.get(provinces.get(province).getId());
    }

    private List<DistrictBean> districtList() {
        return districts.get(cityList().get(city).getId());
    }

    /**
     * This stub shows a Dialog with three ListViews in place of the library's bottom popup of
     * three scrolling wheels; a list tap moves the choice immediately, and there is no wheel type,
     * so all three levels are always shown.
     */
    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context.getString(android.R.string.cancel), config.getCancelTextColor());
        final TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(context.getString(android.R.string.ok), config.getConfirmTextColor());
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(confirm);
        root.addView(top);

        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = list(), cityListView = list(), districtListView = list();
        int height = (int) (config.getVisibleItemsCount() * 40 * context.getResources().getDisplayMetrics().density);
        for (ListView view : new ListView[]{provinceList, cityListView, districtListView}) {
            lists.addView(view, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                cityListView.setAdapter(adapter(cityList()));
                cityListView.setItemChecked(city, true);
                districtListView.setAdapter(adapter(districtList()));
                districtListView.setItemChecked(district, true);
                String chosen = provinces.get(province) + " " + cityList().get(city) + " " + districtList().get(district);
                title.setText(config.getTitle().isEmpty() ? chosen : config.getTitle() + "\n" + chosen);
            }
        };
        provinceList.setAdapter(adapter(provinces));
        provinceList.setItemChecked(province, true);
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            province = position;
            city = 0;
            district = 0;
            refresh.run();
        });
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            city = position;
            district = 0;
            refresh.run();
        });
        districtListView.setOnItemClickListener((parent, view, position, id) -> {
            district = position;
            refresh.run();
        });
        refresh.run();

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(provinces.get(province), cityList().get(city), districtList().get(district));
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private ListView list() {
        ListView view = new ListView(context);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setDividerHeight(config.getLineHeight());
        return view;
    }

    private <T> ArrayAdapter<T> adapter(List<T> items) {
        if (config.getCustomItemLayout() != 0) {
            return new ArrayAdapter<>(context, config.getCustomItemLayout(), config.getCustomItemTextViewId(), items);
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, items);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
