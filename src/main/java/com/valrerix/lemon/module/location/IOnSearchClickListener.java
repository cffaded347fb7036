/*
 * Callback that passes a searched map coordinate back to its host.
 */
package com.valrerix.lemon.module.location;

import com.baidu.mapapi.model.LatLng;

public interface IOnSearchClickListener {

    void OnSearchClick(LatLng latLng);

}
