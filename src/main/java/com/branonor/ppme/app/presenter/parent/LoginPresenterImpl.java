/*
 * Logs a user in through ParentHttpMethods and prefills the login form from
 * SharePreferencesHelper. On success the account and password are saved to preferences and set on
 * AppContext, so loadContent can refill the fields the next time.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.parent.LoginView;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenterImpl implements LoginPresenter {

    private LoginView mLoginView;
    /**
     * Taken from the view at construction, so the view's container must exist before this
     * presenter is created.
     */
    private CompositeSubscription mCompositeSubscription;

    public LoginPresenterImpl(LoginView loginView) {
        this.mLoginView = loginView;
        mCompositeSubscription = mLoginView.getCompositeSubscription();
    }

    /**
     * 通过手机验证码或者输入密码进行登录
     * @param phone
     * @param pw
     */
    @Override
    public void login(final String phone, final String pw, int type) {
        // A null or empty phone or password makes login do nothing: no request, no progress and no
        // message.
        if (phone != null && pw != null && !phone.isEmpty() && !pw.isEmpty()) {
            mLoginView.showProgress();
            Subscription subscription = ParentHttpMethods.getInstance().login(phone, pw, type)
                    .subscribe(new Action1<Account>() {
                        @Override
                        public void call(Account account) {
                            mLoginView.hideProgress();
                            // The view is notified before the state is saved, so anything it reads
                            // synchronously from preferences or AppContext in onLoginSuccess still
                            // holds the previous values.
                            mLoginView.onLoginSuccess(account);
                            saveLoginState(pw, account);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLoginView.hideProgress();
                            ExceptionHandler.handle(throwable);
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void loadContent() {
        String phone = SharePreferencesHelper.getPhone();
        String pw = SharePreferencesHelper.getPassword();
        mLoginView.setPhone(phone);
        mLoginView.setPw(pw);
    }

    private void saveLoginState(String password, Account account) {
        SharePreferencesHelper.storeUserInfo(account);
        SharePreferencesHelper.storeUserPassword(password);
        AppContext.getInstance().setLoginAccount(account);
    }
}
