/*
 * Hosts the login, register and forgot-password fragments in one container for the user type
 * passed as "login_type". The login fragment is added once on first creation. Its button callback
 * switches to register or forgot-password through a replace that is pushed on the back stack, so
 * Back returns to login. Each fragment is created with the same mType.
 */
package com.branonor.ppme.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.fragment.ForgetPasswordFragment;
import com.branonor.ppme.app.fragment.LoginFragment;
import com.branonor.ppme.app.fragment.RegisterFragment;

public class LoginActivity extends BaseActivity implements LoginFragment.OnButtonClickListener {

    public static final String TAG_LOGIN = "login";
    private static final String TAG_REGISTER = "register";
    private static final String TAG_FORGET_PASSWORD = "password";
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_TUTOR = 2;
    @BindView(R.id.card)
    FrameLayout mFrameLayout;
    private FragmentManager mFragmentManager;
    /**
     * TYPE_PARENT or TYPE_TUTOR, handed to every fragment this activity creates.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVariables() {
        // A missing extra defaults to TYPE_PARENT.
        mType = getIntent().getIntExtra("login_type", TYPE_PARENT);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The login fragment is added, not replaced, and tagged so later switches can find it. A
        // recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            Fragment fragment = LoginFragment.newInstance(mType);
            mFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, TAG_LOGIN)
                    .commit();
        }
        // Asks the card frame to lay out again after its content is set up.
        mFrameLayout.requestLayout();
    }

    /**
     * Does nothing if a fragment with this tag already exists or if the tag is neither register
     * nor forgot-password.
     */
    private void switchFragment(String tag){
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null){
            if (tag.equals(TAG_REGISTER)){
                fragment = RegisterFragment.newInstance(mType);
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // Register uses the slide-in-left / slide-out-right pair for entering and the
                // opposite pair for popping; forgot-password below uses the mirrored directions.
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_left);
                // Recording the replace on the back stack lets Back undo it and show the login
                // fragment again.
                transaction.addToBackStack(TAG_LOGIN);
                transaction.replace(R.id.container, fragment, TAG_REGISTER);
                mFrameLayout.requestLayout();
                transaction.commit();
            }else if (tag.equals(TAG_FORGET_PASSWORD)) {
                fragment = ForgetPasswordFragment.newInstance(mType);
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.addToBackStack(TAG_LOGIN);
                transaction.replace(R.id.container, fragment, TAG_FORGET_PASSWORD);
                mFrameLayout.requestLayout();
                transaction.commit();
            }

        }
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Any button id other than tv_register opens the forgot-password screen.
        if (buttonId == R.id.tv_register) {
            switchFragment(TAG_REGISTER);
        } else {
            switchFragment(TAG_FORGET_PASSWORD);
        }
    }

}
