/*
 * Sends a password reset through ParentHttpMethods and reports the outcome to ForgetPwView,
 * showing progress while the request runs.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.ForgetPwView;

import rx.Subscription;
import rx.functions.Action1;

public class ForgetPwPresenterImpl implements ForgetPwPresenter {
    private final ForgetPwView mView;

    public ForgetPwPresenterImpl(ForgetPwView view) {
        this.mView = view;
    }

    @Override
    public void forgetPw(String phone, String newPassword, int type) {
        mView.showProgress();
        // The third argument is always passed as null; type is forwarded unchanged.
        Subscription subscription = ParentHttpMethods.getInstance().forgetPassword(phone, newPassword,
                null, type)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.hideProgress();
                        // The view is told of success first, and then a toast confirms the reset;
                        // on error, progress is hidden before ExceptionHandler takes the
                        // throwable.
                        mView.onForgetPwSuccess();
                        mView.showToast("密码重置成功");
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
}
