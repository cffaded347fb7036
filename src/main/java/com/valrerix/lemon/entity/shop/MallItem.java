/*
 * Models a shop item with a string price, sales and stock counts, plus a local selected quantity
 * and type; it converts the price to BigDecimal and builds a ¥-prefixed label with the symbol at
 * 11sp.
 */
package com.valrerix.lemon.entity.shop;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.valrerix.lemon.util.ViewUtils;

import java.math.BigDecimal;

public class MallItem {
    /**
     * name :
     * img :
     * price : 0.00
     * description :
     * salesNum : 0
     * stocknum : 3
     * id : 1
     */
    public String name;
    public String img;
    public String price;
    public String description;
    public int salesNum;
    public int stocknum;
    public int id;

    private long selectCount;
    private String type;

    public long getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    /**
     * Parses through Double, so "15" yields 15.0; a null or non-numeric price throws.
     */
    public BigDecimal getPrice() {
        return BigDecimal.valueOf(Double.valueOf(price));
    }

    /**
     * The span covers only index 0, the ¥ sign, so "15.00" becomes ¥15.00 with the digits left at
     * the view's own size.
     */
    public SpannableString getStrPrice(Context context) {
        String strPrice = price;
        SpannableString spanString = new SpannableString("¥" + strPrice);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11f));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// ¥符号使用11sp
        return spanString;
    }

    /**
     * Formats the given BigDecimal instead of the field, via its toString, so a getPrice result
     * such as 15.0 shows as ¥15.0.
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        String strPrice = String.valueOf(price);
        SpannableString spanString = new SpannableString("¥" + strPrice);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11f));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// ¥符号使用11sp
        return spanString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
