/*
 * A dialog with one text input whose hint comes from the bundle handed to loadData. newInstance
 * stores the given default text in the fragment arguments under "hint", and the caller reads the
 * typed text through getNameEdit.
 */
package com.valrerix.lemon.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;

public class EditDialog extends BaseFragmentDialog {
    private String hint;

    public static EditDialog newInstance(String defaultContent) {
        Bundle arguments = new Bundle();
        EditDialog editDialog = new EditDialog();
        arguments.putString("hint", defaultContent);
        editDialog.setArguments(arguments);
        return editDialog;
    }

    @Override
    protected void initView(View view) {
        mNameEdit = view.findViewById(R.id.et_base_fragment_dialog_input);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        hint = savedInstanceState.getString("hint");
        mNameEdit.setHint(this.hint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_edit_name;
    }


    /**
     * Returns null until initView has looked up the input, so callers must wait until the dialog's
     * view exists.
     */
    public EditText getNameEdit() {
        return mNameEdit;
    }

    private EditText mNameEdit;
}
