/*
 * A test screen opened from TestAvtivity's third button. It reuses the test layout and logs each
 * lifecycle callback at error level, so its callbacks can be read in order alongside
 * TestAvtivity's.
 */
package com.valrerix.lemon.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.R;

public class TestC extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerManager.e("TestAvtivity-C", "onCreate");
        // Shares the test layout with TestAvtivity but attaches no click listeners.
        setContentView(R.layout.test);
    }

    /**
     * As in TestAvtivity, super is called before logging in every override.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LoggerManager.e("TestAvtivity-C", "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerManager.e("TestAvtivity-C", "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerManager.e("TestAvtivity-C", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerManager.e("TestAvtivity-C", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerManager.e("TestAvtivity-C", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This entry is logged under the tag TestAvtivity, not TestAvtivity-C, so a filter on the
        // -C tag misses it.
        LoggerManager.e("TestAvtivity", "onDestroy");
    }
}
