/*
 * Shows a notice image in a dialog. newInstance stores the image URL in the fragment arguments,
 * initView reads it back and has Glide load it into noticeImg, and the close button dismisses the
 * dialog. The noticeImg field and the close click are wired by NoticeDialog_ViewBinding.
 */
package com.valrerix.lemon.module;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.bumptech.glide.Glide;
import com.valrerix.lemon.R;

public class NoticeDialog extends BaseFragmentDialog {

    private static final String TAG = "NoticeDialog";
    @BindView(R.id.noticeImg)
    ImageView noticeImg;
    private String noticeUrl;

    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView: loadUrl = " + noticeUrl);
        // The URL comes from the arguments set by newInstance, so it survives the fragment being
        // recreated. Glide loads it asynchronously, so the image can appear after the dialog is
        // already visible.
        noticeUrl = getArguments().getString("url");
        Glide.with(view).load(noticeUrl).into(noticeImg);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    public static NoticeDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        NoticeDialog fragment = new NoticeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice_pop;
    }
}
