// A small replacement of FastLib's BaseFragmentDialog, written for this app from its callers.
package com.aries.library.fast.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * A centred dialog built from getLayoutId. onCreateView binds it with ButterKnife, wires the views
 * with the ids tv_ok (calls mListener.onPositive, the dialog stays open) and iv_cancel (calls
 * mListener.onCancel, then closes) when the layout has them, runs initView, then loadData with
 * the arguments that newInstance put.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected OnDialogClickListener mListener;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData(Bundle bundle);

    public void setListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        View ok = view.findViewById(id("tv_ok"));
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onPositive();
                }
            });
        }
        View cancel = view.findViewById(id("iv_cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            });
        }
        initView(view);
        loadData(getArguments() != null ? getArguments() : new Bundle());
        return view;
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", requireContext().getPackageName());
    }

    /** The buttons' callbacks; onCancel does nothing unless overridden. */
    public static abstract class OnDialogClickListener {
        public abstract void onPositive();

        public void onCancel() {
        }
    }
}
