/*
 * Sends one of two order requests through the parent HTTP client, booking an appointment time or
 * sending a baby's invitation details, and reports the outcome to the view. Each call shows
 * progress first, hides it on both success and error, and registers its subscription with the
 * view's composite. Errors go to the shared exception handler; only the invitation also tells the
 * view it failed.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.TimeChooseView;

import rx.Subscription;
import rx.functions.Action1;

public class TimeChoosePresenterImpl implements TimeChoosePresenter {

    private final TimeChooseView mView;

    public TimeChoosePresenterImpl(TimeChooseView view) {
        mView = view;
    }

    @Override
    public void makeAppointment(String orderId, int appointStatus, String date, String time) {
        mView.showProgress();
        // appointStatus becomes a boolean: 1 gives true, and any other value, such as 0 or 2,
        // gives false.
        Subscription subscription = ParentHttpMethods.getInstance().makeAppointment(orderId, 1 == appointStatus, date, time)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgress();
                        // The server's string reply is handed to the view unchanged.
                        mView.onMakeAppointmentSuccess(s);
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

    @Override
    public void inviteBaby(String orderId, String name, String nickname, String age, String phone, int sex) {
        mView.showProgress();
        // The client takes sex before phone, so the last two arguments are in the opposite order
        // from this method's own parameters.
        Subscription subscription = ParentHttpMethods.getInstance().inviteBaby(orderId, name, nickname, age, sex, phone)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.hideProgress();
                        mView.onSendInviteInfoSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        ExceptionHandler.handle(throwable);
                        mView.onSendInviteInfoFail();
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
