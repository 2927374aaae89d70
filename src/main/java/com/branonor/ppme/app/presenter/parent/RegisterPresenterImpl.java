/*
 * Registers an account and, on success, logs in straight away with the same credentials by reusing
 * a login presenter. The class serves as that login presenter's view: progress, toasts and the
 * composite subscription are forwarded to the register view, and a successful login is reported as
 * a successful registration. The register call hides progress only on error; after success, hiding
 * it is left to the login presenter through the forwarded calls.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.LoginView;
import com.branonor.ppme.app.view.parent.RegisterView;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenterImpl implements RegisterPresenter, LoginView {

    private RegisterView mView;
    private LoginPresenter mLoginPresenter;

    public RegisterPresenterImpl(RegisterView view) {
        mView = view;
        // Passing this routes the login presenter's callbacks to the methods below, which forward
        // them to the register view.
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void register(final String phone, final String pw, final int type) {
        // A null or empty phone or password sends no request and shows no progress.
        if (phone == null || pw == null || phone.isEmpty() || pw.isEmpty()) {
            return;
        }
        mView.showProgress();
        Subscription subscription = ParentHttpMethods.getInstance().register(phone, pw, type)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.showToast("注册成功!");
                        // Logs in with the phone, password and type the server just accepted; the
                        // result comes back through onLoginSuccess.
                        mLoginPresenter.login(phone, pw, type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    /**
     * These login-view setters have no role here and do nothing.
     */
    @Override
    public void setPhone(String phone) {

    }

    @Override
    public void setPw(String pw) {

    }

    @Override
    public void setType(int type) {

    }

    /**
     * A login that follows registration is reported to the register view as the end of
     * registration, along with the logged-in account.
     */
    @Override
    public void onLoginSuccess(Account account) {
        mView.onRegisterSuccess(account);
    }

    @Override
    public void showProgress() {
        mView.showProgress();
    }

    @Override
    public void hideProgress() {
        mView.hideProgress();
    }

    @Override
    public void showToast(String msg) {
        mView.showToast(msg);
    }

    /**
     * Login requests join the register view's composite, so cancelling the view's subscriptions
     * stops both steps.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mView.getCompositeSubscription();
    }
}
