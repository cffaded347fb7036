/*
 * onCreateView wires the panel. It loads the saved history, starts location updates that keep
 * mMyLatLng current, and prepares a POI search whose callback is onPoiResult. search needs a
 * non-empty keyword and a known position, and it stores the keyword in mSearching so that
 * onPoiResult adds it to the history only after a place is found. Closing always goes through
 * hide, and the dialog is dismissed only in onHideAnimationEnd. The history is a JSON array of
 * strings in private shared preferences.
 */
package com.valrerix.lemon.module.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valrerix.lemon.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search over the location screen: a typed place (or one from the search history) is
 * looked up around the user's position, and the first place found goes to the listener as a
 * LatLng. The panel opens and closes with a circular reveal; the history keeps the last
 * searches, each with a delete button.
 */
public class SearchFragment extends DialogFragment implements IOnItemClickListener, CircularRevealAnim.AnimListener {

    private static final String SP_HISTORY = "location_search_history";
    private static final String KEY_HISTORY = "history";
    /**
     * Cap on stored searches; addHistory drops the oldest entries beyond it.
     */
    private static final int HISTORY_MAX = 10;
    /** Search radius around the user, in metres. */
    private static final int SEARCH_RADIUS = 50000;

    private IOnSearchClickListener mListener;
    private EditText mEtKeyword;
    private View mSearchButton;
    private View mContent;
    private final List<String> mHistory = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    private CircularRevealAnim mRevealAnim;
    private LocationClient mLocClient;
    private LatLng mMyLatLng;
    private PoiSearch mPoiSearch;
    /**
     * Keyword of the latest search, kept for onPoiResult because the result object is not read for
     * it.
     */
    private String mSearching;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        mContent = view.findViewById(R.id.ll_search_content);
        mEtKeyword = view.findViewById(R.id.et_search_keyword);
        mSearchButton = view.findViewById(R.id.tv_search_go);
        // Trimming makes input of only spaces count as empty, which search then ignores.
        mSearchButton.setOnClickListener(v -> search(mEtKeyword.getText().toString().trim()));
        view.findViewById(R.id.tv_search_back).setOnClickListener(v -> hide());
        // A tap on the root that no child handles also closes the panel.
        view.setOnClickListener(v -> hide());

        // The history must be loaded before the adapter is attached, since the adapter reads
        // mHistory directly.
        loadHistory();
        mHistoryAdapter = new HistoryAdapter();
        ListView history = view.findViewById(R.id.lv_search_history);
        history.setAdapter(mHistoryAdapter);

        mRevealAnim = new CircularRevealAnim();
        mRevealAnim.setAnimListener(this);
        // The content stays hidden until the reveal plays. Posting defers the show until after the
        // views are laid out and have their sizes.
        mContent.setVisibility(View.INVISIBLE);
        mContent.post(() -> mRevealAnim.show(mSearchButton, mContent));

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this::onPoiResult);
        // Location only starts here, so a search made at once may still find mMyLatLng null and
        // get the no-location toast.
        startLocation();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full screen with a transparent background, so only the panel content and its
            // animation are seen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back closes through hide, so the panel animates out instead of the dialog vanishing.
        // Only key-up runs hide, once per press.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                hide();
                return true;
            }
            // Consuming the Back key-down as well stops the dialog's default cancel. Other keys
            // pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    @Override
    public void onDestroyView() {
        // Both the location client and the search were created in onCreateView. Stopping them here
        // ends periodic fixes and frees the search with the view.
        mLocClient.stop();
        mPoiSearch.destroy();
        super.onDestroyView();
    }

    /** The user's position, for the search around it. */
    private void startLocation() {
        mLocClient = new LocationClient(getContext());
        // Each fix replaces mMyLatLng, and nothing clears it, so the last known position is always
        // used.
        mLocClient.registerLocationListener(location -> mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude()));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // With a scan span of 5000 ms a new fix arrives about every 5 seconds while the panel is
        // open.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (mMyLatLng == null) {
            Toast.makeText(getContext(), R.string.no_location_address, Toast.LENGTH_SHORT).show();
            return;
        }
        mSearching = keyword;
        // The answer comes back later in onPoiResult, not from this call.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(mMyLatLng).radius(SEARCH_RADIUS));
    }

    private void onPoiResult(PoiResult result) {
        // A result arriving after the fragment has left its activity is dropped, because the toast
        // and hide need it attached.
        if (!isAdded()) {
            return;
        }
        // A null result, an error or an empty place list all count as no result. The toast shows,
        // the panel stays open and the keyword is not saved.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
            Toast.makeText(getContext(), R.string.search_no_result, Toast.LENGTH_SHORT).show();
            return;
        }
        addHistory(mSearching);
        if (mListener != null) {
            // Only the first place's location goes out, and the listener runs before the hide
            // animation starts.
            mListener.OnSearchClick(result.getAllPoi().get(0).location);
        }
        hide();
    }

    private void hide() {
        mRevealAnim.hide(mSearchButton, mContent);
    }

    @Override
    public void onShowAnimationEnd() {
    }

    @Override
    public void onHideAnimationEnd() {
        mEtKeyword.setText("");
        // Allowing state loss avoids an exception when the animation ends after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(String address) {
        // Filling the field shows the chosen entry, and the search then runs as a typed one would.
        mEtKeyword.setText(address);
        search(address);
    }

    @Override
    public void onItemDeleteClick(String address) {
        // remove(Object) drops the first equal string. addHistory keeps entries unique, so that is
        // the only one.
        mHistory.remove(address);
        saveHistory();
        mHistoryAdapter.notifyDataSetChanged();
    }

    private SharedPreferences history() {
        return getContext().getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
    }

    private void loadHistory() {
        mHistory.clear();
        try {
            // A missing key reads as an empty array. On a parse failure the error is logged and
            // the list keeps only what was read before it, which is empty when the whole value
            // does not parse.
            JSONArray array = new JSONArray(history().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                mHistory.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The newest search first, each one once, at most HISTORY_MAX. */
    private void addHistory(String keyword) {
        // Removing before inserting keeps each keyword once. For example, [a, b, c] plus a search
        // for c gives [c, a, b], and an eleventh distinct keyword pushes the last, oldest entry
        // out.
        mHistory.remove(keyword);
        mHistory.add(0, keyword);
        while (mHistory.size() > HISTORY_MAX) {
            mHistory.remove(mHistory.size() - 1);
        }
        saveHistory();
        mHistoryAdapter.notifyDataSetChanged();
    }

    private void saveHistory() {
        // Written in list order, newest first, in the same JSON form that loadHistory reads back.
        history().edit().putString(KEY_HISTORY, new JSONArray(mHistory).toString()).apply();
    }

    /**
     * The adapter shares mHistory with the fragment, so edits show only after
     * notifyDataSetChanged.
     */
    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHistory.size();
        }

        @Override
        public String getItem(int position) {
            return mHistory.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search_history, parent, false);
            }
            final String address = getItem(position);
            TextView text = convertView.findViewById(R.id.tv_search_history_text);
            text.setText(address);
            // Listeners are set again on every bind, because a recycled row would otherwise act on
            // the address it showed before.
            text.setOnClickListener(v -> onItemClick(address));
            convertView.findViewById(R.id.tv_search_history_delete).setOnClickListener(v -> onItemDeleteClick(address));
            return convertView;
        }
    }
}
