/*
 * Shows the tutor application intro; tapping its apply button opens TutorApplyInfoActivity, where
 * the application form is filled in and sent.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.ui.BaseActivity;

public class TutorApplyTipActivity extends BaseActivity {

    @BindView(R.id.apply)
    Button mApplyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_apply_tip;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.apply)
    public void goApply() {
        Intent intent = new Intent(this, TutorApplyInfoActivity.class);
        startActivity(intent);
    }
}
