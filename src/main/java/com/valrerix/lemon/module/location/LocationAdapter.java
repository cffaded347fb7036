/*
 * Feeds a ListView with places. Each row is inflated once, then reused, and shows a place's name
 * and address. A check mark appears only on the row whose position equals the selected index. The
 * list is held by reference rather than copied, so a caller that changes it must notify the
 * adapter.
 */
package com.valrerix.lemon.module.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valrerix.lemon.R;

import java.util.List;

/**
 * The places around the map centre: name and address on each row, a tick on the selected one.
 */
public class LocationAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PoiInfo> mDatas;
    /**
     * Starts at 0, the first row. The setter does no range check, but getSelectItem does.
     */
    private int mSelectIndex = 0;

    public LocationAdapter(Context context, List<PoiInfo> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setSelectItemIndex(int index) {
        // Only stores the index, and the tick moves when rows are next bound, for example after
        // notifyDataSetChanged.
        mSelectIndex = index;
    }

    /** The selected place, or null while the list is empty. */
    public PoiInfo getSelectItem() {
        // An index outside 0..size-1 gives null instead of an exception, for example 0 on an empty
        // list or 5 on a list of 3.
        if (mSelectIndex < 0 || mSelectIndex >= mDatas.size()) {
            return null;
        }
        return mDatas.get(mSelectIndex);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location_poi, parent, false);
        }
        PoiInfo info = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_location_poi_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.tv_location_poi_address)).setText(info.address);
        // INVISIBLE rather than GONE keeps the tick's space on every row, so the text does not
        // shift when the selection moves.
        convertView.findViewById(R.id.tv_location_poi_check).setVisibility(position == mSelectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
