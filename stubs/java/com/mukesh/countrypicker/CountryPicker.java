/*
 * A small replacement of the country-picker library's CountryPicker, written for this app from
 * its callers (PhoneFragment, RegisterActivity, LoginNewActivity): a bottom sheet listing a few
 * countries with their dial codes; tapping one hands it to the listener and closes the sheet.
 */
package com.mukesh.countrypicker;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CountryPicker {

    private static final String[] COUNTRIES = {
            "China|+86", "Hong Kong|+852", "Macao|+853", "Taiwan|+886", "Singapore|+65",
            "Malaysia|+60", "Thailand|+66", "Japan|+81", "South Korea|+82", "India|+91",
            "Australia|+61", "United Kingdom|+44", "Germany|+49", "France|+33", "United States|+1"};

    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        listener = builder.listener;
    }

    private static List<Country> countries() {
        List<Country> countries = new ArrayList<>();
        for (String row : COUNTRIES) {
            String[] parts = row.split("\\|");
            countries.add(new Country(parts[0], parts[1]));
        }
        return countries;
    }

    public void showBottomSheet(AppCompatActivity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final List<Country> countries = countries();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, countries));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) listener.onSelectCountry(countries.get(position));
        });
        dialog.setContentView(list);
        dialog.show();
    }

    public static class Builder {
        private OnCountryPickerListener listener;

        /** The sheet is built on the activity given to showBottomSheet. */
        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        /** One plain look only. */
        public Builder theme(int theme) {
            return this;
        }

        /** The short list has no search box. */
        public Builder canSearch(boolean canSearch) {
            return this;
        }

        /** The list keeps its own order. */
        public Builder sortBy(int sortBy) {
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
