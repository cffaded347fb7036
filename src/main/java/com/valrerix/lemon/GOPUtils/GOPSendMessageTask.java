package com.valrerix.lemon.GOPUtils;

import android.os.AsyncTask;

import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.helper.GOPGeetestHelper;

/**
 * The SMS fallback when the one-pass check gives no result: hands the phone number back to the
 * listener, whose screen then sends and checks an SMS code itself.
 */
public class GOPSendMessageTask extends AsyncTask<Void, Void, Void> {

    private String phone;
    private GOPGeetestHelper.OnGOPListener listener;

    public GOPSendMessageTask(String phone, GOPGeetestHelper.OnGOPListener listener) {
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (isCancelled()) return;
        LoggerManager.e("GOPSendMessageTask-onPostExecute", "发短信 " + phone);
        listener.onSendMsg(phone);
    }
}
