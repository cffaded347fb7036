// A small replacement of UIWidget's TitleBarView, written for this app from its callers.
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.util.StatusBarUtil;

/**
 * A title bar: a horizontal row of three containers (left, centre, right), holding a back item
 * that finishes the activity, the title, and an optional right text. The background is the
 * theme's colorPrimary; a divider line can be drawn along the bottom.
 */
public class TitleBarView extends LinearLayout {

    private final LinearLayout mLeftLayout;
    private final LinearLayout mCenterLayout;
    private final LinearLayout mRightLayout;
    private final TextView mLeftText;
    private final TextView mTitleText;
    private final TextView mRightText;
    private final Paint mDividerPaint = new Paint();
    private boolean mDividerVisible;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        TypedValue primary = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
        setBackgroundColor(found && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && primary.type <= TypedValue.TYPE_LAST_COLOR_INT ? primary.data : Color.rgb(0x33, 0x33, 0x33));
        mDividerPaint.setColor(Color.LTGRAY);

        mLeftLayout = side(Gravity.START | Gravity.CENTER_VERTICAL);
        mCenterLayout = side(Gravity.CENTER);
        mRightLayout = side(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mLeftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mCenterLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mLeftText = text(15);
        mLeftText.setCompoundDrawablePadding(dp(4));
        mLeftText.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) {
                activity.finish();
            }
        });
        mLeftLayout.addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitleText = text(18);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterLayout.addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mRightText = text(15);
        mRightLayout.addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        Drawable back = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            back = DrawableCompat.wrap(back.mutate());
            DrawableCompat.setTint(back, Color.WHITE);
        }
        setLeftTextDrawable(back);
        updateRight();
    }

    private LinearLayout side(int gravity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(gravity);
        return layout;
    }

    private TextView text(float sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** true: dark status bar icons; false: light ones. */
    public TitleBarView setStatusBarLightMode(boolean light) {
        // Below Android 6 this call changes nothing, because the StatusBarUtil used here returns
        // false there, whereas UIWidget's StatusBarUtil also switches the icons on MIUI and Flyme
        // below Android 6; the boolean result is dropped either way.
        Activity activity = activity();
        if (light) {
            StatusBarUtil.setStatusBarLightMode(activity);
        } else {
            StatusBarUtil.setStatusBarDarkMode(activity);
        }
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    public TitleBarView setTitleMainText(@StringRes int title) {
        return setTitleMainText(getResources().getText(title));
    }

    /** The size in dp. */
    public TitleBarView setTitleMainTextSize(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public TitleBarView setTitleMainTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    public TitleBarView setLeftText(@StringRes int text) {
        mLeftText.setText(text);
        updateLeft();
        return this;
    }

    public TitleBarView setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }

    public TitleBarView setLeftTextDrawable(@DrawableRes int drawable) {
        return setLeftTextDrawable(drawable == 0 ? null : AppCompatResources.getDrawable(getContext(), drawable));
    }

    /** null removes the back icon; without icon and text the left item is hidden. */
    public TitleBarView setLeftTextDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        updateLeft();
        return this;
    }

    public TitleBarView setRightText(@StringRes int text) {
        mRightText.setText(text);
        updateRight();
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    /** The container of one side: Gravity.LEFT/START, Gravity.RIGHT/END, otherwise the centre. */
    public LinearLayout getLinearLayout(int gravity) {
        if (gravity == Gravity.LEFT || gravity == Gravity.START) {
            return mLeftLayout;
        }
        if (gravity == Gravity.RIGHT || gravity == Gravity.END) {
            return mRightLayout;
        }
        return mCenterLayout;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDividerVisible = visible;
        invalidate();
        return this;
    }

    private void updateLeft() {
        boolean hasIcon = mLeftText.getCompoundDrawables()[0] != null;
        mLeftText.setVisibility(hasIcon || !TextUtils.isEmpty(mLeftText.getText()) ? VISIBLE : GONE);
    }

    private void updateRight() {
        mRightText.setVisibility(TextUtils.isEmpty(mRightText.getText()) ? GONE : VISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDividerVisible) {
            canvas.drawRect(0, getHeight() - Math.max(1, dp(0.5f)), getWidth(), getHeight(), mDividerPaint);
        }
    }
}
