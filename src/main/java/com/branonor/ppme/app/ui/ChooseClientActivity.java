/*
 * Screen where the user picks which client to use. The parent and teacher buttons each open
 * LoginActivity with the matching user type and close this screen.
 */
package com.branonor.ppme.app.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.branonor.ppme.app.R;

public class ChooseClientActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_client;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.bt_parent_client)
    public void goLogin(){
        // LoginActivity reads "login_type" in initVariables. finish removes this screen, so Back
        // from login does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_type", LoginActivity.TYPE_PARENT);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.bt_teacher_client)
    public void goTutor(){
        Intent intent = new Intent(this, LoginActivity.class);
        // Same as goLogin, but with TYPE_TUTOR.
        intent.putExtra("login_type", LoginActivity.TYPE_TUTOR);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.bt_cooperation)
    public void goCooperation(){

    }

}
