/*
 * A small replacement of the citypicker library's item listener, written for this app from its
 * callers: onSelected on confirm with the chosen province, city and district; onCancel otherwise.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
