/*
 * Lets the user pick the app language from three rows (system default, Chinese, English) and
 * applies the choice when the title-bar Save text is tapped. The adapter builds the rows, marks
 * the row that matches the stored language and tracks the tapped row in selectedIndex. onClick
 * reads that index, sets the locale on the current resources configuration, stores the raw value
 * through LanguageConfig and returns RESULT_OK to the activity that called start().
 */
package com.valrerix.lemon.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.Language;
import com.valrerix.lemon.util.LanguageConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseLanguageActivity extends FastTitleActivity implements View.OnClickListener {
    /**
     * Request code that HomeActivity.onActivityResult compares against to recognise this screen's
     * result.
     */
    public static final int REQUEST_CODE_LANGUAGE = 1;

    private RecyclerView mRecyclerView;
    private ChooseLanguageAdapter mAdapter;


    /**
     * Takes an Activity because startActivityForResult is needed; the RESULT_OK set in onClick is
     * delivered to that activity's onActivityResult.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ChooseLanguageActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_LANGUAGE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_language;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter reads the stored language in its constructor, so the saved choice is already
        // marked when the screen opens.
        mAdapter = new ChooseLanguageAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setRightText(R.string.save);
        mTitleBarView.setRightTextColor(Color.WHITE);
        // The Save text routes to this activity's onClick, which commits whatever row is selected
        // at that moment.
        mTitleBarView.setOnRightTextClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is either the row matched to the stored language or the last tapped row,
        // so it is always 0, 1 or 2 for the three rows built in the adapter.
        String value = mAdapter.getItem(mAdapter.selectedIndex).value;
        Configuration config = getResources().getConfiguration();
        Log.d("TAG", "onClick: value  " + value);

        // The system row carries no language code, so its locale comes from
        // LanguageConfig.getDefaultLocale() rather than from the value.
        if (value.equals("")) {
            Locale locale = LanguageConfig.getDefaultLocale();
            Log.d("TAG", "onClick: " + locale.getLanguage() + " country = " + locale.getCountry());
            config.setLocale(locale);
        } else if (value.equals("zh")) {
            // "zh" maps to Locale.CHINA, which includes a country; any other value becomes a
            // language-only locale, e.g. "en" gives new Locale("en") with an empty country.
            config.setLocale(Locale.CHINA);
        } else {
            config.setLocale(new Locale(value));
        }

        // The raw value is stored, not the Locale, because HomeActivity.onCreate and this adapter
        // both read it back and map it again.
        LanguageConfig.setUserLanguage(this, value);
        // This changes only the current Resources; HomeActivity restarts itself on RESULT_OK so
        // its views are rebuilt with the new strings.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setResult(RESULT_OK);
        finish();
    }


    static class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.ViewHolder> {
        private List<Language> mLanguages = new ArrayList<>();
        /**
         * Stays 0 (the system row) when the stored value matches no row. The outer activity reads
         * it directly.
         */
        private int selectedIndex = 0;

        public ChooseLanguageAdapter(Context context) {
            // Row order fixes the indexes: 0 is system, 1 is "zh", 2 is "en"; selectedIndex and
            // getItem depend on this order.
            mLanguages.add(new Language(context.getString(R.string.lng_system), "", false));
            mLanguages.add(new Language(context.getString(R.string.lng_zh), "zh", false));
            mLanguages.add(new Language(context.getString(R.string.lng_en), "en", false));

            //记录已选择的值
            String value = LanguageConfig.getUserLanguage(context);
            // Marks the first row whose value equals the stored one, e.g. a stored "en" sets
            // isSelect on row 2 and selectedIndex to 2. If nothing matches, no row is marked.
            int i = 0;
            for (Language l : mLanguages) {
                if (value.equals(l.value)) {
                    l.isSelect = true;
                    selectedIndex = i;
                    break;
                }
                i++;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Language language = getItem(position);
            holder.languageName.setText(language.name);
            // Only rows with isSelect set show the check mark.
            holder.selectedImage.setVisibility(language.isSelect ? View.VISIBLE : View.GONE);
        }

        public Language getItem(int position) {
            return mLanguages.get(position);
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView languageName;
            ImageView selectedImage;

            ViewHolder(View itemView) {
                super(itemView);
                languageName = itemView.findViewById(R.id.languageName);
                selectedImage = itemView.findViewById(R.id.selectedImage);

                //item 我们整个子项的点击，所以直接将监听事件写在构造中即可
                itemView.setOnClickListener(v -> {
                    // Sets the flag on the tapped row and clears it on every other row, so only
                    // one row is selected at a time.
                    for (int i = 0; i < mLanguages.size(); i++) {
                        getItem(i).isSelect = i == getLayoutPosition();
                    }

                    selectedIndex = getLayoutPosition();

                    // Rebinds every row so the previous row's check mark is hidden as well as the
                    // new one shown.
                    notifyDataSetChanged();
                });

            }
        }
    }
}
