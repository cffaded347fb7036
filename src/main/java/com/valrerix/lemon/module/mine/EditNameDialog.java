/*
 * Shows a dialog with a name text field, a confirm button and a cancel button. The host registers
 * a listener and reads the typed text through getNameEdit. newInstance stores its argument under
 * "url" in the fragment arguments, and nothing here reads it back.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.valrerix.lemon.R;

/**
    修改名字
 */
public class EditNameDialog extends BaseFragmentDialog {

    private EditText mNameEdit;
    public static EditNameDialog newInstance(String url) {

        Bundle args = new Bundle();
        EditNameDialog fragment = new EditNameDialog();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {

        // Both buttons act only when mListener is set: they call the listener, hide the soft
        // keyboard, then dismiss. With no listener, taps do nothing and the dialog stays open.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPositive();
                KeyboardUtils.hideSoftInput(getActivity());
                dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
                KeyboardUtils.hideSoftInput(getActivity());
                dismiss();
            }
        });
        // mNameEdit stays null until initView runs, so getNameEdit returns null if called before
        // the view is built.
        mNameEdit = view.findViewById(R.id.et_name);
    }

    public EditText getNameEdit(){
        return mNameEdit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_edit_name;
    }
}
