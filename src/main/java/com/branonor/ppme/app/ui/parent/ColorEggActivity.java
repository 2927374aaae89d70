/*
 * Shows one static screen: it inflates activity_color_egg on creation and holds no state or logic.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branonor.ppme.app.R;

public class ColorEggActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_egg);
    }
}
