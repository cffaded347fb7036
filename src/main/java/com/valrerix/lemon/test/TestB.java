/*
 * A bare test screen, opened from TestAvtivity's second button, that only shows the test_a layout
 * and logs nothing.
 */
package com.valrerix.lemon.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.valrerix.lemon.R;

public class TestB extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike TestAvtivity and TestC, this screen uses the test_a layout.
        setContentView(R.layout.test_a);
    }
}
