/*
 * Base callback for request results: subclasses handle success, and errors get a default
 * treatment. That treatment is an optional toast and, for code 50001, clearing the stored user and
 * opening the login screen from the current activity.
 */
package com.valrerix.lemon.http;

import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.login.LoginActivity;

public abstract class DataListener<T> {

    /**
     * Set to true by the no-argument constructor.
     */
    private boolean isToast;

    public DataListener() {
        isToast = true;
    }

    public DataListener(boolean isToast) {
        this.isToast = isToast;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String msg) {
        if (isToast) {
            ToastUtil.show(msg);
        }
        if (code == 50001) {
            UserInfo.clear();
            FastUtil.startActivity(FastStackUtil.getInstance().getCurrent(), LoginActivity.class);
        }
    }

}
