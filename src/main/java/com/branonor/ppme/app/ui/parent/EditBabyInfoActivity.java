package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;

import com.branonor.ppme.app.ui.BaseActivity;

// SKELETON: to be written by its issue.
public class EditBabyInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
    }
}
