// A small replacement of FastLib's CustomPopWindow, written for this app from its callers.
package com.aries.library.fast.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A wrap-content popup around a view. Its size is measured when it is built, so callers can place
 * it before it shows. With background dark on, the activity's window is dimmed while it shows.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final Window mDarkWindow;
    private final float mDarkAlpha;
    private final int mWidth;
    private final int mHeight;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View content = builder.mView;
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWidth = content.getMeasuredWidth();
        mHeight = content.getMeasuredHeight();
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        Activity activity = builder.mBackgroundDark ? activityOf(builder.mContext) : null;
        mDarkWindow = activity == null ? null : activity.getWindow();
        mDarkAlpha = builder.mBgDarkAlpha;
        final PopupWindow.OnDismissListener listener = builder.mOnDismissListener;
        mPopupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    /**
     * Only this drop-down placement with offsets is offered here, while the library's
     * CustomPopWindow also has other show calls such as showAtLocation.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(mDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (mDarkWindow != null) {
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            params.alpha = alpha;
            mDarkWindow.setAttributes(params);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(int layoutRes) {
            mView = LayoutInflater.from(mContext).inflate(layoutRes, null);
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
