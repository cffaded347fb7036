/*
 * A test screen that logs each lifecycle callback under the tag TestAvtivity-A. One button shows a
 * confirmation dialog, and two others start TestB or TestC. The logging lets the order of
 * callbacks on this screen and the ones it opens be read from the log.
 */
package com.valrerix.lemon.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.R;

public class TestAvtivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerManager.e("TestAvtivity-A", "onCreate");
        // The same test layout is reused by TestC.
        setContentView(R.layout.test);

        // The dialog's right button only dismisses it; no other action is attached.
        findViewById(R.id.btn).setOnClickListener(v -> new CommonDialog.Builder(this).setMessage("该机柜已有商家，是否继续").setRightTextView(( dialog,  which) -> dialog.dismiss()).create().show());
        finish();
        // Opens TestB on top of this screen, which moves this one through onPause and onStop.
        findViewById(R.id.btn_a).setOnClickListener(v -> {
            Intent intent = new Intent(this, TestB.class);
            startActivity(intent);
        });

        // Opens TestC the same way, so returning from it goes through onRestart, onStart and
        // onResume here.
        findViewById(R.id.btn_b).setOnClickListener(v -> {
            Intent intent = new Intent(this, TestC.class);
            startActivity(intent);
        });
    }

    /**
     * Each lifecycle override calls super first, as the framework requires, and then logs the
     * callback name at error level.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LoggerManager.e("TestAvtivity-A", "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerManager.e("TestAvtivity-A", "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerManager.e("TestAvtivity-A", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerManager.e("TestAvtivity-A", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerManager.e("TestAvtivity-A", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoggerManager.e("TestAvtivity-A", "onDestroy");
    }
}
