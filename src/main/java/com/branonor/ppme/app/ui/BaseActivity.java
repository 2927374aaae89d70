/*
 * Template for every screen: onCreate sets the layout, binds the views with Butter Knife, then
 * calls initVariables and setupView in that order. onDestroy unsubscribes all work in the shared
 * CompositeSubscription and unbinds the views.
 */
package com.branonor.ppme.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branonor.ppme.app.util.ToastUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: binds the views, then lets the subclass set up its variables and views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected CompositeSubscription mCompositeSubscription;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the subclass hooks, so presenters made in initVariables can already add
        // subscriptions.
        mCompositeSubscription = new CompositeSubscription();
        setContentView(getLayoutId());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must follow setContentView, since binding looks the views up in the layout just set.
        mUnbinder = ButterKnife.bind(this);
        // Runs before setupView, so setupView can rely on fields set here, as EditBabyInfoActivity
        // does with mType.
        initVariables();
        setupView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initVariables();

    protected abstract void setupView(Bundle savedInstanceState);

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    protected void navigateTo(Class<? extends Activity> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops pending results from reaching views that unbind is about to
        // null.
        mCompositeSubscription.unsubscribe();
        mUnbinder.unbind();
    }
}
