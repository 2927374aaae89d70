/*
 * Application subclass that publishes itself as a process-wide singleton and initialises Fresco
 * when created, and keeps the logged-in Account in memory for other code to read and replace.
 */
package com.branonor.ppme.app;

import android.app.Application;

import com.branonor.ppme.app.bean.parent.Account;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: holds the logged-in account and initialises Fresco.
 */
public class AppContext extends Application {
    private static AppContext sInstance;
    private Account mLoginAccount;

    /**
     * Returns null if called before onCreate has run.
     */
    public static AppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Fresco.initialize(this);
    }

    public Account getLoginAccount() {
        return mLoginAccount;
    }

    public void setLoginAccount(Account account) {
        mLoginAccount = account;
    }
}
