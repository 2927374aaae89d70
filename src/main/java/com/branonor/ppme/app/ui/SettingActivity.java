/*
 * Settings screen that supplies only its layout id and leaves both setup hooks empty.
 */
package com.branonor.ppme.app.ui;

import android.os.Bundle;

import com.branonor.ppme.app.R;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initVariables() {
        
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }
}
