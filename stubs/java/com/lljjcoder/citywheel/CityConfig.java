/*
 * A small replacement of the citypicker library's CityConfig, written for this app from its
 * callers: the picker's title, button colours, row layout and text view, divider height and the
 * number of rows shown.
 */
package com.lljjcoder.citywheel;

import android.graphics.Color;

/**
 * This stub keeps only the title, button colours, row layout, divider height and visible row
 * count, fewer settings than the citypicker library's CityConfig, which also offers, among others,
 * a wheel type choosing how many levels are shown.
 */
public class CityConfig {

    private final Builder builder;

    private CityConfig(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() {
        return builder.title;
    }

    public int getConfirmTextColor() {
        return Color.parseColor(builder.confirmTextColor);
    }

    public int getCancelTextColor() {
        return Color.parseColor(builder.cancelTextColor);
    }

    /** 0 when no row layout was given. */
    public int getCustomItemLayout() {
        return builder.customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return builder.customItemTextViewId;
    }

    public int getLineHeight() {
        return builder.lineHeight;
    }

    public int getVisibleItemsCount() {
        return builder.visibleItemsCount;
    }

    public static class Builder {
        private String title = "";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private int customItemLayout;
        private int customItemTextViewId;
        private int lineHeight = 1;
        private int visibleItemsCount = 5;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            customItemTextViewId = id;
            return this;
        }

        public Builder setLineHeigh(int height) {
            lineHeight = height;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
