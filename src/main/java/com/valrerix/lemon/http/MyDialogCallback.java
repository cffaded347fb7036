package com.valrerix.lemon.http;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.util.FastStackUtil;
import com.lzy.okgo.request.base.Request;

/**
 * A MyStringCallback that shows a wait dialog on the current activity while the request runs.
 * Pass false as the second argument for a request whose params are already signed.
 */
public abstract class MyDialogCallback extends MyStringCallback {

    private LoadingDialog dialog;

    public MyDialogCallback(DataListener listener) {
        super(listener);
    }

    public MyDialogCallback(DataListener listener, boolean isSign) {
        super(listener);
        setSign(isSign);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        try {
            // Built on the activity at the top of the stack; no activity means no dialog.
            dialog = new LoadingDialog.Builder(FastStackUtil.getInstance().getCurrent()).setShowMessage(false).create();
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        dialog = null;
    }
}
