package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;
import com.tuo.customview.VerificationCodeView;

public class VerifyMsgDialog extends BaseFragmentDialog {

    private VerificationCodeView mCodeEdit;

    private String code;

    /**
     * The phone number is stored under the key "url". Anything reading these arguments must use
     * that key.
     */
    public static VerifyMsgDialog newInstance(String phone) {
        Bundle args = new Bundle();
        VerifyMsgDialog fragment = new VerifyMsgDialog();
        args.putString("url", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mCodeEdit = view.findViewById(R.id.icv_verify_code);
        mCodeEdit.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // code is set only when every box is filled. Deleting a digit clears it again.
                code = mCodeEdit.getInputContent();

            }

            @Override
            public void deleteContent() {
                code = null;
            }
        });
    }

    /**
     * Null until every box is filled, and again once a digit is deleted.
     */
    public String getCode() {
        return code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verify_msg;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


}
