/*
 * Picks the title and text by the TYPE extra: exactly "GUIDE" shows the tutor guide, and any other
 * value or none shows the introduction.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.widget.TextView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.ui.BaseActivity;

/**
 * Shows the tutor guide ("TYPE" = "GUIDE") or the product introduction ("PPWINTRO").
 */
public class TutorGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_guide;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // equals is called on the constant, so a missing extra gives false rather than a
        // NullPointerException.
        boolean guide = "GUIDE".equals(getIntent().getStringExtra("TYPE"));
        setTitle(guide ? R.string.tutor_guide : R.string.ppw_intro);
        ((TextView) findViewById(R.id.tv_content)).setText(guide ? R.string.tutor_guide_content : R.string.ppw_intro_content);
    }
}
